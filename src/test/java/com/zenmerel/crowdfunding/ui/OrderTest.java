/*
 * Covers the newer order flow: from GoodsDetailsActivity's buy button to SubmitOrderActivity, the
 * MyOrder2Activity lists by ordertype, and the detail screens for pending, unused and used orders.
 * Tests place an order in a list by setting its status on the server with setStatus, find rows by
 * product title, and then check either the server record or the Intent the app started. The
 * helpers wrap the newer list's view ids, which differ from those of the legacy list.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.ui.goodsdetails.GoodsDetailsActivity;
import com.zenmerel.crowdfunding.ui.order.HaveusedOrderDetailsActivity;
import com.zenmerel.crowdfunding.ui.order.MyOrder2Activity;
import com.zenmerel.crowdfunding.ui.order.ObligationDetailsActivity;
import com.zenmerel.crowdfunding.ui.order.SubmitOrderActivity;
import com.zenmerel.crowdfunding.ui.order.UnusedOrderDetailsActivity;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** O1-O5: buying a goods, my orders by status, and the pending, unused and used order screens. */
public class OrderTest extends OrderBase {

    /**
     * Opens MyOrder2Activity for the given ordertype. In these tests, 0 lists status 0, 1 lists
     * status 1, 3 lists status 2, and 4 lists both status 0 and status 2.
     */
    private MyOrder2Activity myOrders(int type) {
        Bundle extras = new Bundle();
        extras.putInt("ordertype", type);
        return open(MyOrder2Activity.class, extras);
    }

    /**
     * Waits until the newer list shows a row titled title and returns that row.
     */
    private static View orderRow(Activity list, String title) {
        return waitForRow(list, R.id.recy_orderlist2, R.id.tv_orderitem2_product_tittle, title);
    }

