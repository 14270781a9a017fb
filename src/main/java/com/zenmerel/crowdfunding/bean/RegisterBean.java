/*
 * Holds only code and msg, both Strings read through getters, with no data payload.
 */
package com.zenmerel.crowdfunding.bean;

/**
 * Response of the registration.
 */
public class RegisterBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
