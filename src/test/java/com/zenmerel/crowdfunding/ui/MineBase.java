package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.zenmerel.crowdfunding.AppTest;
import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the "me" tab and wallet tests: the tab, list rows, dialogs and referral income held by the server. */
public abstract class MineBase extends AppTest {

    /** The home screen on its "我的" tab, once the counters have come (they store the agent flag, here first -1). */
    protected MainActivity openMine() {
        SPUtils.getInstance().put("isDaili", -1);
        MainActivity main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(MainActivity.THIRD).performClick();
        waitFor(() -> SPUtils.getInstance().getInt("isDaili", 0) != -1);
        return main;
    }

    /** Shows another tab and this one again, which refetches the counters. */
    protected static void showAgain(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.main_tablayout);
        tabs.getChildAt(MainActivity.FIRST).performClick();
        tabs.getChildAt(MainActivity.THIRD).performClick();
    }

    /** The list, laid out so that its rows are bound. */
    protected static ViewGroup laidOut(Activity activity, int listId) {
        ViewGroup list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The list's row showing the text, or null. */
    protected static View row(Activity activity, int listId, String text) {
        ViewGroup list = laidOut(activity, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown dialog's window. */
    protected static View dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int userId(String phone) {
        synchronized (server) {
            return (Integer) server.user(phone).get("userId");
        }
    }

    /** A user the agent referred, with a paid order of the given total (the agent earns a share of it). */
    protected static void referred(String agentPhone, String nick, double paid) {
        synchronized (server) {
            int id = 900000 + server.users.size();
            server.users.add(map("userId", id, "referrerId", userId(agentPhone), "nickName", nick, "filePath", ""));
            server.orders.add(map("userId", id, "status", 1, "totalPrice", paid, "crtTime", "2026-01-01 10:00:00"));
        }
    }

    protected static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
