package com.zenmerel.crowdfunding.ui.goodsdetails;

/**
 * Lets a details bean choose its own factory overload by passing itself to the factory.
 */
public interface DetailsVisitable {
    int type(DetailsTypeFactory typeFactory);
}
