// Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.EntityWrapper: one row of an IndexableLayout.
package me.yokeyword.indexablerv;

/**
 * This stub has no public getters, unlike the library's EntityWrapper, which offers getIndex and
 * getData.
 */
public class EntityWrapper<T> {
    static final int TYPE_TITLE = Integer.MAX_VALUE;
    static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    final String index;
    final String indexTitle;
    final T data;
    final int originalPosition;
    final int itemType;
    final IndexableHeaderAdapter<T> header;

    EntityWrapper(String index, String indexTitle, T data, int originalPosition, int itemType, IndexableHeaderAdapter<T> header) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.data = data;
        this.originalPosition = originalPosition;
        this.itemType = itemType;
        this.header = header;
    }
}
