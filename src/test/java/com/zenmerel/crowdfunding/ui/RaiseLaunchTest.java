/*
 * Fills and submits the two raise launch forms, LaunchFreedomActivity and LaunchHuzhuActivity.
 * Each form is first committed empty to check the refusal toast, then submitted in full, and the
 * new raise is found on the server by its title. pickCity goes through LocationActivity's indexed
 * list, and the form must show the picked city afterwards.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.support.v4.app.DialogFragment;

import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** C9, C10: launch a rescue raise from the my tab and a mutual-help raise from the unjoined chooser. */
public class RaiseLaunchTest extends CrowdAppTest {

    /** Picks the city on the LocationActivity the form opened: it must be asked to post the pick back. */
    private void pickCity(Activity form, int cityId, String city) {
        // The same cityId is clicked and later read back, so the picked city must come back into
        // that view.
        click(form, cityId);
        Activity location = openStarted();
        assertEquals(2, location.getIntent().getIntExtra("isstorecity", 0));
        clickRow(indexedList(location, R.id.indexableLayout), R.id.tv_contact_name, city);
        assertEquals(city, text(form, cityId));
    }

    @Test
    public void launchRescueRaiseAndSeeItInMyRaises() {
        // The rescue form is opened from the my tab of openMain(2). After the fields, city, class
        // and two pictures are filled in, the commit finishes the form and the raise is added for
        // the signed-in user.
        String phone = signIn(true);
        MainActivity home = openMain(2);
        click(home, R.id.ll_my_launchelp);
        LaunchFreedomActivity form = (LaunchFreedomActivity) openStarted();
        click(form, R.id.btn_launchfree_commit);
        waitForToast("请填写申请救助标题!");

        type(form, R.id.edit_launchfree_tittle, "事故车主求助");
        type(form, R.id.edit_launchfree_targetmoney, "3000");
        type(form, R.id.edit_launchfree_describe, "高速追尾车辆全损，急需修车费用");
        pickCity(form, R.id.tv_launchfree_city, "杭州");
        click(form, R.id.tv_launchfree_classify);
        chooseOption(form, "困难帮扶");
        addPicture(form, R.id.grid_launchfree);
        addPicture(form, R.id.grid_launchfree_prove);
        click(form, R.id.img_launchfree_xieyi);
        click(form, R.id.btn_launchfree_commit);
        waitForToast("提交成功，请等待审核");
        assertTrue(form.isFinishing());
        Map<String, Object> raise = raise("事故车主求助");
        assertNotNull(raise);
        synchronized (server) {
            assertEquals(server.user(phone).get("userId"), raise.get("userId"));
            // The four fields are joined into one string, so a single failure shows all of them.
            // 330100 and 3 are what the 杭州 pick and the "困难帮扶" option gave.
            assertEquals("2 330100 3 3000", raise.get("type") + " " + raise.get("adcode") + " " + raise.get("ctId") + " " + raise.get("money"));
            // Two upload paths joined by "@@", one from each of the two picture grids.
            assertTrue(((String) raise.get("logo")).matches("upload/\\S+@@upload/\\S+"));
        }

        // The new raise is still pending review, so its row in my raises gives the under-review
        // toast.
        click(home, R.id.cons_my_myraise);
        Activity mine = openStarted();
        clickRow(mine.findViewById(R.id.recy_mycrowdlist), R.id.tv_myfreeraise_tittle, "事故车主求助");
        waitForToast("正在审核中");
    }

    @Test
    public void launchMutualHelpRaiseFromTheUnjoinedChooser() {
        // The top image opens the limit dialog, which is found by tag and is ready once its text
        // contains "参与说明". The huzhu form stores type 1, the 成都 pick's adcode 510100, and a single
        // upload path from its one picture grid.
        String phone = signIn(true);
        LaunchHelpActivity chooser = open(LaunchHelpActivity.class);
        click(chooser, R.id.img_launchelp_top);
        waitFor(() -> {
            DialogFragment limit = (DialogFragment) chooser.getSupportFragmentManager().findFragmentByTag("showRaiselimitDialog");
            return limit != null && limit.getView() != null && text(limit.getView(), R.id.tv_raiselimit_content).contains("参与说明");
        });
        click(chooser, R.id.btn_launch_freedom);
        // Only the class of the Intent from the freedom button is checked; that form is not
        // brought up.
        assertEquals(LaunchFreedomActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(chooser, R.id.btn_launch_huzhu);
        Activity form = openStarted();
        assertEquals(LaunchHuzhuActivity.class, form.getClass());
        click(form, R.id.btn_launchhuzhu_commit);
        waitForToast("标题不能为空!");

        type(form, R.id.edit_launchhuzhu_tittle, "车友互助修车");
        type(form, R.id.edit_launchhuzhu_describe, "暴雨泡水车辆无法启动，求助车友");
        pickCity(form, R.id.tv_launchhuzhu_city, "成都");
        addPicture(form, R.id.grid_launchhuzhu);
        click(form, R.id.btn_launchhuzhu_commit);
        waitForToast("提交成功，请等待审核");
        assertTrue(form.isFinishing());
        Map<String, Object> raise = raise("车友互助修车");
        assertNotNull(raise);
        synchronized (server) {
            assertEquals(server.user(phone).get("userId"), raise.get("userId"));
            assertEquals("1 510100", raise.get("type") + " " + raise.get("adcode"));
            assertTrue(((String) raise.get("logo")).startsWith("upload/"));
        }
    }
}
