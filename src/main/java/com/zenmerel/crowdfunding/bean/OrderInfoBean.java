/*
 * Models one order response as code, msg and a DataBean that flattens the goods, totals, delivery
 * address, store and redemption details into a single level, read only through getters. Fields the
 * response leaves out stay at Java defaults, so a caller must check which fields in each group
 * were actually filled.
 */
package com.zenmerel.crowdfunding.bean;

/**
 * Response of one shop order.
 */
public class OrderInfoBean {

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
        private int orderId;
        private String orderNumber;
        private String crtTime;
        private int goodsId;
        private String goodsPic;
        private String goodsTitle;
        /**
         * goodsPrice is a primitive double that reads 0.0 when absent, whereas
         * OrderListBean.RowsBean keeps goodsPrice as a String.
         */
        private double goodsPrice;
        private int goodsNum;
        /**
         * totalPrice stays text, so comparing it with goodsPrice times goodsNum (for example 12.5
         * times 2 is 25.0) needs Double.parseDouble on it first.
         */
        private String totalPrice;
        /**
         * A boxed Double, unlike goodsPrice, so it is null when absent, and unboxing it to double
         * then throws NullPointerException.
         */
        private Double cfMoney;
        /**
         * addrId reads 0 when the response has no address id.
         */
        private int addrId;
        private String addrName;
        private String addrPhone;
        private String addrAddr;
        private String bisPic;
        private String bisTitle;
        private String bisType;
        private int hasNum;
        private String validCode;
        private String useTime;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCrtTime() {
            return crtTime;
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

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public Double getCfMoney() {
            return cfMoney;
        }

        public int getAddrId() {
            return addrId;
        }

        public String getAddrName() {
            return addrName;
        }

        public String getAddrPhone() {
            return addrPhone;
        }

        public String getAddrAddr() {
            return addrAddr;
        }

        public String getBisPic() {
            return bisPic;
        }

        public String getBisTitle() {
            return bisTitle;
        }

        public String getBisType() {
            return bisType;
        }

        public int getHasNum() {
            return hasNum;
        }

        public String getValidCode() {
            return validCode;
        }

        public String getUseTime() {
            return useTime;
        }
    }
}
