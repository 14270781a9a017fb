package com.zenmerel.crowdfunding.listener;

import java.util.List;

/**
 * An item that can show or hide its child items. getLevel gives its depth below a root, with 0
 * usually meaning the root itself.
 */
public interface IExpandable<T> {
    /**
     * set true means expand,,set false means fold
     *
     * @param expanded
     */
    void setExpanded(boolean expanded);

    /**
     * @return return whether this type is expand or fold
     */
    boolean isExpanded();

    /**
     * difference with {@link MultiItemEntity} levelIndex can be set by the developer
     * it should be a changeable value, normally the parent's type, than its child type,
     * default 0 usually means this type is root
     * @return return the layer to last root item
     */
    int getLevel();

    /**
     * @return the sub item list to expand below this item
     */
    List<T> getSubItems();

}
