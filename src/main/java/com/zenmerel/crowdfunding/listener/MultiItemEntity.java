package com.zenmerel.crowdfunding.listener;

/**
 * A list entity that tells its adapter which layout or view type to use.
 */
public interface MultiItemEntity {
    /**
     * <p>
     * Return the entity type which is used by
     * {@link BaseMultiItemQuickAdapter}
     * to identify the entity is for which layout or view type
     * </p>
     * the value should be some int g.t 0
     *
     * @return the entity type
     */
    int getItemType();
}
