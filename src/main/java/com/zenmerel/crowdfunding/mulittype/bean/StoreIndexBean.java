/*
 * Holds the parsed shop home response: a status code and message, plus four lists for banners,
 * categories, goods and stores, each reached through getters on nested types. Only TypesBean has
 * setters; every other field has a getter alone.
 */
package com.zenmerel.crowdfunding.mulittype.bean;

import java.util.List;

/**
 * Response of the shop home page: banners, categories, recommended goods and stores.
 */
public class StoreIndexBean {

    /**
     * Kept as a string, so status checks compare text values.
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
         * None of the lists has an initializer, so each stays null until assigned.
         */
        private List<BannersBean> banners;
        private List<TypesBean> types;
        private List<GoodsBean> goods;
        private List<BusinessesBean> businesses;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<BusinessesBean> getBusinesses() {
            return businesses;
        }

        public static class BannersBean {
            /**
             * BannerViewHolder collects this into the carousel's image list.
             */
            private String bannerImg;

            public String getBannerImg() {
                return bannerImg;
            }
        }

        public static class TypesBean {
            /**
             * A numeric category id, paired with typeName as its display text.
             */
            private int stId;
            private String typeName;

            public int getStId() {
                return stId;
            }

            public void setStId(int stId) {
                this.stId = stId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }

        public static class GoodsBean {
            private int goodsId;
            private String goodsImgsOne;
            private String goodsTitle;
            /**
             * The price and sales count are strings, not numbers, so they are shown as received
             * and need parsing for any arithmetic.
             */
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

        public static class BusinessesBean {
            /**
             * A store entry carries only this id and an image.
             */
            private int businessId;
            private String businessImg;

            public int getBusinessId() {
                return businessId;
            }

            public String getBusinessImg() {
                return businessImg;
            }
        }
    }
}
