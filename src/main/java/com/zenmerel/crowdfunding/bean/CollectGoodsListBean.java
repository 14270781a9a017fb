/*
 * Holder for the favourite goods response: code, msg, then data with rows of goods. Only getters
 * exist.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the favourite goods list.
 */
public class CollectGoodsListBean {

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
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * goodsId is an int that reads 0 when absent.
             */
            private int goodsId;
            private String goodsImgsOne;
            private String goodsTitle;
            /**
             * The price is a String, so it is shown as is or parsed before use.
             */
            private String goodsPrePrice;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsImgsOne() {
                return goodsImgsOne;
            }

            public String getGoodsTitle() {
                return goodsTitle;
            }

            public String getGoodsPrePrice() {
                return goodsPrePrice;
            }
        }
    }
}
