/*
 * Holds a parsed lawyer list response in which data wraps a total count beside the rows returned.
 * Each row is a flat record of lawyer fields with plain accessors. The same field set is repeated
 * in LawyerDetailsBean.DataBean.LawyerInfoBean as a separate class, so a change to one layout is
 * not reflected in the other. Ints such as lawerYear and evalTotal read as 0 when never set, and
 * Strings read as null.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

public class LawyerBean {

    /**
     * code is text, so compare it with equals, not ==.
     */
    private String code;
    private String msg;
    /**
     * data is one object wrapping the rows, not a list as in CarBean or HistoryConsultBean.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Nothing ties total to rows.size(); a caller deciding whether more rows exist compares
         * the two, so 10 rows with a total of 35 leaves 25 not yet held.
         */
        private int total;
        /**
         * Null until set; getRows returns this list object itself.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Static nested, so rows can be built without a DataBean instance.
         */
        public static class RowsBean {

            private String lawerLogo;
            private String lawerSynopsis;
            private int lawerOfficeId;
            private String lawyerName;
            /**
             * creatTime is kept as text, not parsed.
             */
            private String creatTime;
            private String recomTag;
            /**
             * lawyerId also appears under the same name in HistoryConsultBean records and in
             * LawyerDetailsBean's info and service records.
             */
            private int lawyerId;
            private String lawerTel;
            /**
             * lawerYear is an int, unlike HistoryConsultBean's text lawyerYears; an unset value
             * reads as 0.
             */
            private int lawerYear;
            /**
             * evalTotal is an int count; 0 is also its value when never set.
             */
            private int evalTotal;
            private String lawerOfficeName;

            public String getLawerLogo() {
                return lawerLogo;
            }

            public void setLawerLogo(String lawerLogo) {
                this.lawerLogo = lawerLogo;
            }

            public String getLawerSynopsis() {
                return lawerSynopsis;
            }

            public void setLawerSynopsis(String lawerSynopsis) {
                this.lawerSynopsis = lawerSynopsis;
            }

            public int getLawerOfficeId() {
                return lawerOfficeId;
            }

            public void setLawerOfficeId(int lawerOfficeId) {
                this.lawerOfficeId = lawerOfficeId;
            }

            public String getLawyerName() {
                return lawyerName;
            }

            public void setLawyerName(String lawyerName) {
                this.lawyerName = lawyerName;
            }

            public String getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(String creatTime) {
                this.creatTime = creatTime;
            }

            public String getRecomTag() {
                return recomTag;
            }

            public void setRecomTag(String recomTag) {
                this.recomTag = recomTag;
            }

            public int getLawyerId() {
                return lawyerId;
            }

            public void setLawyerId(int lawyerId) {
                this.lawyerId = lawyerId;
            }

            public String getLawerTel() {
                return lawerTel;
            }

            public void setLawerTel(String lawerTel) {
                this.lawerTel = lawerTel;
            }

            public int getLawerYear() {
                return lawerYear;
            }

            public void setLawerYear(int lawerYear) {
                this.lawerYear = lawerYear;
            }

            public int getEvalTotal() {
                return evalTotal;
            }

            public void setEvalTotal(int evalTotal) {
                this.evalTotal = evalTotal;
            }

            public String getLawerOfficeName() {
                return lawerOfficeName;
            }

            public void setLawerOfficeName(String lawerOfficeName) {
                this.lawerOfficeName = lawerOfficeName;
            }

        }
    }
}
