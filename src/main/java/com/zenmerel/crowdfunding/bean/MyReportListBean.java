/*
 * Models the user's reports as code, msg, DataBean and a rows list. Each RowsBean pairs a summary
 * of the reported raise (image, title and remaining time) with the report's own description and
 * time.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the user's reports.
 */
public class MyReportListBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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
            /**
             * Every row field is a String and none has a setter, so missing values read null and
             * any numeric or date use needs parsing.
             */
            private String crowdImg;
            private String crowdTitle;
            private String crowdSurpDay;
            private String reportDesc;
            private String reportTime;

            public String getCrowdImg() {
                return crowdImg;
            }

            public String getCrowdTitle() {
                return crowdTitle;
            }

            public String getCrowdSurpDay() {
                return crowdSurpDay;
            }

            public String getReportDesc() {
                return reportDesc;
            }

            public String getReportTime() {
                return reportTime;
            }
        }
    }
}
