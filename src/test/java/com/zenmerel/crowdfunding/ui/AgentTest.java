/*
 * Tests the agent features of the "mine" area: access to the agent centre, the referral QR code
 * and sharing dialog, lists of referred car owners and shops, income details, and withdrawal.
 * `agent()` prepares a signed-in agent with one referred user's paid order. `openAgentCentre()`
 * opens the centre directly with an income of 100.0, which the income and withdrawal checks
 * expect.
 */
package com.zenmerel.crowdfunding.ui;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M11-M15 and W6: the agent centre, referral sharing, referred users and shops, income and withdrawal. */
public class AgentTest extends MineBase {

    /** A signed-in agent who earned 100 (a tenth of a referred user's paid order of 1000). */
    private String agent() {
        String phone = signIn();
        synchronized (server) {
            // The agency flag is set on the server record under the lock before the referral is
            // added.
            server.user(phone).put("isAgency", 1);
        }
        referred(phone, "车主甲", 1000);
        return phone;
    }

    private Activity openAgentCentre() {
        Bundle extras = new Bundle();
        // The centre takes the income from this extra, which is why the tests expect "100.0".
        extras.putDouble("userIncome", 100.0);
        return open(MyRecommendAgentActivity.class, extras);
    }

    /** M11: the counters bring the agent flag and the income the centre opens with. */
    @Test
    public void agentCentreOpensForAgentsOnly() {
        String phone = signIn();
        MainActivity main = openMine();
        click(main, R.id.cons_my_recommend);
        // Without the agency flag, tapping the centre entry only gives the no-permission toast.
        waitForToast("没有权限");

        synchronized (server) {
            server.user(phone).put("isAgency", 1);
        }
        referred(phone, "车主甲", 1000);
        showAgain(main);
        // After the tab is shown again, the refreshed counters store `isDaili` as 1. Only then
        // does the same tap open the centre.
        waitFor(() -> SPUtils.getInstance().getInt("isDaili", 0) == 1);
        click(main, R.id.cons_my_recommend);
        Activity centre = openStarted();
        assertEquals(MyRecommendAgentActivity.class, centre.getClass());
        // The 100 earned from the 1000 order appears as "¥100.0".
        assertEquals("¥100.0", text(centre, R.id.tv_myrecomdagent_remain));
    }

    /** M12: the QR code holds the server's referral link; sharing ends as on a phone without WeChat. */
    @Test
    public void referralLinkIsShownAsQrCodeAndShared() throws Exception {
        String phone = agent();
        // Both storage permissions are granted on the Robolectric application before the centre
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity centre = (FragmentActivity) openAgentCentre();
        click(centre, R.id.cons_myrecomdagent_share);
        // The sharing dialog is a fragment found by the "recommendDialog" tag.
        waitFor(() -> centre.getSupportFragmentManager().findFragmentByTag("recommendDialog") != null);
        View dialog = dialog(centre, "recommendDialog");

        // The QR bitmap is read back as ARGB pixels and decoded with ZXing through a luminance
        // source and hybrid binarizer. This yields the encoded link text.
        Bitmap code = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.img_recommend_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The link must end with the agent's user id as the `ref` query value. On failure, the
        // link itself is shown as the message.
        assertTrue(link, link.endsWith("?ref=" + userId(phone)));

        tap(dialog, R.id.ll_recommend_weixin);
        // Tapping WeChat ends with the share-failed toast.
        waitForToast("分享失败");
    }

    /** M13 */
    @Test
    public void referredCarOwnersAreListed() {
        agent();
        click(openAgentCentre(), R.id.cons_myrecomdagent_car);
        Activity cars = openStarted();
        waitFor(() -> row(cars, R.id.recy_recomdcars, "车主甲") != null);
        // The header counts the single referred user as one.
        assertNotNull(row(cars, R.id.recy_recomdcars, "已推荐1人"));
    }

    /** M14 */
    @Test
    public void referredShopsAreListed() {
        String phone = agent();
        synchronized (server) {
            // The application's `agentAccount` is the agent's phone, which ties the shop to this
            // agent.
            server.applications.add(map("agentAccount", phone, "busiName", "好运汽修", "qualification", "upload/1.jpg"));
        }
        click(openAgentCentre(), R.id.cons_myrecomdagent_shop);
        Activity shops = openStarted();
        waitFor(() -> row(shops, R.id.recy_recomdshops, "好运汽修") != null);
    }

    /** M15 */
    @Test
    public void incomeDetailsListTheEarning() {
        agent();
        click(openAgentCentre(), R.id.cons_myrecomdagent_incomedetail);
        Activity income = openStarted();
        waitFor(() -> row(income, R.id.recy_incomedetails, "+100.0") != null);
        // The earning appears as a "+100.0" row of type "收益".
        assertEquals("收益", text(row(income, R.id.recy_incomedetails, "+100.0"), R.id.tv_accountdetails_type));
    }

    /** W6 */
    @Test
    public void earningsAreWithdrawn() {
        String phone = agent();
        Activity centre = openAgentCentre();
        click(centre, R.id.btn_myrecomdagent_withdrawal);
        Activity withdrawal = openStarted();
        assertEquals("当前可提现余额100.0元，", text(withdrawal, R.id.tv_withdrawal_remain));
        click(withdrawal, R.id.btn_submit_withdrawal);
        // Three bad amounts are refused in turn: empty, "." (zero), and 500, which is more than
        // the 100 available.
        waitForToast("请先输入提现金额");
        type(withdrawal, R.id.edit_withdrawal_money, ".");
        click(withdrawal, R.id.btn_submit_withdrawal);
        waitForToast("提现金额不能为0");
        type(withdrawal, R.id.edit_withdrawal_money, "500");
        click(withdrawal, R.id.btn_submit_withdrawal);
        waitForToast("可提现余额不足");

        // The withdraw-all button fills in the whole balance, 100.0.
        click(withdrawal, R.id.btn_withdrawal_all);
        click(withdrawal, R.id.btn_submit_withdrawal);
        waitForToast("申请提交成功，等待审核");
        assertTrue(withdrawal.isFinishing());
        // A successful request finishes both the withdrawal screen and the centre.
        assertTrue(centre.isFinishing());
        synchronized (server) {
            Map<String, Object> made = server.withdrawals.get(0);
            assertEquals(userId(phone), made.get("userId"));
            // The first stored withdrawal belongs to this agent and is exactly 100.0 (delta 0).
            assertEquals(100.0, (Double) made.get("money"), 0);
        }
    }

    /** MyRecommendActivity, which nothing starts, opens on its intent and offers the same sharing. */
    @Test
    public void recommendScreenOpensOnItsIntent() {
        agent();
        // The screen is opened directly with no extras.
        FragmentActivity recommend = open(MyRecommendActivity.class);
        assertEquals("我的推荐", text(recommend, R.id.tv_middle_title));
        click(recommend, R.id.cons_myrecommend_car);
        assertEquals(MyRecommendCarsActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(recommend, R.id.cons_myrecommend_tuiguang);
        waitFor(() -> recommend.getSupportFragmentManager().findFragmentByTag("recommendDialog") != null);
    }
}
