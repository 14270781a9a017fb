/*
 * Covers booking a one-to-one consultation with lawyer 2. The pay screen creates a lawyer order,
 * and the list and detail screens read that order back once it is paid. A comment is accepted only
 * for a lawyer the user has a paid order with. Payment never completes here, so paidBooking sets
 * the order's "paid" entry in the server's lawyerOrders under the server's lock. orders() filters
 * that list by user id and returns the server's own maps.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.content.Intent;
import android.os.Bundle;

import com.zenmerel.crowdfunding.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** L5-L8: book and pay a one-to-one consultation, the lawyers I consulted, a booking's details, a comment. */
public class LawyerBookingTest extends LawyerJobs {

    @Test
    public void bookingCreatesTheOrderAndAlipayLeavesItUnpaid() {
        int user = userId(signIn());
        Bundle extras = new Bundle();
        extras.putInt("lawyerid", 2);
        LawyerDetailsActivity details = open(LawyerDetailsActivity.class, extras);
        // Waiting for the "电话咨询" service row makes sure the profile's services have loaded before
        // consult-now is tapped.
        row(details.mRecyclerView, "电话咨询");
        click(details, R.id.btn_lawyerdetails_consultnow);
        ImmediateConsultActivity pay = (ImmediateConsultActivity) openStarted();
        assertEquals("129元", pay.tvPrice.getText().toString());
        click(pay, R.id.btn_immeditate_consult_surepay);
        // Alipay is the default payment method, and payLawyerOrder only returns an order string.
        // The payment ends as cancelled, which finishes the pay screen.
        waitForToast("取消支付");
        assertTrue(pay.isFinishing());
        Map<String, Object> order = orders(user).get(0);
        assertEquals(2, order.get("lawyerId"));
        assertEquals(3, order.get("servId"));
        // createOrder stores paid as false, and no route sets it to true.
        assertEquals(false, order.get("paid"));
    }

    @Test
    public void wechatPayNeedsTheWechatApp() {
        int user = userId(signIn());
        ImmediateConsultActivity pay = open(ImmediateConsultActivity.class, booking());
        click(pay, R.id.img_immeditate_consult_wechatpay);
        click(pay, R.id.btn_immeditate_consult_surepay);
        // The app checks for WeChat before any order request, so this user has no order on the
        // server.
        waitForToast("未安装微信");
        assertTrue(orders(user).isEmpty());
    }

    @Test
    public void consultedLawyersComeFirstAndOpenTheBooking() {
        // queryMyLawers returns only paid orders, so the booking must be paid before the list
        // shows its lawyer.
        int order = paidBooking(userId(signIn()));
        click(open(LawyerConsultActivity.class), R.id.btn_laywer_onetoone);
        AlreadyAppointmentActivity mine = (AlreadyAppointmentActivity) openStarted();
        row(mine.mRecyclerView, "李静").performClick();
        Intent booking = nextStarted();
        assertEquals(LawyerYuyueDetailsActivity.class.getName(), booking.getComponent().getClassName());
        // The booking is identified by the order's loId, passed under the "orderid" extra.
        assertEquals(order, booking.getIntExtra("orderid", 0));
    }

    @Test
    public void bookingDetailsShowTheOrder() {
        int user = userId(signIn());
        LawyerYuyueDetailsActivity details = open(LawyerYuyueDetailsActivity.class, orderId(paidBooking(user)));
        // The detail views stay empty until the order loads, so the test waits on the order
        // number.
        waitFor(() -> details.tvOrdernum.length() > 0);
        assertEquals("李静", details.tvName.getText().toString());
        // oederNumber is the key the server stores the order number under: the creation time
        // followed by the id.
        assertEquals(orders(user).get(0).get("oederNumber"), details.tvOrdernum.getText().toString());
        assertEquals("¥129", details.tvCost.getText().toString());
        assertEquals("所在律师事务所: 正和律师事务所", details.tvOffice.getText().toString());
    }

    @Test
    public void commentOnTheConsultedLawyer() {
        int user = userId(signIn());
        LawyerYuyueDetailsActivity details = open(LawyerYuyueDetailsActivity.class, orderId(paidBooking(user)));
        waitFor(() -> details.tvName.length() > 0);
        // With the comment box empty, the app refuses with its own toast, whose text differs from
        // the server's refusal.
        click(details, R.id.btn_alreadybook_release);
        waitForToast("请输入评论内容");
        type(details, R.id.edit_alreadybook_pingjia, "解答清楚，很有帮助");
        click(details, R.id.btn_alreadybook_release);
        waitFor(details::isFinishing);
        synchronized (server) {
            // commitComment inserts at index 0, so get(0) is the comment just sent. lawyerId 2
            // comes from the paid order.
            Map<String, Object> comment = server.lawyerComments.get(0);
            assertEquals(2, comment.get("lawyerId"));
            assertEquals(user, comment.get("userId"));
            assertEquals("解答清楚，很有帮助", comment.get("comment"));
        }
    }

    private static Bundle booking() {
        Bundle extras = new Bundle();
        extras.putInt("lawyerid", 2);
        extras.putInt("servid", 3);
        // servpost carries the price as a string; the pay screen shows it as "129元".
        extras.putString("servpost", "129");
        return extras;
    }

    private static Bundle orderId(int id) {
        Bundle extras = new Bundle();
        extras.putInt("orderid", id);
        return extras;
    }

    /** Books lawyer 2 through the pay screen, then marks the order paid on the server, and returns its id. */
    private int paidBooking(int user) {
        click(open(ImmediateConsultActivity.class, booking()), R.id.btn_immeditate_consult_surepay);
        waitForToast("取消支付");
        synchronized (server) {
            Map<String, Object> order = orders(user).get(0);
            // This map is the server's own, so setting paid to true changes what queryMyLawers and
            // commitComment check.
            order.put("paid", true);
            return (Integer) order.get("loId");
        }
    }

    private static List<Map<String, Object>> orders(int user) {
        synchronized (server) {
            // userId is stored as an Integer, so equals matches the boxed id. The new list holds
            // the server's maps, not copies.
            return server.lawyerOrders.stream().filter(o -> o.get("userId").equals(user)).collect(Collectors.toList());
        }
    }

    private static int userId(String phone) {
        return (Integer) server.user(phone).get("userId");
    }
}
