/*
 * Models the goods-detail response as three nested levels: outer status, a DataBean with the
 * favourite flag, and a GoodsBean with the item itself. With no setters or constructors, fields
 * get values only through reflective filling such as a JSON mapper, and anything absent stays null
 * or 0.
 */
package com.zenmerel.crowdfunding.bean;

/**
 * Response of one goods item with the user's favourite flag.
 */
public class GoodsDetailsBean {

    /**
     * A String, so compare it with equals; it is null when the response carried none.
     */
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
         * An int flag rather than a boolean; it stays 0 when not supplied.
         */
        private int isMyFavorite;
        private GoodsBean goods;

        public int getIsMyFavorite() {
            return isMyFavorite;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private int goodsId;
            private String goodsImgs;
            private String goodsTitle;
            /**
             * Prices, sale, stock and cfMoney are Strings, so arithmetic needs parsing first; for
             * example Double.parseDouble("19.90") gives 19.9, and a null or non-numeric value
             * throws.
             */
            private String goodsPrePrice;
            private String goodsPrice;
            private String goodSale;
            private String goodsStock;
            private String cfMoney;
            private String goodsDetail;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsImgs() {
                return goodsImgs;
            }

            public String getGoodsTitle() {
                return goodsTitle;
            }

            public String getGoodsPrePrice() {
                return goodsPrePrice;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodSale() {
                return goodSale;
            }

            public String getGoodsStock() {
                return goodsStock;
            }

            public String getCfMoney() {
                return cfMoney;
            }

            public String getGoodsDetail() {
                return goodsDetail;
            }
        }
    }
}
