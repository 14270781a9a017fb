/*
 * Holder for a raise list response, nested as code, then data, then rows. data carries only rows,
 * with no total count.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of a paged raise list.
 */
public class AllRaiseBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * rows stays null if the response has none.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * cfId is the only numeric field in a row.
             */
            private int cfId;
            private String logoOne;
            private String title;
            private String details;
            private String typeName;
            /**
             * money, surplusDay and status are Strings, so a numeric check needs parsing first.
             */
            private String money;
            private String surplusDay;
            private String cityName;
            private String submitTime;
            private String status;

            public int getCfId() {
                return cfId;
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

            public String getCityName() {
                return cityName;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
