package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmerel.crowdfunding.AppTest;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.ui.order.SubmitOrderActivity;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Steps the order and address tests share: addresses and orders made through the app's screens, list rows. */
abstract class OrderBase extends AppTest {

    /** Adds an address through the add form (the first one becomes the default). */
    void addAddress(String name, String houseNumber) {
        AddAddressActivity add = open(AddAddressActivity.class);
        type(add, R.id.edit_updateadress_name, name);
        type(add, R.id.edit_updateadress_phone, "13800000000");
        type(add, R.id.edit_updateadress_adress, "北京市朝阳区");
        type(add, R.id.edit_updateadress_details, houseNumber);
        click(add, R.id.btn_updateadress_commit);
        waitFor(add::isFinishing);
    }

    /** Opens the order screen for a goods, which makes an unpaid order, and returns the order the server holds. */
    Map<String, Object> buy(int goodsId) {
        Bundle extras = new Bundle();
        extras.putInt("goodsid", goodsId);
        SubmitOrderActivity submit = open(SubmitOrderActivity.class, extras);
        return orderShown(submit, R.id.tv_submitorder_ordernum);
    }

    /** The server's order whose number the screen shows ("订单号:N"). */
    static Map<String, Object> orderShown(Activity activity, int id) {
        waitFor(() -> text(activity.getWindow().getDecorView(), id).startsWith("订单号:"));
        String number = text(activity.getWindow().getDecorView(), id).substring(4);
        synchronized (server) {
            return server.orders.stream().filter(o -> number.equals(o.get("orderNumber"))).findFirst().get();
        }
    }

    static void setStatus(Map<String, Object> order, int status) {
        synchronized (server) {
            order.put("status", status);
        }
    }

    static Object field(Map<String, Object> record, String key) {
        synchronized (server) {
            return record.get(key);
        }
    }

    /** The row of a list whose view {@code id} shows {@code text}, laid out first; null if none. */
    static View row(Activity activity, int list, int id, String text) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            View view = child.findViewById(id);
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    static View waitForRow(Activity activity, int list, int id, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = row(activity, list, id, text)) != null);
        return found[0];
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the pay dialog with the screen's pay button and picks one of its options. */
    static void pay(FragmentActivity activity, int button, int option) {
        click(activity, button);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("payOrderDialog");
        tap(dialog.getDialog().findViewById(option));
    }
}
