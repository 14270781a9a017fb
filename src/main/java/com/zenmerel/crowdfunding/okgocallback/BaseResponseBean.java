/*
 * Holds only a status code and message, and can lift them into a fresh generic envelope whose
 * payload is left unset.
 */
package com.zenmerel.crowdfunding.okgocallback;

import java.io.Serializable;

/**
 * des:只含Code和Msg的响应，可转换为BaseOkBean
 */
public class BaseResponseBean implements Serializable{
    private static final long serialVersionUID = -1477609349345966116L;
    public int Code;
    public String Msg;

    /**
     * Builds a raw BaseOkBean, so Result stays null and callers get no typed payload.
     */
    public BaseOkBean toResponseBean() {
        BaseOkBean responseBean = new BaseOkBean();
        responseBean.Code = this.Code;
        responseBean.Msg = this.Msg;
        return  responseBean;
    }
}
