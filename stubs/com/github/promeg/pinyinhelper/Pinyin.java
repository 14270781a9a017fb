// Stand-in for TinyPinyin's com.github.promeg.pinyinhelper.Pinyin: upper-case toneless pinyin from pinyin4j,
// with the words of the dictionaries given to init() read their own way (longest match first).
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile Map<String, String[]> words = new HashMap<>();
    private static volatile int longestWord;

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    /**
     * A null config throws NullPointerException at config.dicts here, whereas TinyPinyin's
     * init(null) clears the dictionaries set before.
     */
    public static void init(Config config) {
        Map<String, String[]> all = new HashMap<>();
        int longest = 0;
        for (PinyinMapDict dict : config.dicts) {
            for (Map.Entry<String, String[]> e : dict.mapping().entrySet()) {
                String[] syllables = new String[e.getValue().length];
                for (int i = 0; i < syllables.length; i++) {
                    syllables[i] = e.getValue()[i].toUpperCase();
                }
                all.put(e.getKey(), syllables);
                longest = Math.max(longest, e.getKey().length());
            }
        }
        words = all;
        longestWord = longest;
    }

    /** Each character (or dictionary word syllable) in turn, joined by separator; non-Chinese characters stay as they are. */
    public static String toPinyin(String str, String separator) {
        Map<String, String[]> dict = words;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            int len = Math.min(longestWord, str.length() - i);
            String[] syllables = null;
            while (len > 0 && (syllables = dict.get(str.substring(i, i + len))) == null) {
                len--;
            }
            if (syllables == null) {
                syllables = new String[]{toPinyin(str.charAt(i))};
                len = 1;
            }
            for (String s : syllables) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(s);
            }
            i += len;
        }
        return sb.toString();
    }

    private static String toPinyin(char c) {
        // Only U+4E00 to U+9FA5 are converted; TinyPinyin also turns the character 〇 (U+3007) into
        // LING, which this stub returns unchanged.
        if (c < 0x4E00 || c > 0x9FA5) {
            return String.valueOf(c);
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? String.valueOf(c) : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return String.valueOf(c);
        }
    }

    public static final class Config {
        private final List<PinyinMapDict> dicts = new ArrayList<>();

        public Config with(PinyinMapDict dict) {
            dicts.add(dict);
            return this;
        }
    }
}
