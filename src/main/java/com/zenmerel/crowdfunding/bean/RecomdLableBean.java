/*
 * Hot words arrive as a flat String list with no wrapper; getData() returns null if the response
 * omits it.
 */
package com.zenmerel.crowdfunding.bean;

import java.util.List;

/**
 * Response of the hot search words.
 */
public class RecomdLableBean {

    private String code;
    private String msg;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
