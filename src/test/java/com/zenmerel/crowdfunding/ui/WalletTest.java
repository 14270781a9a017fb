/*
 * Tests of the wallet screens, checked against the server's bankCards list and user records and
 * built on MineBase steps. card seeds one verified card for a user under the server lock, and
 * hasCard looks for any verified card belonging to that user. The tests cover balance and log,
 * binding a payment account, listing, adding and deleting cards, the recharge entry and the
 * suggested amounts on the show-love screen.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** W1-W5, W7, W8: balance and log, Alipay account, bank cards, recharge and the "show love" amounts. */
public class WalletTest extends MineBase {

    /**
     * Its last four digits, 5678, appear in the masked list number and in the manage-screen label.
     */
    private static final String CARD = "6225000000000005678";

    private static void card(String phone) {
        synchronized (server) {
            // bId is 880000 plus the current list size, so cards seeded one after another get
            // distinct ids.
            server.bankCards.add(map("bId", 880000 + server.bankCards.size(), "userId", userId(phone), "verified", true,
                    "bankName", "招商银行", "cardNum", CARD, "addr", "深圳分行", "phone", phone));
        }
    }

    private static boolean hasCard(String phone) {
        synchronized (server) {
            for (Map<String, Object> card : server.bankCards) {
                // A card counts only if it belongs to this user and is marked verified.
                if (userId(phone) == (Integer) card.get("userId") && Boolean.TRUE.equals(card.get("verified"))) {
                    return true;
                }
            }
            return false;
        }
    }

    /** W1 */
    @Test
    public void balanceAndAccountLogAreShown() {
        String phone = signIn();
        // With this referral the balance reads ¥50.00, and the log has a "推荐收益" row of +50.0.
        referred(phone, "车主乙", 500);
        MainActivity main = openMine();
        click(main, R.id.cons_my_myAccount);
        Activity account = openStarted();
        waitFor(() -> row(account, R.id.recy_myaccount, "推荐收益") != null);
        assertEquals("¥50.00", text(account, R.id.tv_myaccount_remain));
        assertEquals("+50.0", text(row(account, R.id.recy_myaccount, "推荐收益"), R.id.tv_accountdetails_money));
    }

    /** W2: bound, then shown again when the screen reopens to change it. */
    @Test
    public void alipayAccountIsBound() {
        String phone = signIn();
        click(open(BindAccoundActivity.class), R.id.rel_bindaccount_bindalipay);
        Activity bind = openStarted();
        // Committing with nothing entered is refused with the "account cannot be empty" toast.
        click(bind, R.id.btn_bindalipay_commit);
        waitForToast("账号不能为空");

        type(bind, R.id.edit_bindalipay_account, "pay@example.com");
        type(bind, R.id.edit_bindalipay_name, "张三");
        click(bind, R.id.btn_bindalipay_commit);
        waitForToast("支付宝账号绑定成功");
        assertTrue(bind.isFinishing());
        synchronized (server) {
            assertEquals("pay@example.com", server.user(phone).get("aliAccount"));
        }
        // Reopening the screen must load the bound name back into its field.
        Activity again = open(BindAlipayActivity.class);
        waitFor(() -> "张三".equals(text(again, R.id.edit_bindalipay_name)));
    }

    /** W3 */
    @Test
    public void bankCardsAreListed() {
        card(signIn());
        click(open(BindAccoundActivity.class), R.id.rel_bindaccount_bindblankcard);
        Activity cards = openStarted();
        waitFor(() -> row(cards, R.id.recy_myaccount_bankcard, "招商银行") != null);
        // Only the last four digits are shown; the rest are masked in groups.
        assertEquals("****    ****    ****    5678",
                text(row(cards, R.id.recy_myaccount_bankcard, "招商银行"), R.id.tv_cardlist_cardnum));
    }

