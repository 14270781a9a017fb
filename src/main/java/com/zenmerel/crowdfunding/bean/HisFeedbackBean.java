/*
 * Holds a parsed response whose data list carries feedback entries. Each entry holds submitted
 * text and its time, plus reply text and its time under the eval fields. In the sample JSON on the
 * class, entries with isEval 0 carry empty reply text and time, and the entry with isEval 1
 * carries both.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

public class HisFeedbackBean {

    /**
     * code : 200
     * msg :
     * data : [{"evalContext":"叫外卖","isEval":1,"suggestTime":"2018-12-17 14:08:19","suggestContext":"叫外卖叫外卖外卖外卖外卖外卖","evalTime":"2018-12-17 18:34:28","userId":71,"sId":94},{"evalContext":"","isEval":0,"suggestTime":"2018-12-17 13:07:54","suggestContext":"帮我打开","evalTime":"","userId":71,"sId":93},{"evalContext":"","isEval":0,"suggestTime":"2018-12-17 13:04:48","suggestContext":"1111111111","evalTime":"","userId":71,"sId":92},{"evalContext":"","isEval":0,"suggestTime":"2018-12-17 12:55:22","suggestContext":"谁啊","evalTime":"","userId":71,"sId":91},{"evalContext":"","isEval":0,"suggestTime":"2018-12-17 12:51:25","suggestContext":"1","evalTime":"","userId":71,"sId":90}]
     */

    private String code;
    private String msg;
    /**
     * Null until set; getData hands back this same list object, not a copy.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * code is text, so comparing it with a status needs equals rather than ==.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested record, one per element of the data list.
     */
    public static class DataBean {
        /**
         * evalContext : 叫外卖
         * isEval : 1
         * suggestTime : 2018-12-17 14:08:19
         * suggestContext : 叫外卖叫外卖外卖外卖外卖外卖
         * evalTime : 2018-12-17 18:34:28
         * userId : 71
         * sId : 94
         */

        private String evalContext;
        /**
         * isEval is an int flag; in the sample, 1 goes with filled evalContext and evalTime, and 0
         * with empty ones, so the flag can be tested instead of the strings.
         */
        private int isEval;
        /**
         * Times are kept as the server's text and are never parsed here.
         */
        private String suggestTime;
        private String suggestContext;
        private String evalTime;
        /**
         * userId and sId are ints, so an absent value reads as 0.
         */
        private int userId;
        private int sId;

        public String getEvalContext() {
            return evalContext;
        }

        public void setEvalContext(String evalContext) {
            this.evalContext = evalContext;
        }

        public int getIsEval() {
            return isEval;
        }

        public void setIsEval(int isEval) {
            this.isEval = isEval;
        }

        public String getSuggestTime() {
            return suggestTime;
        }

        public void setSuggestTime(String suggestTime) {
            this.suggestTime = suggestTime;
        }

        public String getSuggestContext() {
            return suggestContext;
        }

        public void setSuggestContext(String suggestContext) {
            this.suggestContext = suggestContext;
        }

        public String getEvalTime() {
            return evalTime;
        }

        public void setEvalTime(String evalTime) {
            this.evalTime = evalTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getSId() {
            return sId;
        }

        public void setSId(int sId) {
            this.sId = sId;
        }
    }
}
