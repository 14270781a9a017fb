/*
 * Models the income log as code, DataBean and a rows list. Each RowsBean carries a type plus two
 * amount-and-time pairs, deposit with depositTime and profitb with orderTime, all read-only.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the referral income log (type 2 = withdrawal).
 */
public class MyIncomeBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * An int that reads 0 when absent, a value the class Javadoc gives no meaning.
             */
            private int type;
            /**
             * Amounts are Strings and must be parsed before summing.
             */
            private String deposit;
            private String depositTime;
            private String profitb;
            private String orderTime;

            public int getType() {
                return type;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getDepositTime() {
                return depositTime;
            }

            public String getProfitb() {
                return profitb;
            }

            public String getOrderTime() {
                return orderTime;
            }
        }
    }
}
