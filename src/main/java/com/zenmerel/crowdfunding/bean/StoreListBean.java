/*
 * Wraps a code, a message and a data object whose rows list holds one summary per store: an int id
 * plus image, name, description, type name and goods count as text. The list sits one level down
 * inside data, so a caller reaches it through getData().getRows() and has to check both for null.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the stores of a category.
 */
public class StoreListBean {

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
            private int businessId;
            private String businessImg;
            private String businessName;
            private String businessDes;
            private String operateTypeName;
            /**
             * Kept as a String even though it holds a count, so parse it before doing arithmetic.
             */
            private String goodsNumber;

            public int getBusinessId() {
                return businessId;
            }

            public String getBusinessImg() {
                return businessImg;
            }

            public String getBusinessName() {
                return businessName;
            }

            public String getBusinessDes() {
                return businessDes;
            }

            public String getOperateTypeName() {
                return operateTypeName;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }
        }
    }
}
