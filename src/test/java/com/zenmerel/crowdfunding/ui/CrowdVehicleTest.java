/*
 * Walks the vehicle-information form and the rescue programme's rules screen. With signIn(false)
 * the join button opens the form. The test then proves a missing plate city is refused, fills
 * every field through a picker screen or an in-form option list, and uploads four photos.
 * Afterwards it checks the preference flag and the user record the server stored. With
 * signIn(true) the join button, and the take-part screen's next button, lead to the rules page,
 * whose HTML is checked before it leads on to the shop.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C7, C8: complete the vehicle information, then join the rescue programme and go to the shop. */
public class CrowdVehicleTest extends CrowdAppTest {

    @Test
    public void completeVehicleInformationThenRescueRules() {
        // The returned phone is what the server record is looked up by at the end.
        String phone = signIn(false);
        MainActivity home = openMain(0);
        click(home, R.id.btn_join_raise);
        PerfectInfoActivity info = (PerfectInfoActivity) openStarted();
        // Submitting the empty form stops at the first missing field, the plate city.
        click(info, R.id.btn_join_raise);
        waitForToast("请先选择车牌城市");

        click(info, R.id.ll_perfectinfo_platecity);
        Activity plate = openStarted();
        // A plate is chosen by tapping its grid cell and confirming with the title bar's right
        // button, which writes it back into the form.
        clickCell(plate.findViewById(R.id.grid_platecity_grid), R.id.tv_platecity_item, "粤B");
        click(plate, R.id.title_right_one_tv);
        assertEquals("粤B", text(info, R.id.tv_perfectinfo_platecity));

        // Type, displacement and year are picked from option lists shown over the form, not from
        // new screens.
        click(info, R.id.ll_perfectinfo_sortcar);
        chooseOption(info, "SUV");
        click(info, R.id.ll_perfectinfo_pailiang);
        chooseOption(info, "排量2.0T");
        click(info, R.id.ll_perfectinfo_caryear);
        chooseOption(info, "2018");

        click(info, R.id.ll_perfectinfo_carbrand);
        Activity brand = openStarted();
        clickRow(indexedList(brand, R.id.brand_indexableLayout), R.id.tv_contact_name, "比亚迪");
        assertEquals("比亚迪", text(info, R.id.tv_perfectinfo_carbrand));
        // The brand picker is opened a second time to test its search, so the full list must have
        // loaded before typing.
        click(info, R.id.ll_perfectinfo_carbrand);
        Activity search = openStarted();
        waitFor(() -> rowTexts(indexedList(search, R.id.brand_indexableLayout), R.id.tv_contact_name).contains("丰田"));
        type(search, R.id.item_header_brand_search, "丰");
        ListView results = search.findViewById(R.id.list_search);
        // The typed character matches exactly one brand, and tapping that single result returns it
        // to the form.
        waitFor(() -> results.getCount() == 1);
        results.performItemClick(null, 0, 0);
        assertEquals("丰田", text(info, R.id.tv_perfectinfo_carbrand));
        // A brand chosen through search is also kept in preferences as history.
        assertEquals("丰田", SPUtils.getInstance().getString("brandHistoryName"));

        // Four photos are picked, the front and back of two cards, and each upload's loading is
        // waited out before the next tap.
        for (int photo : new int[]{R.id.img_perfect_idcard, R.id.img_perfect_idcard_fan,
                R.id.img_perfect_xingchecard, R.id.img_perfect_xingchecard_fan}) {
            click(info, photo);
            pickPicture(info);
            waitForLoading();
        }
        // The agreement box must be ticked before the form can be submitted.
        click(info, R.id.img_perfect_agree);
        click(info, R.id.btn_join_raise);
        waitForToast("提交成功");
        // After a successful submit the app starts the rules screen; only the intent is checked
        // here.
        assertEquals(RescueLimitActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, SPUtils.getInstance().getInt("isPerfectInfo"));
        synchronized (server) {
            Map<String, Object> user = server.user(phone);
            assertEquals(1, user.get("isAuthCarInfo"));
            // The five server fields joined by spaces must match the choices made above, in the
            // same order.
            assertEquals("粤B SUV 丰田 排量2.0T 2018", user.get("numberCity") + " " + user.get("carType") + " "
                    + user.get("carBrand") + " " + user.get("carDisplacement") + " " + user.get("carYear"));
            // Each card is stored as two uploaded paths joined by "@@".
            assertTrue(((String) user.get("idcard")).matches("upload/\\S+@@upload/\\S+"));
            assertTrue(((String) user.get("licence")).matches("upload/\\S+@@upload/\\S+"));
        }
    }

    @Test
    public void joinRescueShowsTheRulesThenOpensTheShop() {
        signIn(true);
        MainActivity home = openMain(0);
        click(home, R.id.btn_join_raise);
        Activity rules = openStarted();
        assertEquals(RescueLimitActivity.class, rules.getClass());
        WebView web = rules.findViewById(R.id.web_rescuelimit);
        // The rules page is loaded with loadDataWithBaseURL after a request, so the test waits
        // until the shadow has recorded a load.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("参与说明"));
        click(rules, R.id.btn_getrescuelimit);
        Activity shop = openStarted();
        assertEquals(MyShopstoreActivity.class, shop.getClass());
        // Opening the shop also finishes the rules screen.
        assertTrue(rules.isFinishing());
    }

    @Test
    public void unjoinedTakePartInShowsTheRulesAndLeadsOn() {
        signIn(true);
        // The take-part screen is opened directly rather than from the home screen.
        Activity takePart = open(TakePartInActivity.class);
        WebView web = takePart.findViewById(R.id.web_perfect_explain);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("参与说明"));
        click(takePart, R.id.btn_join_next);
        assertEquals(RescueLimitActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
