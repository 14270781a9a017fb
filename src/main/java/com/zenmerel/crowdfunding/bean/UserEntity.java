/*
 * Wraps a code, a message and a list of rows, each holding a brand name and an int cbId. The rows
 * implement IndexableEntity so that an indexable list can group and sort them by the brand text.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Car brand list; the rows are indexed by brand name.
 */
public class UserEntity {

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

    public static class DataBean implements IndexableEntity {
        private String brand;
        private int cbId;

        /**
         * Empty constructor, so a row can also be created with no brand and a cbId of 0.
         */
        public DataBean() {
        }

        public DataBean(String brand, int cbId) {
            this.brand = brand;
            this.cbId = cbId;
        }

        public String getBrand() {
            return brand;
        }

        public int getCbId() {
            return cbId;
        }

        @Override
        public String getFieldIndexBy() {
            return brand;
        }

        /**
         * The index library calls this with an index field; the value replaces brand itself, so
         * getBrand() afterwards returns it.
         */
        @Override
        public void setFieldIndexBy(String indexField) {
            this.brand = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
            // the pinyin is not kept: nothing reads it
        }
    }
}
