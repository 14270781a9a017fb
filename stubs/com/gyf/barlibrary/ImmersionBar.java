// Stand-in for ImmersionBar 2.x com.gyf.barlibrary.ImmersionBar: applies status/navigation bar flags and
// colours to an activity's window on init(), one instance per activity until destroy().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final WeakReference<Activity> activityRef;
    private boolean transparentNavigation;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean keyboardEnable;
    private int contentPadding = -1;
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = this::fitKeyboard;

    private ImmersionBar(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /** The status bar is transparent with the content drawn under it (also the default). */
    public ImmersionBar transparentStatusBar() {
        return this;
    }

    /** Status and navigation bars both transparent, content drawn under both. */
    public ImmersionBar transparentBar() {
        transparentNavigation = true;
        return this;
    }

    /** Dark status bar icons; before Android 6 (no light status bar) the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        darkFontAlpha = statusAlpha;
        return this;
    }

    /** Bars are never hidden here: FLAG_SHOW_BAR is the only mode and init() always shows them. */
    public ImmersionBar hideBar(BarHide barHide) {
        return this;
    }

    /** Flyme's own status bar font colour: no Flyme system here. */
    public ImmersionBar flymeOSStatusBarFontColor(@ColorRes int color) {
        return this;
    }

    /** Tinting the navigation bar on Android 4.4 only: nothing to do on later versions. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    /** Keeps the content above the soft keyboard by padding its bottom while the keyboard is open. */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int statusColor = Color.TRANSPARENT;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                statusColor = Color.argb((int) (darkFontAlpha * 255), 0, 0, 0);
            }
        }
        if (transparentNavigation) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(transparentNavigation ? Color.TRANSPARENT : Color.BLACK);
        window.getDecorView().setSystemUiVisibility(ui);

        ViewTreeObserver observer = window.getDecorView().getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(keyboardListener);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            View content = contentView(activity);
            if (content != null && contentPadding < 0) {
                contentPadding = content.getPaddingBottom();
            }
            observer.addOnGlobalLayoutListener(keyboardListener);
        }
    }

    /** Releases this activity's instance and stops following the keyboard. */
    public void destroy() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        BARS.remove(activity);
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        setKeyboardPadding(activity, 0);
    }

    private void fitKeyboard() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int covered = decor.getHeight() - visible.bottom;
        setKeyboardPadding(activity, covered > decor.getHeight() / 5 ? covered : 0);
    }

    private void setKeyboardPadding(Activity activity, int keyboardHeight) {
        View content = contentView(activity);
        if (content != null && contentPadding >= 0 && content.getPaddingBottom() != contentPadding + keyboardHeight) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
                    contentPadding + keyboardHeight);
        }
    }

    private static View contentView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
