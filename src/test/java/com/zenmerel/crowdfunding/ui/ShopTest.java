/*
 * Tests of the shop home, the city picker, the category screens and the goods search, built on
 * ShopBase steps. shop() writes the city name and adcode into preferences before opening the shop,
 * waitShown and shown find visible text after a tall layout, tap climbs to the nearest clickable
 * ancestor, and startedWith checks the next intent's target and int extra. The expectations follow
 * the test server's data for each city: Shenzhen (440300) lists car-service goods, while Beijing
 * (110000) lists the hotpot set.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.ui.goodsdetails.GoodsDetailsActivity;
import com.zenmerel.crowdfunding.ui.shangcheng.StoreDetailsActivity;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SH1-SH4: the shop home by its city, choosing the city, categories and their stores, searching goods. */
public class ShopTest extends ShopBase {

    @Test
    public void homeShowsTheCitysCategoriesGoodsAndStores() {
        MyShopstoreActivity shop = shop("深圳", "440300");
        waitShown(shop, "标准洗车一次");
        assertEquals("深圳", text(shop.getWindow().getDecorView(), R.id.tv_shopindex_city));
        assertTrue(shown(shop, "汽车服务") != null && shown(shop, "全部分类") != null && shown(shop, "小保养套餐") != null);
        // Goods from the Beijing data must not appear in the Shenzhen home.
        assertNull(shown(shop, "双人涮肉套餐"));
        assertEquals(4, ((RecyclerView) shop.findViewById(R.id.recy_shopindex)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) shop.findViewById(R.id.recy_shopindex_recomdstore)).getAdapter().getItemCount());
        // The category count is recorded so it can be compared after the row is bound again, which
        // shows that rebinding does not add categories a second time.
        int types = ((RecyclerView) shop.findViewById(R.id.recy_shopindex_classfy)).getAdapter().getItemCount();
        // the category row bound again, as when it scrolls back into view
        ((RecyclerView) shop.findViewById(R.id.recy_shopindex)).getAdapter().notifyDataSetChanged();
        shown(shop, "全部分类");
        assertEquals(types, ((RecyclerView) shop.findViewById(R.id.recy_shopindex_classfy)).getAdapter().getItemCount());
        tap(shown(shop, "标准洗车一次"));
        // Tapping the car-wash goods must open its details with goodsid 1.
        assertEquals(1, startedWith(GoodsDetailsActivity.class, "goodsid"));
    }

    @Test
    public void choosingTheShopCityReloadsTheHome() {
        // The controller is built directly rather than through shop() so that this very instance
        // can be paused, resumed and destroyed.
        ActivityController<MyShopstoreActivity> controller = Robolectric.buildActivity(MyShopstoreActivity.class).setup();
        try {
            MyShopstoreActivity shop = controller.get();
            SPUtils.getInstance().put("cityStoreCode", "440300");
            waitShown(shop, "标准洗车一次");
            click(shop, R.id.ll_shopindex_dingwei);
            Activity location = openStarted();
            waitShown(location, "郑州");
            GridView hot = (GridView) location.findViewById(R.id.item_header_city_gridview);
            // Position 1 of the hot-city grid is the city whose code 110000 is asserted next.
            hot.performItemClick(null, 1, 1);
            assertTrue(location.isFinishing());
            assertEquals("110000", SPUtils.getInstance().getString("cityStoreCode"));
            // Pausing and resuming makes the home reload with the newly stored city code.
            controller.pause().resume();
            waitShown(shop, "双人涮肉套餐");
            assertEquals("北京", text(shop.getWindow().getDecorView(), R.id.tv_shopindex_city));
            assertNull(shown(shop, "标准洗车一次"));
        } finally {
            // The finally block tears the activity down even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aCategoryListsItsSubcategoriesAndTheirStores() {
        MyShopstoreActivity shop = shop("北京", "110000");
        tap(waitShown(shop, "汽车服务"));
        Activity classify = openStarted();
        waitShown(classify, "保养维修");
        // Switching the top category to "美食" must replace the subcategories, so "保养维修" disappears.
        tap(shown(classify, "美食"));
        tap(waitShown(classify, "火锅"));
        assertNull(shown(classify, "保养维修"));
        Activity stores = openStarted();
        tap(waitShown(stores, "老北京铜锅涮肉"));
        // The store row opens store details with businessid 3.
        assertEquals(3, startedWith(StoreDetailsActivity.class, "businessid"));
    }

    @Test
    public void searchShowsTheMatchingGoods() {
        MyShopstoreActivity shop = shop("深圳", "440300");
        click(shop, R.id.btn_shopindex_search);
        Activity search = openStarted();
        // The search screen shows its suggested keywords before anything is typed.
        waitShown(search, "轮胎");
        type(search, R.id.edit_storesearch, "洗车");
        click(search, R.id.btn_storesearch_search);
        Activity result = openStarted();
        tap(waitShown(result, "标准洗车一次"));
        // A goods item that does not match "洗车" must not be in the results.
        assertNull(shown(result, "全车打蜡"));
        assertEquals(1, startedWith(GoodsDetailsActivity.class, "goodsid"));
    }

    @Test
    public void blankSearchIsRefused() {
        MyShopstoreActivity shop = shop("深圳", "440300");
        click(shop, R.id.btn_shopindex_search);
        Activity search = openStarted();
        // A keyword of only spaces counts as empty and is refused with a toast.
        type(search, R.id.edit_storesearch, "  ");
        click(search, R.id.btn_storesearch_search);
        waitForToast("搜索关键字不能为空");
    }
}
