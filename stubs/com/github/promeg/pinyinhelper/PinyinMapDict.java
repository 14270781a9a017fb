// Stand-in for TinyPinyin's com.github.promeg.pinyinhelper.PinyinMapDict: a word list given as word -> syllables.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public abstract class PinyinMapDict {

    public abstract Map<String, String[]> mapping();
}
