/*
 * Exercises the goods details screen and the shop's personal lists against the test server, using
 * ShopBase helpers such as signIn, relate, relation, fromMine and waitShown. Details open with a
 * "goodsid" extra. Favouriting and browsing write per-user relations that the test reads back.
 * Reviews go through a used order the test puts straight into the server's order list and opens
 * with its review button shown. The server's collections are only read or changed while holding
 * the lock on server.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.ui.goodsdetails.GoodsDetailsActivity;
import com.zenmerel.crowdfunding.ui.order.HaveusedOrderDetailsActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1-G6: goods details and their tabs, favourites, all reviews, my favourite and browsed goods, reviewing a used order. */
public class GoodsTest extends ShopBase {

    /**
     * Opens the details screen for goods the server holds, with the id passed as the "goodsid"
     * extra.
     */
    private GoodsDetailsActivity goods(int id) {
        Bundle extras = new Bundle();
        extras.putInt("goodsid", id);
        return open(GoodsDetailsActivity.class, extras);
    }

    @Test
    public void detailsShowThreeSectionsTheTabsScrollTo() {
        GoodsDetailsActivity goods = goods(2);
        waitShown(goods, "全车打蜡");
        // The price and the donation line must be on screen once the title is.
        assertTrue(shown(goods, "¥128") != null && shown(goods, "本单捐给红十字会5元") != null);
        waitShown(goods, "商品详情\n\n进口车蜡，持久光亮。");
        RecyclerView list = goods.findViewById(R.id.recy_goodsdetails);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // a list far shorter than its sections, so that each tab has to scroll
        list.getLayoutParams().height = 40;
        list.requestLayout();
        click(goods, R.id.ll_goodsdetails_xiangqing);
        // The details tab scrolls the list so that its third item (index 2) is first and turns its
        // own label green; the review tab then brings item 1 to the top.
        assertEquals(2, manager.findFirstVisibleItemPosition());
        assertEquals(ContextCompat.getColor(goods, R.color.green_textcolor),
                ((TextView) goods.findViewById(R.id.tv_goodsdetails_xinagqing)).getCurrentTextColor());
        click(goods, R.id.ll_goodsdetails_pingjia);
        assertEquals(1, manager.findFirstVisibleItemPosition());
    }

