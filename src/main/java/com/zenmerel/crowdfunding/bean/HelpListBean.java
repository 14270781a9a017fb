/*
 * Unlike the paged responses, data here is a plain list of DataBean entries with no rows wrapper,
 * each carrying title, secTitle and detail Strings that are read-only through getters.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the help centre items.
 */
public class HelpListBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String secTitle;
        private String detail;

        public String getTitle() {
            return title;
        }

        public String getSecTitle() {
            return secTitle;
        }

        public String getDetail() {
            return detail;
        }
    }
}
