package com.zenmerel.crowdfunding.okgocallback;

/**
 * Thrown by JsonConvert for a body that gives no bean; JsonCallback.onError reads the error bean.
 */
public class MyException extends Exception {
    private final BaseOkBean errorBean;

    public MyException(BaseOkBean errorBean) {
        super(errorBean.Msg);
        this.errorBean = errorBean;
    }

    public BaseOkBean getErrorBean() {
        return errorBean;
    }
}
