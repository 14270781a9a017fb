/*
 * Drives the older order screens (MyOrderActivity, OrderDetailsActivity and OrderInfoActivity)
 * against the shared in-memory server, with orders made by the inherited buy step. Each test signs
 * in, keeps the server's order records as maps, acts through list-row buttons or screen buttons,
 * and waits for the view to change before reading a record under the server's lock through field.
 * Rows are found by product title, so in these tests buy(1) is the "标准洗车一次" row and buy(2) is the
 * "全车打蜡" row. Server replies arrive asynchronously, so each check sits behind a waitFor.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.os.Bundle;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.ui.shangcheng.MyOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** O6-O8: the older order screens nothing starts, opened by an intent as the app would. */
public class OrderLegacyTest extends OrderBase {

    /**
     * Opens the list with ordertype 0, which in these tests lists the status-0 orders that buy
     * makes.
     */
    private MyOrderActivity unpaidOrders() {
        Bundle extras = new Bundle();
        extras.putInt("ordertype", 0);
        return open(MyOrderActivity.class, extras);
    }

    @Test
    public void rowButtonActsOnRowTapped() {
        // Two unpaid orders are listed, and the cancel button in the newer order's row must act on
        // that order alone. The newer order goes to status 4 and the older one stays at 0.
        signIn();
        Map<String, Object> first = buy(1);
        Map<String, Object> newest = buy(2);
        MyOrderActivity list = unpaidOrders();
        // Waiting for the older row first means the list has loaded, so the newer row can be
        // looked up at once.
        waitForRow(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "标准洗车一次");
        tap(row(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "全车打蜡").findViewById(R.id.btn_orderitem_cancleorder));
        // The row disappears only after the server answers the cancel, so the status checks come
        // after this wait.
        waitFor(() -> row(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "全车打蜡") == null);
        assertEquals(4, field(newest, "status"));
        assertEquals(0, field(first, "status"));
    }

    @Test
    public void tabPickedWhileLoadingListsOnlyItsOrders() throws InterruptedException {
        // While the server's lock is held, the tab-2 load cannot be answered, so it is still
        // pending when tab 1 is picked again. Tab 1 must end up without the order set to status 1,
        // even if the tab-2 reply arrives late.
        signIn();
        buy(1);
        setStatus(buy(2), 1);
        MyOrderActivity list = unpaidOrders();
        waitForRow(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "标准洗车一次");
        synchronized (server) {
            click(list, R.id.btn_order_tab2);
            click(list, R.id.btn_order_tab1);
        }
        waitForRow(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "标准洗车一次");
        // The sleep and the looper idle give a late tab-2 reply time to reach the list. Without
        // them, the final assertNull could pass before that reply lands.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(row(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "全车打蜡"));
    }

    @Test
    public void receiptConfirmedThenReviewedOrRefundAsked() {
        // Both orders are put at status 2 and listed under ordertype 2. Confirming receipt moves
        // one order to 3, and asking for a refund moves the other to 5. Tab 4 then offers a review
        // of the received order, and the evaluate screen's post sets the record's isEval to 1.
        signIn();
        Map<String, Object> refunded = buy(1);
        Map<String, Object> received = buy(2);
        setStatus(refunded, 2);
        setStatus(received, 2);
        Bundle extras = new Bundle();
        extras.putInt("ordertype", 2);
        MyOrderActivity list = open(MyOrderActivity.class, extras);
        tap(waitForRow(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "全车打蜡").findViewById(R.id.btn_orderitem_confirmreceipt));
        waitFor(() -> row(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "全车打蜡") == null);
        assertEquals(3, field(received, "status"));
        tap(row(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "标准洗车一次").findViewById(R.id.btn_orderitem_askrefund));
        waitFor(() -> row(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "标准洗车一次") == null);
        assertEquals(5, field(refunded, "status"));

        click(list, R.id.btn_order_tab4);
        tap(waitForRow(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "全车打蜡").findViewById(R.id.btn_orderitem_qupingjia));
        // The review button started the evaluate screen, and openStarted brings it up so it can be
        // filled in.
        Activity evaluate = openStarted();
        type(evaluate, R.id.edit_evaluate_comment, "打蜡很亮");
        click(evaluate, R.id.title_right_one_tv);
        waitForToast("评价成功");
        assertEquals(1, field(received, "isEval"));
    }

    @Test
    public void detailsFromListPayAndCancel() {
        // The pay button in a row opens OrderDetailsActivity for that row's orderId. The details
        // load later, so the test waits for the shown number to match the server's. Cancelling
        // from the details finishes the screen and sets status 4.
        signIn();
        buy(1);
        Map<String, Object> newest = buy(2);
        MyOrderActivity list = unpaidOrders();
        waitForRow(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "标准洗车一次");
        tap(row(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "全车打蜡").findViewById(R.id.btn_orderitem_topay));
        OrderDetailsActivity details = (OrderDetailsActivity) openStarted();
        assertEquals(newest.get("orderId"), details.getIntent().getIntExtra("orderId", 0));
        waitFor(() -> field(newest, "orderNumber").equals(text(details.getWindow().getDecorView(), R.id.tv_orderdetailsinfo_ordernum)));
        pay(details, R.id.btn_orderdetailsinfo_topay, R.id.img_payorder_weixin);
        // Picking the img_payorder_weixin option is expected to show the "方式2" toast.
        waitForToast("方式2");

        click(details, R.id.btn_orderdetailsinfo_cancelorder);
        waitFor(details::isFinishing);
        assertEquals(4, field(newest, "status"));
        // The list is still alive behind the details screen, and it must have refreshed without
        // the cancelled row.
        assertNull(row(list, R.id.recy_orderlist, R.id.tv_orderitem_product_tittle, "全车打蜡"));
    }

    @Test
    public void orderInfoChangesAddress() {
        // The first address added is the default, and picking "李四" from the address list must
        // update both the info screen's receiver and the order's addrName on the server.
        signIn();
        addAddress("张三", "1号楼101");
        addAddress("李四", "2号楼202");
        Bundle extras = new Bundle();
        extras.putInt("goodsid", 3);
        OrderInfoActivity info = open(OrderInfoActivity.class, extras);
        Map<String, Object> order = orderShown(info, R.id.tv_orderinfo_ordernum);
        click(info, R.id.btn_orderinfo_address_select);
        Activity addresses = openStarted();
        tap(waitForRow(addresses, R.id.recy_wyaddress, R.id.tv_addressitem_name, "李四"));
        waitForToast("修改地址成功");
        assertEquals("李四", text(info.getWindow().getDecorView(), R.id.tv_orderinfo_receive_name));
        assertEquals("李四", field(order, "addrName"));
        pay(info, R.id.btn_orderinfo_pay, R.id.img_payorder_weixin);
        waitForToast("方式2");
    }
}
