/*
 * Models the referral list as code, DataBean and a rows list of RowsBean, each with only an image
 * reference and a nickname, read through getters and filled reflectively. getData() and getRows()
 * may be null when absent.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the users or stores the user referred.
 */
public class RecomdListBean {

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
            private String imageUrl;
            private String nickName;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
