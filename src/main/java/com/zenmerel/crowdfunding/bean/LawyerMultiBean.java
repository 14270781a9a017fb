/*
 * Models the appointment list as code, DataBean and a rows list whose RowsBean entries implement
 * MultiItemEntity through getItemType. Unlike most response beans here, each row also has setters,
 * so rows can be built or adjusted in code, for example by assigning itemType after parsing, and
 * not only filled from a response.
 */
package com.zenmerel.crowdfunding.bean;

import com.zenmerel.crowdfunding.listener.MultiItemEntity;

import java.util.List;

/**
 * Response of the lawyer list on the appointments screen; itemType picks the row layout.
 */
public class LawyerMultiBean {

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

        public static class RowsBean implements MultiItemEntity {
            /**
             * Returned by getItemType; it stays 0 unless the response or setItemType supplies
             * another value, so any row type a caller relies on must be set explicitly.
             */
            private int itemType;
            /**
             * loId and lawyerId are separate ints; 0 is what both read when neither the response
             * nor a setter provided them.
             */
            private int loId;
            private int lawyerId;
            private String lawyerName;
            private String lawerLogo;
            /**
             * A String here, whereas LawyerIndexBean.LawyersBean holds the same kind of value as
             * an int.
             */
            private String lawerYear;
            private String lawerOfficeName;
            /**
             * creatTime is kept as text, so any date comparison needs parsing first.
             */
            private String creatTime;

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public int getLoId() {
                return loId;
            }

            public void setLoId(int loId) {
                this.loId = loId;
            }

            public int getLawyerId() {
                return lawyerId;
            }

            public void setLawyerId(int lawyerId) {
                this.lawyerId = lawyerId;
            }

            public String getLawyerName() {
                return lawyerName;
            }

            public void setLawyerName(String lawyerName) {
                this.lawyerName = lawyerName;
            }

            public String getLawerLogo() {
                return lawerLogo;
            }

            public void setLawerLogo(String lawerLogo) {
                this.lawerLogo = lawerLogo;
            }

            public String getLawerYear() {
                return lawerYear;
            }

            public void setLawerYear(String lawerYear) {
                this.lawerYear = lawerYear;
            }

            public String getLawerOfficeName() {
                return lawerOfficeName;
            }

            public void setLawerOfficeName(String lawerOfficeName) {
                this.lawerOfficeName = lawerOfficeName;
            }

            public String getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(String creatTime) {
                this.creatTime = creatTime;
            }
        }
    }
}
