/*
 * Turns an OkHttp response into the typed bean by streaming the body through one shared Gson
 * instance. Parse errors and empty results both end up as a MyException that carries a freshly
 * built error bean. The response is closed once parsing ends, whether it succeeded or not.
 */
package com.zenmerel.crowdfunding.okgocallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses the response body with Gson into the callback's type. An empty or unparsable body
 * becomes a MyException with Code 0, which JsonCallback shows as "请求失败".
 */
public class JsonConvert<T> {
    private static final Gson GSON = new Gson();
    private final Type type;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.type = clazz;
    }

    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        T data = null;
        if (body != null) {
            try {
                // An empty stream or a JSON null makes fromJson return null, and the check below
                // turns that into the same failure as a missing body.
                data = GSON.fromJson(body.charStream(), type);
            } catch (JsonParseException e) {
                throw failure(e.getMessage());
            } finally {
                // Runs in finally so the connection is released even when parsing throws.
                response.close();
            }
        }
        if (data == null) {
            throw failure("empty response body");
        }
        return data;
    }

    /**
     * The bean's Msg carries either the parse message or the empty-body text, and its other fields
     * keep BaseResponseBean's defaults before toResponseBean converts it.
     */
    private static MyException failure(String msg) {
        BaseResponseBean responseBean = new BaseResponseBean();
        responseBean.Msg = msg;
        return new MyException(responseBean.toResponseBean());
    }
}
