/*
 * Holder for the response shared by several endpoints: code, msg and a data object. Each endpoint
 * fills only the fields it returns, and the rest keep their defaults.
 */
package com.zenmerel.crowdfunding.bean;

/**
 * Response shared by the simple endpoints; data holds the union of the fields they return.
 */
public class BaseBean {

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

    /**
     * Unfilled fields keep Java defaults: null for Strings, 0 for ints, 0.0 for amount. An int
     * flag that reads 0 therefore looks the same as one the response left out.
     */
    public static class DataBean {
        private String token;
        private int userId;
        private String phone;
        private String nickName;
        private String filePath;
        /**
         * isSetPayPwd, isAgency and isAuthCarInfo are ints, so checks on them are numeric
         * comparisons.
         */
        private int isSetPayPwd;
        private int isAgency;
        private int isAuthCarInfo;
        private String sKey;
        private String helpTel;
        /**
         * loveValue and the counts below it are Strings, so they must be parsed before any
         * arithmetic.
         */
        private String loveValue;
        private String attentionCount;
        private String crowdCount;
        private String reportCount;
        private String cllectCrowdCount;
        private String borrowCount;
        /**
         * amount is the only double here, so it reads 0.0 when absent.
         */
        private double amount;
        private String instructions;
        private String url;
        private String context;
        private String logo;
        /**
         * orderStr is text, while orderId and bankCardId are ints that read 0 when absent.
         */
        private String orderStr;
        private int orderId;
        private int bankCardId;
        private String aliAccount;
        private String realName;

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getIsSetPayPwd() {
            return isSetPayPwd;
        }

        public int getIsAgency() {
            return isAgency;
        }

        public int getIsAuthCarInfo() {
            return isAuthCarInfo;
        }

        /**
         * The field sKey is read through getSKey.
         */
        public String getSKey() {
            return sKey;
        }

        public String getHelpTel() {
            return helpTel;
        }

        public String getLoveValue() {
            return loveValue;
        }

        public String getAttentionCount() {
            return attentionCount;
        }

        public String getCrowdCount() {
            return crowdCount;
        }

        public String getReportCount() {
            return reportCount;
        }

        public String getCllectCrowdCount() {
            return cllectCrowdCount;
        }

        public String getBorrowCount() {
            return borrowCount;
        }

        public double getAmount() {
            return amount;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getUrl() {
            return url;
        }

        public String getContext() {
            return context;
        }

        public String getLogo() {
            return logo;
        }

        public String getOrderStr() {
            return orderStr;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getBankCardId() {
            return bankCardId;
        }

        public String getAliAccount() {
            return aliAccount;
        }

        public String getRealName() {
            return realName;
        }
    }
}
