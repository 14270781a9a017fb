/*
 * Wraps a code, a message and one version record made of an int vId and the strings vCode, vDec
 * and vLink.
 */
package com.zenmerel.crowdfunding.bean;

/**
 * Response of the latest app version.
 */
public class VersionBean {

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
        private int vId;
        /**
         * vCode is a String, so comparing it with an installed version needs parsing or a string
         * comparison, which the caller has to choose.
         */
        private String vCode;
        private String vDec;
        private String vLink;

        public int getVId() {
            return vId;
        }

        public String getVCode() {
            return vCode;
        }

        public String getVDec() {
            return vDec;
        }

        public String getVLink() {
            return vLink;
        }
    }
}
