package com.zenmerel.crowdfunding.mulittype.decorate;

import com.zenmerel.crowdfunding.mulittype.factory.TypeFactory;

/**
 * 绑定数据后 使用 TypeFactory 返回 布局文件
 */
public interface Visitable {
    /**
     * Each implementor passes itself, so the matching TypeFactory overload returns its layout id.
     */
    int type(TypeFactory typeFactory);
}
