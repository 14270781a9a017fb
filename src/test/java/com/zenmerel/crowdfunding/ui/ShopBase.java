package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.AppTest;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the shop, goods and rescue tests share: the shop screen, shown texts, the user's relations on the server, a picked photo. */
abstract class ShopBase extends AppTest {

    /** The shop (MyFragment's entry) with its home tab for the given shop city. */
    MyShopstoreActivity shop(String city, String adcode) {
        SPUtils.getInstance().put("cityStoreName", city);
        SPUtils.getInstance().put("cityStoreCode", adcode);
        return open(MyShopstoreActivity.class);
    }

    /** The shop's "我的" tab: clicks its entry and opens the screen it starts. */
    Activity fromMine(int entry) {
        MyShopstoreActivity shop = shop("深圳", "440300");
        tap(((ViewGroup) shop.findViewById(R.id.store_tablayout)).getChildAt(1));
        click(shop, entry);
        return openStarted();
    }

    /** The view showing exactly this text, the screen laid out tall first so that list rows are bound; null if none. */
    static TextView shown(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        layOut(decor, 6000);
        return find(decor, text);
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView waitShown(Activity activity, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = shown(activity, text)) != null);
        return found[0];
    }

    /** A tap on the view, or on the nearest enclosing view that listens for taps (a row). */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started screen, checked to be the given one; its int extra. */
    int startedWith(Class<? extends Activity> screen, String key) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getIntExtra(key, -1);
    }

    /** The ids of a relation ("favGoods", "attention", "browseGoods") the server holds for the user. */
    static List<Integer> relation(String kind, String phone) {
        synchronized (server) {
            return new ArrayList<>(server.relations.getOrDefault(kind + ":" + server.user(phone).get("userId"), new ArrayList<>()));
        }
    }

    static void relate(String kind, String phone, int id) {
        synchronized (server) {
            server.relations.computeIfAbsent(kind + ":" + server.user(phone).get("userId"), k -> new ArrayList<>()).add(id);
        }
    }

}
