/*
 * Carries a code, a message and five string values from which a caller can fill a WeChat PayReq:
 * partnerId, prepayId, nonceStr, timeStamp and sign.
 */
package com.zenmerel.crowdfunding.bean;

/**
 * Response of a WeChat pay request: the PayReq parameters.
 */
public class WxPayBean {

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
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * The timestamp is kept as text and passed on as received.
         */
        private String timeStamp;
        /**
         * sign is passed through unchanged; nothing here computes or checks it.
         */
        private String sign;

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
