/*
 * Models a paged order list as code, msg, DataBean and a rows list of RowsBean summaries, filled
 * reflectively since no setters exist.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of a paged order list.
 */
public class OrderListBean {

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
            private int orderId;
            private int goodsId;
            private String goodsPic;
            private String goodsTitle;
            /**
             * goodsPrice and goodsNum are Strings here, unlike in OrderInfoBean, so
             * Integer.parseInt("3") is needed to get a count of 3, and a null value throws.
             */
            private String goodsPrice;
            private String goodsNum;
            private String totalPrice;
            /**
             * status and isEval are ints that read 0 when absent, so 0 cannot be told apart from a
             * status or flag the response really sent as 0.
             */
            private int status;
            private int isEval;

            public int getOrderId() {
                return orderId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getGoodsTitle() {
                return goodsTitle;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public int getStatus() {
                return status;
            }

            public int getIsEval() {
                return isEval;
            }
        }
    }
}
