/*
 * Models a single lawyer order response as code, msg and one DataBean that merges the lawyer's
 * profile with the order's number, creation time and service price, all read through getters only.
 */
package com.zenmerel.crowdfunding.bean;

/**
 * Response of one lawyer order of the user.
 */
public class MyLawyerBean {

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
         * lawerId is the only int field; it reads 0 when absent, while every String field here
         * reads null.
         */
        private int lawerId;
        private String lawerName;
        private String lawerImg;
        private String lawerYear;
        private String lawerOffice;
        private String lawerSynopsis;
        private String oederNumber;
        private String creatTime;
        /**
         * servPrice is text, so Double.parseDouble("300") gives 300.0 for arithmetic, and a null
         * value throws NullPointerException.
         */
        private String servPrice;

        public int getLawerId() {
            return lawerId;
        }

        public String getLawerName() {
            return lawerName;
        }

        public String getLawerImg() {
            return lawerImg;
        }

        public String getLawerYear() {
            return lawerYear;
        }

        public String getLawerOffice() {
            return lawerOffice;
        }

        public String getLawerSynopsis() {
            return lawerSynopsis;
        }

        public String getOederNumber() {
            return oederNumber;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public String getServPrice() {
            return servPrice;
        }
    }
}
