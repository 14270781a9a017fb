/*
 * Wraps a code, a message and a list of order rows, each with the ids loId and lawerId and the
 * string fields lawerName, lawerImg, lawerYear, lawerOffice and creatTime. Nothing here sets a
 * field, so any field the source omits is null, or 0 for the ints.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the user's lawyer orders (appointments).
 */
public class TempBean {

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
        private int loId;
        private int lawerId;
        private String lawerName;
        private String lawerImg;
        private String lawerYear;
        private String lawerOffice;
        /**
         * creatTime stays a String; nothing here parses it as a date.
         */
        private String creatTime;

        public int getLoId() {
            return loId;
        }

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

        public String getCreatTime() {
            return creatTime;
        }
    }
}
