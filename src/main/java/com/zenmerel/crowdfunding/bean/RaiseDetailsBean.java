/*
 * Models one raise response as code, msg and a DataBean holding two per-user int flags beside a
 * CrowdFundBean with the raise itself, all read-only and filled reflectively.
 */
package com.zenmerel.crowdfunding.bean;

/**
 * Response of one raise with the user's favourite and report flags.
 */
public class RaiseDetailsBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isMyFavorite;
        /**
         * isReportByYou sits on DataBean while CrowdFundBean has its own isreport; they are
         * separate fields, and both read 0 when absent.
         */
        private int isReportByYou;
        private CrowdFundBean crowdFund;

        public int getIsMyFavorite() {
            return isMyFavorite;
        }

        public int getIsReportByYou() {
            return isReportByYou;
        }

        public CrowdFundBean getCrowdFund() {
            return crowdFund;
        }

        public static class CrowdFundBean {
            /**
             * logoOne and logo are separate Strings; nothing here derives one from the other.
             */
            private String logoOne;
            private String logo;
            private String title;
            private String cityName;
            private String typeName;
            /**
             * money and surplusDay are text, so Double.parseDouble("5000") gives 5000.0 before any
             * comparison, and a null value throws.
             */
            private String money;
            private String surplusDay;
            private String details;
            private int isreport;

            public String getLogoOne() {
                return logoOne;
            }

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }

            public String getCityName() {
                return cityName;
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

            public String getDetails() {
                return details;
            }

            public int getIsreport() {
                return isreport;
            }
        }
    }
}
