/*
 * Models a list response as code, then DataBean, then a rows list of RowsBean summaries, filled
 * reflectively since there are no setters. getData() or getRows() can be null when the reader
 * leaves them unset, so check each level before iterating.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of a paged goods list (search results, goods browse log).
 */
public class GoodsListBean {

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
            private int goodsId;
            /**
             * Holds a single image reference and keeps the prices as Strings, so numeric use
             * requires parsing.
             */
            private String goodsImgsOne;
            private String goodsTitle;
            private String goodsPrePrice;
            private String goodSale;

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

            public String getGoodSale() {
                return goodSale;
            }
        }
    }
}