    @Test
    public void detailsWithoutGoodsIdSurviveATabTap() {
        // Opened without the extra, the screen warns by toast, and tapping a tab must still not
        // throw.
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class);
        waitForToast("未获取商品ID，请重试");
        click(goods, R.id.ll_goodsdetails_xiangqing);
    }

    @Test
    public void favouriteAndUnfavourite() {
        String phone = signIn();
        GoodsDetailsActivity goods = goods(2);
        waitShown(goods, "全车打蜡");
        // Each tap toggles the favourite, which the star icon and the server relation both
        // reflect.
        click(goods, R.id.ll_goodsdetails_collect);
        waitFor(() -> icon(goods) == R.mipmap.icon_star_check);
        assertEquals(Collections.singletonList(2), relation("favGoods", phone));
        click(goods, R.id.ll_goodsdetails_collect);
        waitFor(() -> icon(goods) == R.mipmap.icon_details_collect);
        assertTrue(relation("favGoods", phone).isEmpty());
    }

    /**
     * Returns the resource id the collect icon's drawable was made from, so it can be compared
     * with mipmap ids.
     */
    private static int icon(Activity goods) {
        return shadowOf(((ImageView) goods.findViewById(R.id.img_goodsdetails_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void allReviewsOfGoods() {
        // Both reviews are put at the front, so the later one, which the test waits for, is listed
        // first and the header counts 2.
        synchronized (server) {
            server.goodsComments.add(0, comment("车友甲", "换机油很快"));
            server.goodsComments.add(0, comment("车友乙", "保养很专业"));
        }
        GoodsDetailsActivity goods = goods(3);
        waitShown(goods, "保养很专业");
        assertTrue(shown(goods, "产品评价(2)") != null);
        tap(goods.findViewById(R.id.btn_goodsdetails_allevaluate));
        Activity all = openStarted();
        waitShown(all, "换机油很快");
        assertTrue(shown(all, "车友乙") != null);
    }

    /**
     * Builds a review record with the fields the server keeps for goods comments, tied to goods 3
     * and rated 5, with no picture.
     */
    private static Map<String, Object> comment(String user, String text) {
        Map<String, Object> c = new HashMap<>();
        c.put("goodsId", 3);
        c.put("userName", user);
        c.put("userPic", "");
        c.put("comment", text);
        c.put("grate", 5);
        c.put("showPic", "");
        c.put("crtTime", "2026-01-02 10:00:00");
        return c;
    }

    @Test
    public void myFavouriteGoodsListAndCancel() {
        String phone = signIn();
        // The favourite is seeded on the server instead of being made through the details screen.
        relate("favGoods", phone, 1);
        Activity favourites = fromMine(R.id.ll_shopmy_collect);
        TextView title = waitShown(favourites, "标准洗车一次");
        // The cancel button lives in the same row as the title, two parents above the text view.
        tap(((View) title.getParent().getParent()).findViewById(R.id.btn_collectgoods_cancel));
        waitFor(() -> shown(favourites, "标准洗车一次") == null);
        assertTrue(relation("favGoods", phone).isEmpty());
    }

    @Test
    public void browsedGoodsListAndClearing() {
        String phone = signIn();
        // Opening the goods' details is what records it as browsed; the title bar's right button
        // then clears the whole history.
        waitShown(goods(3), "小保养套餐");
        Activity browsed = fromMine(R.id.ll_shopmy_browse);
        waitShown(browsed, "小保养套餐");
        click(browsed, R.id.title_right_one_tv);
        waitFor(() -> shown(browsed, "小保养套餐") == null);
        assertTrue(relation("browseGoods", phone).isEmpty());
    }

    @Test
    public void reviewAUsedOrder() throws Exception {
        Map<String, Object> order = usedOrder(signIn());
        Activity evaluate = fromOrder(order);
        // The fourth star (child index 3) gives the rating of 4 checked below.
        tap(((ViewGroup) evaluate.findViewById(R.id.star_evaluate)).getChildAt(3));
        type(evaluate, R.id.edit_evaluate_comment, "洗得很干净");
        // The picture is added through the first cell of the nine-picture grid.
        tap(((ViewGroup) evaluate.findViewById(R.id.grid_evaluate)).getChildAt(0).findViewById(R.id.img_ninegrid_item));
        pickPicture(evaluate);
        click(evaluate, R.id.title_right_one_tv);
        waitFor(evaluate::isFinishing);
        synchronized (server) {
            // A new review is put at the front of the server's comments.
            Map<String, Object> review = server.goodsComments.get(0);
            assertEquals(order.get("orderId"), review.get("orderId"));
            assertEquals(4, review.get("grate"));
            assertEquals("洗得很干净", review.get("comment"));
            assertTrue(review.get("showPic").toString().startsWith("upload/"));
            // The order map is the same object the server keeps, so reading it here shows the
            // server marking it reviewed.
            assertEquals(1, order.get("isEval"));
        }
    }

    @Test
    public void emptyReviewIsRefused() {
        // Submitting with no comment text is refused before anything is sent.
        Activity evaluate = fromOrder(usedOrder(signIn()));
        click(evaluate, R.id.title_right_one_tv);
        waitForToast("评价内容不能为空!");
    }

    /** A used, unreviewed order of the user for goods 1, as the server holds one once the code is used. */
    private static Map<String, Object> usedOrder(String phone) {
        Map<String, Object> o = new HashMap<>();
        synchronized (server) {
            // The id grows with the server's order count, so orders made one after another in a
            // run get different ids.
            o.put("orderId", 880000 + server.orders.size());
            o.put("userId", server.user(phone).get("userId"));
            o.put("orderNumber", "20260102100000" + o.get("orderId"));
            o.put("crtTime", "2026-01-02 10:00:00");
            o.put("goodsId", 1);
            o.put("goodsPic", "seed/goods1.png");
            o.put("goodsTitle", "标准洗车一次");
            o.put("goodsPrice", 29.9);
            o.put("goodsNum", 1);
            o.put("totalPrice", 29.9);
            o.put("cfMoney", 1.0);
            o.put("addrId", 0);
            o.put("hasNum", 0);
            o.put("validCode", "12345678");
            o.put("useTime", "2026-01-03 10:00:00");
            o.put("status", 2);
            o.put("isEval", 0);
            // Put at the front of the server's orders, as the newest one.
            server.orders.add(0, o);
        }
        return o;
    }

    /** The used order's screen, as the order list opens it (review offered), and its review button. */
    private Activity fromOrder(Map<String, Object> order) {
        Bundle extras = new Bundle();
        // This flag asks the screen to offer the review button.
        extras.putInt("showpingjia", 1);
        // The id was stored as an int, so it comes back boxed as an Integer.
        extras.putInt("orderId", (Integer) order.get("orderId"));
        HaveusedOrderDetailsActivity used = open(HaveusedOrderDetailsActivity.class, extras);
        waitShown(used, "标准洗车一次");
        click(used, R.id.btn_haveused_topingjia);
        return openStarted();
    }
}
