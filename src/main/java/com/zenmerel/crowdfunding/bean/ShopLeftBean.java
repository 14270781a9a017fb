/*
 * Wraps a code, a message and a list of category entries, each an int stId and a display name;
 * with no setters, absent fields read as null, or 0 for stId.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of a store's own goods categories.
 */
public class ShopLeftBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int stId;
        private String typeName;

        public int getStId() {
            return stId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
