// Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.IndexableEntity: an item of an IndexableLayout.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /** The text the list is sorted and indexed by. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the upper-case pinyin the list computed for getFieldIndexBy(). */
    void setFieldPinyinIndexBy(String pinyin);
}
