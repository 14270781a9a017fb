/*
 * Holds the parsed result of one store query: a code, a message, and a data part with an int flag,
 * a count kept as text, and a nested record of the store's descriptive fields. The classes expose
 * only getters and nothing here assigns a field, so any field the source leaves out reads as null,
 * or as 0 for the int.
 */
package com.zenmerel.crowdfunding.bean;

/**
 * Response of one store with the user's follow flag.
 */
public class ShopDetailsBean {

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
        /**
         * An int rather than a boolean, and the code here gives its values no meaning, so callers
         * decide what each number signifies.
         */
        private int isMyAttention;
        private String attentionNums;
        private BusinessBean business;

        public int getIsMyAttention() {
            return isMyAttention;
        }

        public String getAttentionNums() {
            return attentionNums;
        }

        public BusinessBean getBusiness() {
            return business;
        }

        public static class BusinessBean {
            private String businessImg;
            private String businessName;
            private String operateTypeName;
            /**
             * Counts and the axis values are all Strings, so a caller that needs numbers has to
             * parse them and handle null or non-numeric text.
             */
            private String saleNum;
            private String businessAddress;
            private String businessTel;
            private String businessDes;
            private String businessServer;
            /**
             * axisX and axisY arrive as text and are never converted here.
             */
            private String axisX;
            private String axisY;

            public String getBusinessImg() {
                return businessImg;
            }

            public String getBusinessName() {
                return businessName;
            }

            public String getOperateTypeName() {
                return operateTypeName;
            }

            public String getSaleNum() {
                return saleNum;
            }

            public String getBusinessAddress() {
                return businessAddress;
            }

            public String getBusinessTel() {
                return businessTel;
            }

            public String getBusinessDes() {
                return businessDes;
            }

            public String getBusinessServer() {
                return businessServer;
            }

            public String getAxisX() {
                return axisX;
            }

            public String getAxisY() {
                return axisY;
            }
        }
    }
}
