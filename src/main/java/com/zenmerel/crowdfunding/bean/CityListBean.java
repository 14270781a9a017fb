package com.zenmerel.crowdfunding.bean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * City list, from the server or the citylist.json asset; the rows are indexed by city name.
 */
public class CityListBean {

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
        private String name;
        private String adcode;

        public DataBean() {
        }

        public DataBean(String name, String adcode) {
            this.name = name;
            this.adcode = adcode;
        }

        public String getName() {
            return name;
        }

        public String getAdcode() {
            return adcode;
        }

        @Override
        public String getFieldIndexBy() {
            return name;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            this.name = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
            // the pinyin is not kept: nothing reads it
        }
    }
}
