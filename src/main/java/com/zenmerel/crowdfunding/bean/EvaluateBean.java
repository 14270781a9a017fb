/*
 * Holder for a comment list response: code, then data with the total count and one page of rows.
 * Only getters exist.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of a paged comment list (goods or lawyer) with the total count.
 */
public class EvaluateBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total is separate from rows.size(), because rows holds only what this response carried.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String userPic;
            private String userName;
            private String crtTime;
            private String comment;
            /**
             * showPic is a single String per comment.
             */
            private String showPic;

            public String getUserPic() {
                return userPic;
            }

            public String getUserName() {
                return userName;
            }

            public String getCrtTime() {
                return crtTime;
            }

            public String getComment() {
                return comment;
            }

            public String getShowPic() {
                return showPic;
            }
        }
    }
}
