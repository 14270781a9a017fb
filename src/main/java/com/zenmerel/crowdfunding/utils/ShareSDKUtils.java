/*
 * Builds share requests for QQ, QZone, WeChat friends and WeChat Moments through ShareSDK, and
 * starts a third-party login by platform name. Each share method fills a fresh
 * Platform.ShareParams, looks up the target platform, attaches the caller's
 * PlatformActionListener, then calls share, so results come back only through that listener. The
 * five-argument variants set the link and image only when they are non-empty. The shorter variants
 * pass their values through unchecked, and most of them use a fixed literal as the title. The
 * singleton holds no state, so its instance only groups these calls.
 */
package com.zenmerel.crowdfunding.utils;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDKUtils {

    /**
     * 单例,volatile关键字防止指令重排序
     */
    private static volatile ShareSDKUtils shareSDKUtils = null;

    //私有化构造方法
    private ShareSDKUtils() {
    }

    /**
     * 双重校验锁
     */
    public static ShareSDKUtils getInstance() {
        // Double-checked locking. The first check skips the lock once the instance exists. The
        // second check stops two threads that both saw null from each creating an instance.
        // volatile makes the fully built object visible to other threads.
        if (shareSDKUtils == null) {
            synchronized (ShareSDKUtils.class) {
                if (shareSDKUtils == null) {
                    shareSDKUtils = new ShareSDKUtils();
                }
            }
        }
        return shareSDKUtils;
    }

    public void shareQzone(String title,String content, String PicUrl, String titleUrl, PlatformActionListener mPlatformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        if (!TextUtils.isEmpty(titleUrl)) {
            sp.setTitleUrl(titleUrl);// 标题的超链接
        }
        if (!TextUtils.isEmpty(PicUrl)) {
            sp.setImageUrl(PicUrl);
        }
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(mPlatformActionListener);
        qzone.share(sp);
    }

    public void shareQzone(String titleUrl, String content, PlatformActionListener mPlatformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // A fixed literal serves as both title and site name, and titleUrl is also used as the
        // site URL.
        sp.setTitle("\u5fae\u7231\u9a7e");
        sp.setTitleUrl(titleUrl); // 标题的超链接
        sp.setSite("\u5fae\u7231\u9a7e");
        sp.setSiteUrl(titleUrl);
        sp.setText(content);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(mPlatformActionListener);// 设置分享事件回调
        qzone.share(sp);
    }
    public void shareQQ(String title,String content, String PicUrl, String titleUrl, PlatformActionListener mPlatformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        if (!TextUtils.isEmpty(titleUrl)) {
            sp.setTitleUrl(titleUrl); // 标题的超链接
        }
        if (!TextUtils.isEmpty(PicUrl)) {
            sp.setImageUrl(PicUrl);
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(mPlatformActionListener);// 设置分享事件回调
        qq.share(sp);
    }

    /**
     * @param content     分享文本内容
     * @param titleUrl    链接地址
     * @param mPlatformActionListener 回调
     */
    public void shareQQ(String titleUrl, String content,String imgUrl, PlatformActionListener mPlatformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("\u5fae\u7231\u9a7e");
        sp.setTitleUrl(titleUrl); // 标题的超链接
        // imgUrl is set even when empty or null, unlike the five-argument variant, which checks it
        // first.
        sp.setImageUrl(imgUrl);
        sp.setText(content);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(mPlatformActionListener);// 设置分享事件回调
        qq.share(sp);
    }

    //朋友圈
    public void shareWXZoom(String title,String content, String PicUrl, String titleUrl, PlatformActionListener mPlatformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Shared as a web page, so the link goes through setUrl rather than setTitleUrl as in the
        // QQ and QZone variants.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        // A link is appended after a newline; content "Hi" with titleUrl "u" gives "Hi\nu".
        sp.setText(TextUtils.isEmpty(titleUrl) ? content : content+"\n"+titleUrl);
        if (!TextUtils.isEmpty(titleUrl)) {
            sp.setUrl(titleUrl);
        }
        if (!TextUtils.isEmpty(PicUrl)) {
            sp.setImageUrl(PicUrl);
        }
        Platform wxm = ShareSDK.getPlatform(WechatMoments.NAME);
        wxm.setPlatformActionListener(mPlatformActionListener);
        wxm.share(sp);
    }

    //朋友圈
    public void shareWXZoom(String url, String content,String imgUrl, PlatformActionListener mPlatformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // This Moments variant puts content into the title and sets no text. url and imgUrl go
        // through with no empty check.
        sp.setTitle(content);
        sp.setImageUrl(imgUrl);
        sp.setUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wx = ShareSDK.getPlatform(WechatMoments.NAME);
        wx.setPlatformActionListener(mPlatformActionListener);
        wx.share(sp);
    }

    //微信好友
    public void shareWX(String title,String content, String PicUrl, String titleUrl, PlatformActionListener mPlatformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Web-page share as for Moments, but the text is sent without the link appended.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(content);
        if (!TextUtils.isEmpty(PicUrl)) {
            sp.setImageUrl(PicUrl);
        }
        if (!TextUtils.isEmpty(titleUrl)) {
            sp.setUrl(titleUrl);
        }
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(mPlatformActionListener);
        wx.share(sp);
    }

    //微信好友
    public void shareWXimg(String sUrl, String content,String imgUrl, PlatformActionListener mPlatformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("\u5fae\u7231\u9a7e");
        sp.setImageUrl(imgUrl);
        // sUrl and imgUrl are passed unchecked, while the title is the same fixed literal as the
        // other short variants.
        sp.setUrl(sUrl);
        sp.setText(content);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        wx.setPlatformActionListener(mPlatformActionListener);
        wx.share(sp);
    }

    /**
     * Signs in through the platform named by the caller, such as QQ.NAME or Wechat.NAME.
     */
    public void loginThird(String name, PlatformActionListener mPlatformActionListener) {
        Platform mPlatform = ShareSDK.getPlatform(name);
        // A still-valid authorization is removed and the SDK cache deleted first, so each call
        // begins a fresh authorization instead of reusing the stored account.
        if (mPlatform.isAuthValid()) {
            mPlatform.removeAccount(true);
            ShareSDK.deleteCache();//清空缓存
        }
        mPlatform.setPlatformActionListener(mPlatformActionListener);
        mPlatform.SSOSetting(false);
        // Requests user info with a null account; the outcome goes to the listener attached above.
        mPlatform.showUser(null);
    }
}
