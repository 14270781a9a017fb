/*
 * Models nearby stores as code, DataBean and a businesses list of BusinessesBean, each with an id,
 * a name and a coordinate pair kept as text.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the stores near a city, with coordinates (axisX longitude, axisY latitude).
 */
public class NearShopInfoListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BusinessesBean> businesses;

        public List<BusinessesBean> getBusinesses() {
            return businesses;
        }

        public static class BusinessesBean {
            private int businessId;
            private String businessName;
            /**
             * Both axes are Strings: Double.parseDouble(axisY) gives the latitude and
             * Double.parseDouble(axisX) the longitude, so an API taking latitude first needs
             * (axisY, axisX).
             */
            private String axisX;
            private String axisY;

            public int getBusinessId() {
                return businessId;
            }

            public String getBusinessName() {
                return businessName;
            }

            public String getAxisX() {
                return axisX;
            }

            public String getAxisY() {
                return axisY;
            }
        }
    }
}
