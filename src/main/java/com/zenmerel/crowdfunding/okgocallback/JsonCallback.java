/*
 * Base OkGo callback for JSON requests. It attaches the user's token header when a request starts.
 * It parses the body with JsonConvert, using a Type or Class given to the constructor, or else the
 * subclass's generic argument. It closes the loading dialog on finish and on error. Timeouts and
 * socket errors are logged, and a MyException whose error code is 0 shows a toast.
 */
package com.zenmerel.crowdfunding.okgocallback;

import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.LogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Response;

/**
 * des:请求回调，填写的类型参数会被解析为回调中的泛型类
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    /**
     * Target type for parsing. It is either passed in or resolved once by reflection and then
     * reused.
     */
    private Type type;
    /**
     * Used only when no Type was given, and then it is passed to JsonConvert directly.
     */
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Every request made through this callback carries the current token in a "token" header.
        request.headers("token", UserUtils.getInstance().getToken());
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {//非主线程中运行
        // Order of choice is an explicit Type first, then an explicit Class, then reflection.
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来,就反射获取
                Type genType = getClass().getGenericSuperclass();
                // Reflection needs a subclass that binds T to a concrete type. For example, new
                // JsonCallback<BaseBean>(){} resolves to BaseBean.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                JsonConvert<T> convert = new JsonConvert<T>(clazz);
                return convert.convertResponse(response);
            }
        }
        JsonConvert<T> convert = new JsonConvert<T>(type);
        return convert.convertResponse(response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after success or failure, so callers need not close the loading dialog themselves.
        DialogUtils.stopLoadingDlg();
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        DialogUtils.stopLoadingDlg();
        if (response.code() == 404)
            LogUtils.d("404 当前链接不存在");
        if (response.getException() instanceof SocketTimeoutException) {
            Log.d("JsonCallback", "请求超时");
        } else if (response.getException() instanceof SocketException) {
            Log.d("JsonCallback", "服务器异常");
        } else if (response.getException() instanceof MyException) {
            MyException exception = (MyException) response.getException();
            BaseOkBean errorBean = exception.getErrorBean();
            // Only code 0 produces user feedback, and any other error code is ignored here.
            switch (errorBean.Code) {
                case 0:
                    ToastUtils.showShort("请求失败");
                    break;
            }
        }
    }
}
