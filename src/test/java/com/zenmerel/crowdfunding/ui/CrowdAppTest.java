package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.AppTest;
import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.dialogfragment.OptionsDialog;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the crowdfunding job tests: the home screen kept to resume it, list rows, picked pictures, raises. */
public abstract class CrowdAppTest extends AppTest {

    private static int raiseIds = 900000;
    protected ActivityController<MainActivity> main;

    @After
    public void destroyMain() {
        if (main != null && !main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    /** The home screen on the given tab (0 crowd, 1 salvation, 2 my). */
    protected MainActivity openMain(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.main_tablayout)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** Signs in and stores whether the vehicle information is complete, on the server and on the phone. */
    protected String signIn(boolean perfectInfo) {
        String phone = signIn();
        synchronized (server) {
            server.user(phone).put("isAuthCarInfo", perfectInfo ? 1 : 0);
        }
        SPUtils.getInstance().put("isPerfectInfo", perfectInfo ? 1 : 0);
        return phone;
    }

    /** The texts of the given view in every row. */
    protected static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        list.scrollToPosition(0);
        layOut(list, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Swipes the list up to its last row, which asks a paged list for more. */
    protected static void scrollToEnd(RecyclerView list) {
        layOut(list, 400);
        list.scrollBy(0, 100000);
    }

    /** Adds a raise of the given type, city, owner and status ("1" approved) to the server stand-in, newest first. */
    protected static int addRaise(int type, String adcode, String title, Object userId, String status) {
        synchronized (server) {
            int id = ++raiseIds;
            Map<String, Object> raise = new LinkedHashMap<>();
            raise.put("cfId", id);
            raise.put("type", type);
            raise.put("userId", userId);
            raise.put("title", title);
            raise.put("details", "<p>" + title + "</p>");
            raise.put("logoOne", "seed/raise1.png");
            raise.put("logo", "seed/raise1.png");
            raise.put("money", "1000");
            raise.put("typeName", "交通事故");
            raise.put("adcode", adcode);
            raise.put("cityName", "测试市");
            raise.put("submitTime", "");
            raise.put("status", status);
            server.raises.add(0, raise);
            return id;
        }
    }

    /** The raise the server holds under this title. */
    protected static Map<String, Object> raise(String title) {
        synchronized (server) {
            for (Map<String, Object> raise : server.raises) {
                if (title.equals(raise.get("title"))) {
                    return raise;
                }
            }
            return null;
        }
    }

    /** Taps the row whose view textId shows this text. */
    protected static void clickRow(RecyclerView list, int textId, String text) {
        waitFor(() -> rowTexts(list, textId).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** The list of an IndexableLayout. */
    protected static RecyclerView indexedList(Activity activity, int layoutId) {
        return (RecyclerView) ((ViewGroup) activity.findViewById(layoutId)).getChildAt(0);
    }

    /** Taps the cell of a grid whose view textId shows this text. */
    protected static void clickCell(ViewGroup grid, int textId, String text) {
        waitFor(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView view = grid.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /** Picks this label in the options sheet the screen opens, and confirms. */
    protected static void chooseOption(FragmentActivity activity, String label) {
        OptionsDialog[] dialog = new OptionsDialog[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof OptionsDialog && f.getView() != null) {
                    dialog[0] = (OptionsDialog) f;
                }
            }
            return dialog[0] != null;
        });
        clickCell(dialog[0].getView().findViewById(R.id.grid_platecity), R.id.tv_platecity_item, label);
        dialog[0].getView().findViewById(R.id.btn_platecity_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add cell of a picture grid, picks one picture and waits for the screen to take it. */
    protected static void addPicture(Activity activity, int gridId) {
        ViewGroup grid = activity.findViewById(gridId);
        int cells = grid.getChildCount();
        grid.getChildAt(cells - 1).findViewById(R.id.img_ninegrid_item).performClick();
        pickPicture(activity);
        waitFor(() -> grid.getChildCount() == cells + 1);
    }

    /** Waits until the loading dialog of the last request has closed. */
    protected static void waitForLoading() {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
