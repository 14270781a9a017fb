/*
 * Models the followed stores as a code plus a plain list of DataBean entries, with no rows
 * wrapper, each read through getters only and filled reflectively.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the followed stores.
 */
public class MyAttentShopBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * businessId is an int that reads 0 when absent; saleNum is a String, so counting or
         * sorting by it needs Integer.parseInt first.
         */
        private int businessId;
        private String businessImg;
        private String businessName;
        private String businessServer;
        private String operateTypeName;
        private String saleNum;

        public int getBusinessId() {
            return businessId;
        }

        public String getBusinessImg() {
            return businessImg;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getBusinessServer() {
            return businessServer;
        }

        public String getOperateTypeName() {
            return operateTypeName;
        }

        public String getSaleNum() {
            return saleNum;
        }
    }
}
