/*
 * Models one parent's categories as code, msg and a plain list of DataBean entries with no rows
 * wrapper, each giving an int stId, a name and an image reference.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the shop categories of one parent.
 */
public class ShopClassifyBean {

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
        /**
         * stId reads 0 when absent.
         */
        private int stId;
        private String typeName;
        private String typeImage;

        public int getStId() {
            return stId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeImage() {
            return typeImage;
        }
    }
}