    /** W4: without a payment password the user sets one first; then PIN, card, reserved phone and SMS code. */
    @Test
    public void bankCardIsAddedInFourSteps() {
        String phone = signIn();
        Activity cards = open(AddBankcardActivity.class);
        // Without a payment password, tapping "add card" starts SetPaypswActivity instead of the
        // first add step.
        laidOut(cards, R.id.recy_myaccount_bankcard).findViewById(R.id.ll_addbank_container).performClick();
        assertEquals(SetPaypswActivity.class.getName(), nextStarted().getComponent().getClassName());

        synchronized (server) {
            server.user(phone).put("payPwd", "258369");
        }
        SPUtils.getInstance().put("isSetPayPwd", 1);
        cards.findViewById(R.id.ll_addbank_container).performClick();
        Activity step1 = openStarted();
        // The keys 2, 5, 8, 3, 6, 9 enter 258369, the payment password just seeded, so
        // verification succeeds.
        for (int key : new int[]{R.id.btn_setbankcard_keyboard2, R.id.btn_setbankcard_keyboard5, R.id.btn_setbankcard_keyboard8,
                R.id.btn_setbankcard_keyboard3, R.id.btn_setbankcard_keyboard6, R.id.btn_setbankcard_keyboard9}) {
            click(step1, key);
        }
        waitForToast("验证成功");
        type(step1, R.id.edit_setbankcard_name, "张三");
        // A four-digit card number is refused before the full number is entered.
        type(step1, R.id.edit_setbankcard_carnum, "6225");
        click(step1, R.id.btn_setbankcard_next);
        waitForToast("请输入正确的银行卡号");
        type(step1, R.id.edit_setbankcard_carnum, CARD);
        click(step1, R.id.btn_setbankcard_next);

        Activity step2 = openStarted();
        String reserved = newPhone();
        type(step2, R.id.edit_fillcardinfo_kaihuhang, "招商银行");
        type(step2, R.id.edit_fillcardinfo_address, "深圳分行");
        type(step2, R.id.edit_fillcardinfo_phone, reserved);
        click(step2, R.id.btn_fillcardinfo_next);

        Activity step3 = openStarted();
        click(step3, R.id.btn_verifyphone_send);
        // The code exists on the server only once the send request reached it, so the test waits
        // for it.
        waitFor(() -> server.smsCode(reserved) != null);
        type(step3, R.id.edit_verifyphone_code, server.smsCode(reserved));
        click(step3, R.id.btn_verifyphone_next);
        waitForToast("银行卡绑定成功");
        assertTrue(hasCard(phone));
        // The original card list refreshes to show the new card once the binding succeeds.
        waitFor(() -> row(cards, R.id.recy_myaccount_bankcard, "招商银行") != null);
    }

    /** W5 */
    @Test
    public void bankCardIsDeleted() {
        String phone = signIn();
        card(phone);
        Activity cards = open(AddBankcardActivity.class);
        click(cards, R.id.title_right_one_tv);
        Activity manage = openStarted();
        waitFor(() -> row(manage, R.id.recy_manage_bankcard, "储蓄卡（尾号5678）") != null);
        tap(row(manage, R.id.recy_manage_bankcard, "储蓄卡（尾号5678）"), R.id.btn_manage_bankcard_delete);
        waitFor(() -> !hasCard(phone));
        // Removing the only card leaves the list empty, which the screen reports with a toast.
        waitForToast("暂无银行卡数据");
    }

    /** W7: the tab's recharge entry opens the recharge screen, whose button only says so. */
    @Test
    public void rechargeOpensFromTheTab() {
        signIn();
        click(openMine(), R.id.cons_my_recharge);
        Activity recharge = openStarted();
        assertEquals(RechargeActivity.class, recharge.getClass());
        click(recharge, R.id.btn_recharge);
        // The recharge button only shows a toast with its own label.
        waitForToast("立即充值");
    }

    /** W8: nothing starts it; on its intent it opens with the suggested amounts, one chosen at a time. */
    @Test
    public void showLoveOpensOnItsIntent() {
        Activity love = open(ShowLoveActivity.class);
        ViewGroup grid = love.findViewById(R.id.grid_showlove_reommend);
        // The grid holds six suggested amounts, and the third is 3000.
        assertEquals(6, grid.getChildCount());
        assertEquals("3000", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_showlove_recomd)).getText().toString());
        grid.getChildAt(2).findViewById(R.id.tv_showlove_recomd).performClick();
        // Selecting one amount leaves the others, such as the first, unselected.
        assertTrue(grid.getChildAt(2).findViewById(R.id.tv_showlove_recomd).isSelected());
        assertFalse(grid.getChildAt(0).findViewById(R.id.tv_showlove_recomd).isSelected());
    }
}
