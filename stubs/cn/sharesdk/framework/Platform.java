// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), not rebuilt: no share client can run here, so every action ends in onError as on a device without the app.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    /**
     * Fixed false, unlike ShareSDK, which reports whether a stored authorization is still valid,
     * so callers here always see the account as not logged in.
     */
    public boolean isAuthValid() {
        return false;
    }

    /**
     * Does nothing, whereas ShareSDK clears the platform's stored authorization here.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    /** The one callback of an action, on the main thread. */
    private void fail(int action) {
        PlatformActionListener listener = this.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, action,
                    new IllegalStateException(getName() + " client is not installed")));
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public HashMap<String, Object> toMap() {
            return params;
        }
    }
}
