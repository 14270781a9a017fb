/*
 * Generic serializable response envelope holding a status code, a message and a typed result.
 */
package com.zenmerel.crowdfunding.okgocallback;

import java.io.Serializable;

public class BaseOkBean<T> implements Serializable {
    public int Code;
    public String Msg;
    public T Result;
}
