/*
 * Holder for the bank card list response: code and a list of cards, with getters only.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the user's bank cards.
 */
public class BankListBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int bId;
        private String cardName;
        private String cardNum;
        private String openBank;

        /**
         * The field bId is read through getBId.
         */
        public int getBId() {
            return bId;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getOpenBank() {
            return openBank;
        }
    }
}
