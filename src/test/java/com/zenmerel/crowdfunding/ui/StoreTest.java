/*
 * Tests of store details, following stores, the followed-stores list and the merchant application,
 * built on ShopBase. Follow state is read from the server through relation, which copies the id
 * list stored under "attention" and the user's id, and relate seeds that list before a test. The
 * merchant test fills the form, picks a type in a dialog, an address on a place-search screen and
 * a photo, and then reads the first record in the server's applications list.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.ui.shangcheng.StoreDetailsActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SH5-SH8: a store's goods and business details, following stores, my followed stores, the merchant application. */
public class StoreTest extends ShopBase {

    @Test
    public void aStoreShowsItsGoodsByCategoryAndItsDetails() {
        MyShopstoreActivity shop = shop("深圳", "440300");
        waitShown(shop, "标准洗车一次");
        ViewGroup stores = shop.findViewById(R.id.recy_shopindex_recomdstore);
        // The first recommended store's image opens that store's details.
        tap(stores.getChildAt(0).findViewById(R.id.img_shop_recomdstore1));
        Activity store = openStarted();
        waitShown(store, "车之家洗车店");
        waitShown(store, "标准洗车一次");
        // The "美容" category tab filters the goods, so the car wash disappears and the wax job
        // appears.
        tap(shown(store, "美容"));
        waitShown(store, "全车打蜡");
        assertNull(shown(store, "标准洗车一次"));
        // Tab 1 switches to the business details: address and service list.
        tap(((ViewGroup) store.findViewById(R.id.tab_storedetails)).getChildAt(1));
        waitShown(store, "深圳市南山区科技园路1号");
        assertTrue(shown(store, "洗车 打蜡 内饰清洁") != null);
    }

    @Test
    public void followAndUnfollowAStore() {
        String phone = signIn();
        Bundle extras = new Bundle();
        extras.putInt("businessid", 2);
        StoreDetailsActivity store = open(StoreDetailsActivity.class, extras);
        waitShown(store, "安途汽修");
        click(store, R.id.btn_storedetails_attente);
        waitShown(store, "已关注");
        // After following, the user's attention list must hold exactly store 2; the second click
        // must empty it again.
        assertEquals(Collections.singletonList(2), relation("attention", phone));
        click(store, R.id.btn_storedetails_attente);
        waitShown(store, "关注");
        assertTrue(relation("attention", phone).isEmpty());
    }

    @Test
    public void myFollowedStoresListAndUnfollow() {
        String phone = signIn();
        // Seeding a follow of store 1 makes the followed list non-empty without using the UI.
        relate("attention", phone, 1);
        Activity followed = fromMine(R.id.ll_shopmy_attention);
        TextView name = waitShown(followed, "车之家洗车店");
        // The cancel button is looked up in the row two levels above the store name.
        tap(((View) name.getParent().getParent()).findViewById(R.id.btn_shop_recomdstore_cancel));
        waitFor(() -> shown(followed, "车之家洗车店") == null);
        assertTrue(relation("attention", phone).isEmpty());
    }

    @Test
    public void merchantApplicationReachesTheServer() throws Exception {
        String phone = signIn();
        FragmentActivity enter = (FragmentActivity) fromMine(R.id.ll_shopmy_businessenter);
        type(enter, R.id.edit_businenter_shopname, "好运洗车");
        type(enter, R.id.edit_businenter_ownername, "王五");
        type(enter, R.id.edit_businenter_phone, "13912345678");
        type(enter, R.id.edit_businenter_detailaddress, "A座101");
        click(enter, R.id.tv_businenter_shoptype);
        waitFor(() -> enter.getSupportFragmentManager().findFragmentByTag("plateCityDialog") != null);
        // The choices live in the dialog's own window, so they are searched from that window's
        // decor view.
        View dialog = ((DialogFragment) enter.getSupportFragmentManager().findFragmentByTag("plateCityDialog")).getDialog().getWindow().getDecorView();
        tap(find(dialog, "餐饮"));
        tap(dialog.findViewById(R.id.btn_platecity_check));

        click(enter, R.id.edit_businenter_shopaddress);
        Activity poi = openStarted();
        type(poi, R.id.edit_searchpoi_keyword, "科技园");
        tap(waitShown(poi, "科技园东门"));
        // The picked place's description is kept to compare against the form field and the stored
        // address.
        String picked = text(poi.getWindow().getDecorView(), R.id.tv_searchpoi_describe);
        click(poi, R.id.btn_searchpoi_commit);
        assertTrue(poi.isFinishing());
        assertEquals(picked, text(enter.getWindow().getDecorView(), R.id.edit_businenter_shopaddress));

        tap(((ViewGroup) enter.findViewById(R.id.grid_businenter_prove)).getChildAt(0).findViewById(R.id.img_ninegrid_item));
        pickPicture(enter);
        click(enter, R.id.btn_businenter_enter);
        waitForToast("提交商家入驻申请成功");
        synchronized (server) {
            Map<String, Object> applied = server.applications.get(0);
            assertEquals(server.user(phone).get("userId"), applied.get("userId"));
            assertEquals("餐饮", applied.get("operateTypeName"));
            // The stored address is the picked place, a space, then the detail address typed
            // earlier.
            assertEquals(picked + " A座101", applied.get("address"));
            // A qualification path under "upload/" shows the picked photo was uploaded before the
            // application was sent.
            assertTrue(applied.get("qualification").toString().startsWith("upload/"));
            assertTrue(Double.parseDouble(applied.get("axisX").toString()) > 100);
        }
    }

    @Test
    public void emptyMerchantApplicationIsRefused() {
        signIn();
        Activity enter = fromMine(R.id.ll_shopmy_businessenter);
        click(enter, R.id.btn_businenter_enter);
        // With an empty form, the first check to fail is the missing shop name.
        waitForToast("请先输入店铺名称");
    }
}
