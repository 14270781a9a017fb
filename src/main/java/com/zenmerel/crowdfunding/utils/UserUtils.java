/*
 * Keeps login state as a token string in SPUtils storage, and a non-empty token means logged in.
 * reLogin clears the token and sends the user back to the login screen. The singleton holds no
 * state of its own.
 */
package com.zenmerel.crowdfunding.utils;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.zenmerel.crowdfunding.ui.LoginActivity;

public class UserUtils {
    /**
     * 单例,volatile关键字防止指令重排序
     */
    public static volatile UserUtils userUtils = null;

    //私有化构造方法
    private UserUtils() {
    }

    /**
     * 双重校验锁
     */
    public static UserUtils getInstance() {
        if (userUtils == null) {
            synchronized (UserUtils.class) {
                if (userUtils == null) {
                    userUtils = new UserUtils();
                }
            }
        }
        return userUtils;
    }

    /**
     * 获取Token
     */
    public String getToken() {
        return SPUtils.getInstance()
                .getString("token", "");
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        String strToken = SPUtils.getInstance()
                .getString("token", "");
        return !TextUtils.isEmpty(strToken);
    }

    /**
     * 返回码
     */
    public int getResultCode(String result) {
        // Maps the server's code string: "0" gives 0, "99" gives 99, and anything else, null
        // included, gives 1.
        return TextUtils.equals("0", result) ? 0 :
                TextUtils.equals("99", result) ? 99 : 1;
    }

    /**
     * 重新登录
     */
    public void reLogin() {
        // Order: cancel pending requests, close the loading dialog, clear the token, finish all
        // tracked activities, then open the login screen.
        OkGo.getInstance().cancelAll();
        DialogUtils.stopLoadingDlg();
        claerInfo();
        FinishActivityManager.getManager().finishAllActivity();
        ActivityUtils.startActivity(LoginActivity.class);
    }

    /**
     * 清空登录信息
     */
    public void claerInfo() {
        // Stores an empty string instead of removing the key, and isLogin treats that as logged
        // out.
        SPUtils.getInstance().put("token", "");
    }
}
