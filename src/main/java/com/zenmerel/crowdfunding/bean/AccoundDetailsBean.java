/*
 * Read-only holder for the account log response: code, then data with the balance and a list of
 * entries. Only getters exist, so fields stay null or zero until filled from outside.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the account log: balance and paged entries.
 */
public class AccoundDetailsBean {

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
         * The balance is a String, as is each entry's operateBalance, so callers must parse it
         * before any arithmetic.
         */
        private String balance;
        private List<RowsBean> rows;

        public String getBalance() {
            return balance;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String operateTypeName;
            private String operateTime;
            /**
             * The type id is an int that reads 0 when absent. operateTypeName carries the display
             * text.
             */
            private int operateTypeId;
            private String operateBalance;

            public String getOperateTypeName() {
                return operateTypeName;
            }

            public String getOperateTime() {
                return operateTime;
            }

            public int getOperateTypeId() {
                return operateTypeId;
            }

            public String getOperateBalance() {
                return operateBalance;
            }
        }
    }
}
