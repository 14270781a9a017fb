package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of a multi-image upload: the stored paths in the order sent.
 */
public class MulitImgBean {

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
        private List<String> filePaths;

        public List<String> getFilePaths() {
            return filePaths;
        }
    }
}
