/*
 * Models the favourite raises as code, DataBean and a rows list of RowsBean entries implementing
 * MultiItemEntity. The rows are shaped like MineBrowseBean's rows but without carcrowdfundType. No
 * setters exist, so values come only from reflective filling, and absent ones stay null or 0.
 */
package com.zenmerel.crowdfunding.bean;

import com.zenmerel.crowdfunding.listener.MultiItemEntity;

import java.util.List;

/**
 * Response of the favourite raises.
 */
public class MineFavoriteBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements MultiItemEntity {
            /**
             * cfId and itemType are ints and read 0 when the response leaves them out, so a cfId
             * of 0 cannot be told apart from a real id of 0.
             */
            private int cfId;
            private int itemType;
            private String logoOne;
            private String title;
            private String details;
            private String typeName;
            private String money;
            private String surplusDay;

            public int getCfId() {
                return cfId;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public String getLogoOne() {
                return logoOne;
            }

            public String getTitle() {
                return title;
            }

            public String getDetails() {
                return details;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getMoney() {
                return money;
            }

            public String getSurplusDay() {
                return surplusDay;
            }
        }
    }
}