    /**
     * The started Intent only names its component, so the test compares class names.
     */
    private static void assertOpened(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void buyNowWithPickedAddressAndQuantity() {
        // The first address becomes the default, so 张三 is shown until 李四 is picked from the
        // address list. One tap on the add button takes the quantity from 1 to 2. Paying through
        // the alipays route then leaves the order at status 0 on the server while the screen stays
        // open.
        signIn();
        addAddress("张三", "1号楼101");
        addAddress("李四", "2号楼202");
        Bundle extras = new Bundle();
        extras.putInt("goodsid", 1);
        click(open(GoodsDetailsActivity.class, extras), R.id.btn_goodsdetails_buynow);
        FragmentActivity submit = (FragmentActivity) openStarted();
        Map<String, Object> order = orderShown(submit, R.id.tv_submitorder_ordernum);
        assertEquals("张三", text(submit.getWindow().getDecorView(), R.id.tv_orderinfo_receive_name));

        click(submit, R.id.ll_orderinfo_address_container);
        Activity addresses = openStarted();
        tap(waitForRow(addresses, R.id.recy_wyaddress, R.id.tv_addressitem_name, "李四"));
        waitFor(() -> "李四".equals(text(submit.getWindow().getDecorView(), R.id.tv_orderinfo_receive_name)));
        assertEquals("李四", field(order, "addrName"));

        click(submit, R.id.img_submitorder_num_add);
        // Two units give ¥59.8, which is 29.9 each.
        assertEquals("¥59.8", text(submit.getWindow().getDecorView(), R.id.tv_submitorder_totalprice));

        // With isDaili set to 1 before the balance option is picked, the test expects the
        // balance-not-open toast.
        SPUtils.getInstance().put("isDaili", 1);
        pay(submit, R.id.btn_submitorder_pay, R.id.img_payorder_yuer);
        waitForToast("余额支付暂未开通");

        // With an app for the alipays scheme the order goes to the Alipay SDK, which answers unpaid here.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        pay(submit, R.id.btn_submitorder_pay, R.id.img_payorder_zhifubao);
        // The new quantity reaches the server asynchronously after the pay pick, so the test waits
        // for goodsNum 2 before checking totalPrice.
        waitFor(() -> Integer.valueOf(2).equals(field(order, "goodsNum")));
        assertEquals(59.8, (Double) field(order, "totalPrice"), 0.001);
        // A toast other than the balance one shows that the payment attempt has come back before
        // the status is read.
        waitFor(() -> !"余额支付暂未开通".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, field(order, "status"));
        assertFalse(submit.isFinishing());

        // The goods give 1 元 each: two of them, 2 元 on the order's details.
        Bundle ids = new Bundle();
        ids.putInt("orderId", (Integer) order.get("orderId"));
        ObligationDetailsActivity details = open(ObligationDetailsActivity.class, ids);
        // "X2" matches the quantity of 2 set on the submit screen.
        waitFor(() -> text(details, R.id.tv_obligation_product_num).equals("X2"));
        assertEquals("本单公司捐出2.0", text(details, R.id.tv_haveused_top));
    }

    @Test
    public void payWithoutAddressIsRefused() {
        // With no address, the pay button shows the fill-in-address toast and no pay dialog is
        // added.
        signIn();
        Bundle extras = new Bundle();
        extras.putInt("goodsid", 1);
        SubmitOrderActivity submit = open(SubmitOrderActivity.class, extras);
        // orderShown waits for the order number, so the screen has loaded before pay is pressed.
        orderShown(submit, R.id.tv_submitorder_ordernum);
        click(submit, R.id.btn_submitorder_pay);
        waitForToast("请填写收货地址");
        assertNull(submit.getSupportFragmentManager().findFragmentByTag("payOrderDialog"));
    }

    @Test
    public void ordersByStatusWithCancelAndReview() {
        // Ordertype 4 lists both orders. Tab 4 keeps only the status-2 order, and its review
        // button starts EvaluateActivity with the bought goods id 2 and the orderId. Tab 2 lists
        // the unpaid order, and cancelling it sets status 4.
        signIn();
        Map<String, Object> unpaid = buy(1);
        Map<String, Object> used = buy(2);
        setStatus(used, 2);
        MyOrder2Activity list = myOrders(4);
        orderRow(list, "标准洗车一次");
        orderRow(list, "全车打蜡");

        click(list, R.id.btn_order2_tab4);
        tap(orderRow(list, "全车打蜡").findViewById(R.id.btn_orderitem2_qupingjia));
        // The used row was already awaited, so the unpaid row must already be gone after the
        // switch to tab 4.
        assertNull(row(list, R.id.recy_orderlist2, R.id.tv_orderitem2_product_tittle, "标准洗车一次"));
        Intent review = nextStarted();
        assertOpened(EvaluateActivity.class, review);
        assertEquals(2, review.getIntExtra("productId", 0));
        assertEquals(used.get("orderId"), review.getIntExtra("orderId", 0));

        click(list, R.id.btn_order2_tab2);
        tap(orderRow(list, "标准洗车一次").findViewById(R.id.btn_orderitem2_cancleorder));
        waitFor(() -> row(list, R.id.recy_orderlist2, R.id.tv_orderitem2_product_tittle, "标准洗车一次") == null);
        assertEquals(4, field(unpaid, "status"));
    }

    @Test
    public void pendingOrderCancelledFromItsDetails() {
        // Tapping a row in the ordertype 0 list opens ObligationDetailsActivity. Its number label
        // uses the full-width colon "订单号：", unlike the "订单号:" that orderShown reads on the submit
        // screen.
        signIn();
        Map<String, Object> order = buy(1);
        MyOrder2Activity list = myOrders(0);
        tap(orderRow(list, "标准洗车一次"));
        ObligationDetailsActivity details = (ObligationDetailsActivity) openStarted();
        waitFor(() -> ("订单号：" + field(order, "orderNumber")).equals(text(details.getWindow().getDecorView(), R.id.tv_obligation_ordernum)));
        pay(details, R.id.btn_obligation_topay, R.id.img_payorder_zhifubao);
        // No app answers the alipays scheme in this test, so picking img_payorder_zhifubao gives
        // the not-installed toast.
        waitForToast("未安装支付宝，无法选择支付宝支付！");

        click(details, R.id.btn_obligation_cancleorder);
        waitFor(details::isFinishing);
        assertEquals(4, field(order, "status"));
        assertNull(row(list, R.id.recy_orderlist2, R.id.tv_orderitem2_product_tittle, "标准洗车一次"));
    }

    @Test
    public void unusedOrderShowsRedeemCode() {
        // A status-1 order under ordertype 1 opens UnusedOrderDetailsActivity, which shows the
        // server's validCode and a remaining count of 1.
        signIn();
        Map<String, Object> order = buy(1);
        setStatus(order, 1);
        tap(orderRow(myOrders(1), "标准洗车一次"));
        Activity details = openStarted();
        assertEquals(UnusedOrderDetailsActivity.class, details.getClass());
        waitFor(() -> field(order, "validCode").equals(text(details.getWindow().getDecorView(), R.id.tv_unused_checkcode)));
        assertEquals("未使用（1份）", text(details.getWindow().getDecorView(), R.id.tv_unused_remain));
    }

    @Test
    public void usedOrderLeadsToReview() {
        // A status-2 order under ordertype 3 opens HaveusedOrderDetailsActivity. Its review button
        // starts EvaluateActivity with productId 2 and the order's orderId.
        signIn();
        Map<String, Object> order = buy(2);
        setStatus(order, 2);
        tap(orderRow(myOrders(3), "全车打蜡"));
        Activity details = openStarted();
        assertEquals(HaveusedOrderDetailsActivity.class, details.getClass());
        waitFor(() -> field(order, "validCode").equals(text(details.getWindow().getDecorView(), R.id.tv_haveused_checkcode)));
        click(details, R.id.btn_haveused_topingjia);
        Intent review = nextStarted();
        assertOpened(EvaluateActivity.class, review);
        assertEquals(2, review.getIntExtra("productId", 0));
        assertEquals(order.get("orderId"), review.getIntExtra("orderId", 0));
    }
}
