/*
 * Holds a parsed response for one lawyer. Its data pairs a single lawyerInfo record with a list of
 * lawyerServ records, unlike LawyerBean, whose data is a list of rows. LawyerInfoBean repeats the
 * field set of LawyerBean.DataBean.RowsBean as its own class, so values from one have to be copied
 * field by field into the other. Each LawyerServBean carries its own lawyerId beside its service
 * name and price, and nothing here checks that it matches lawyerInfo's id. All fields are plain
 * mutable values with no conversion, and ints read as 0 and Strings as null until set.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

public class LawyerDetailsBean {

    /**
     * code is text, so a status check compares strings.
     */
    private String code;
    private String msg;
    /**
     * data is one object and is null until set, so reading getData().getLawyerInfo() needs a null
     * check at each step.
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

    /**
     * A static nested holder for the two parts of the details payload.
     */
    public static class DataBean {

        /**
         * A single record, not a list; it stays null if never set.
         */
        private LawyerInfoBean lawyerInfo;
        /**
         * Null until set; getLawyerServ returns this list object itself, so edits through it reach
         * the bean.
         */
        private List<LawyerServBean> lawyerServ;

        public LawyerInfoBean getLawyerInfo() {
            return lawyerInfo;
        }

        public void setLawyerInfo(LawyerInfoBean lawyerInfo) {
            this.lawyerInfo = lawyerInfo;
        }

        public List<LawyerServBean> getLawyerServ() {
            return lawyerServ;
        }

        public void setLawyerServ(List<LawyerServBean> lawyerServ) {
            this.lawyerServ = lawyerServ;
        }

        /**
         * Has the same fields and accessors as LawyerBean.DataBean.RowsBean but is a distinct
         * type, so instances cannot be assigned between the two.
         */
        public static class LawyerInfoBean {

            private String lawerLogo;
            private String lawerSynopsis;
            private int lawerOfficeId;
            private String lawyerName;
            /**
             * creatTime is text and is never parsed here.
             */
            private String creatTime;
            private String recomTag;
            private int lawyerId;
            private String lawerTel;
            /**
             * lawerYear and evalTotal are ints, so an unset value reads as 0 and cannot be told
             * apart from a real 0.
             */
            private int lawerYear;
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

        /**
         * A static nested record, one per element of the lawyerServ list.
         */
        public static class LawyerServBean {

            /**
             * servPrice : xx元
             * servId : 1
             * createTime : 2018-12-29 17:33:14
             * servName : 出庭旁听
             * lawyerId : 1
             */

            private String servPrice;
            /**
             * servId is an int, so a service without one reads as 0.
             */
            private int servId;
            /**
             * createTime is kept as text, not parsed.
             */
            private String createTime;
            private String servName;
            /**
             * lawyerId repeats the owning lawyer's id for each service and is set independently of
             * lawyerInfo.
             */
            private int lawyerId;

            /**
             * servPrice is kept as text rather than a number, so arithmetic on prices needs
             * parsing first.
             */
            public String getServPrice() {
                return servPrice;
            }

            public void setServPrice(String servPrice) {
                this.servPrice = servPrice;
            }

            public int getServId() {
                return servId;
            }

            public void setServId(int servId) {
                this.servId = servId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getServName() {
                return servName;
            }

            public void setServName(String servName) {
                this.servName = servName;
            }

            public int getLawyerId() {
                return lawyerId;
            }

            public void setLawyerId(int lawyerId) {
                this.lawyerId = lawyerId;
            }
        }
    }
}
