/*
 * Holds a parsed response whose data list carries consultation records. Each record holds lawyer
 * fields (name, image, office, years), evaluation fields, and back fields with their time. Every
 * nested record is a flat set of private fields behind plain getters and setters, with int codes
 * and flags and String texts and times. Nothing is derived, converted or checked, so the values
 * are exactly what the parser or a caller stored.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

public class HistoryConsultBean {

    /**
     * code is text, so a status check must compare strings.
     */
    private String code;
    private String msg;
    /**
     * Null until set; getData returns this list object itself, so edits through it reach the bean.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested record type, one instance per element of the data list.
     */
    public static class DataBean {

        private String lawyerName;
        private String lawyerImg;
        private int userId;
        private String lawyerOffice;
        private String backDetail;
        private int evalId;
        /**
         * isBack is an int flag, not a boolean; an unset flag reads as 0.
         */
        private int isBack;
        /**
         * lawyerYears is text here, while LawyerBean keeps lawerYear as an int, so moving a value
         * between them needs parsing.
         */
        private String lawyerYears;
        /**
         * createTime and backTime are stored as text, not parsed.
         */
        private String createTime;
        /**
         * evalTypeCode and evalTypeName arrive as a separate int and text pair; nothing here keeps
         * them consistent.
         */
        private int evalTypeCode;
        private String evaluateDetail;
        private String evalTypeName;
        /**
         * lawyerId is an int, so a record without it reads as 0.
         */
        private int lawyerId;
        private String backTime;

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }

        public String getLawyerImg() {
            return lawyerImg;
        }

        public void setLawyerImg(String lawyerImg) {
            this.lawyerImg = lawyerImg;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getLawyerOffice() {
            return lawyerOffice;
        }

        public void setLawyerOffice(String lawyerOffice) {
            this.lawyerOffice = lawyerOffice;
        }

        public String getBackDetail() {
            return backDetail;
        }

        public void setBackDetail(String backDetail) {
            this.backDetail = backDetail;
        }

        public int getEvalId() {
            return evalId;
        }

        public void setEvalId(int evalId) {
            this.evalId = evalId;
        }

        public int getIsBack() {
            return isBack;
        }

        public void setIsBack(int isBack) {
            this.isBack = isBack;
        }

        public String getLawyerYears() {
            return lawyerYears;
        }

        public void setLawyerYears(String lawyerYears) {
            this.lawyerYears = lawyerYears;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getEvalTypeCode() {
            return evalTypeCode;
        }

        public void setEvalTypeCode(int evalTypeCode) {
            this.evalTypeCode = evalTypeCode;
        }

        public String getEvaluateDetail() {
            return evaluateDetail;
        }

        public void setEvaluateDetail(String evaluateDetail) {
            this.evaluateDetail = evaluateDetail;
        }

        public String getEvalTypeName() {
            return evalTypeName;
        }

        public void setEvalTypeName(String evalTypeName) {
            this.evalTypeName = evalTypeName;
        }

        public int getLawyerId() {
            return lawyerId;
        }

        public void setLawyerId(int lawyerId) {
            this.lawyerId = lawyerId;
        }

        public String getBackTime() {
            return backTime;
        }

        public void setBackTime(String backTime) {
            this.backTime = backTime;
        }
    }
}
