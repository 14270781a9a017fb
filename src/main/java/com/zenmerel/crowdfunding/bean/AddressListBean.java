/*
 * Holder for the shipping address response: code, msg and a list of addresses. Only isDefault can
 * change after the object is filled.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the shipping address list.
 */
public class AddressListBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * addId is the int id of the address.
         */
        private int addId;
        private String linkman;
        private String phone;
        private String shippingAddress;
        private String houseNumber;
        /**
         * isDefault is an int, not a boolean, so callers compare it numerically. setIsDefault is
         * the only setter in this file.
         */
        private int isDefault;

        public int getAddId() {
            return addId;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
