package com.zenmerel.crowdfunding.base;

import android.os.Bundle;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.FinishActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's screens. While alive each one is in FinishActivityManager and, if it has
 * @Subscribe methods, registered with EventBus. Sets the dark-font status bar through ImmersionBar.
 */
public class BaseActivity extends SupportActivity implements IBaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FinishActivityManager.getManager().addActivity(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .flymeOSStatusBarFontColor(R.color.all_textcolor)
                .init();
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        FinishActivityManager.getManager().removeActivity(this);
        ImmersionBar.with(this).destroy();
    }

    /**
     * EventBus refuses to register a class without @Subscribe methods.
     */
    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        onWidgetClick(view);
    }

    @Override
    public void onWidgetClick(View view) {
    }
}
