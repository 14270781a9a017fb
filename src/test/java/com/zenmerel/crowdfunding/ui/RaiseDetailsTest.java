/*
 * Opens the raise details screens on raises added straight to the server with addRaise, then
 * drives their favourite, share and report controls. Results are checked on the server under its
 * lock: the favourite relation list for the signed-in user, and the stored report record.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.dialogfragment.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C4, C5, C6: favourite, share and report a raise from its details. */
public class RaiseDetailsTest extends CrowdAppTest {

    /**
     * Adds a type-2 raise titled title and opens screen on its id. It returns only once titleId
     * shows that title, so the raise has loaded before any button is used.
     */
    private Activity details(Class<? extends Activity> screen, int titleId, String title) {
        Bundle extras = new Bundle();
        extras.putInt("raiseid", addRaise(2, "990300", title, 0, "1"));
        Activity details = open(screen, extras);
        waitFor(() -> title.equals(text(details, titleId)));
        return details;
    }

    @Test
    public void favouriteThenUnfavourite() {
        String phone = signIn();
        Activity details = details(DetailsHelpActivity.class, R.id.tv_helpdetails_tittle, "收藏的项目");
        click(details, R.id.ll_helpdetails_collect);
        waitForToast("收藏成功");
        assertTrue(favourites(phone).contains(raise("收藏的项目").get("cfId")));
        click(details, R.id.ll_helpdetails_collect);
        waitForToast("已取消收藏");
        assertFalse(favourites(phone).contains(raise("收藏的项目").get("cfId")));
    }

    /**
     * Favourites are kept under the key "favRaise:" plus the user id. The list is read under the
     * lock because server replies update it asynchronously.
     */
    private static List<Integer> favourites(String phone) {
        synchronized (server) {
            return server.relations.get("favRaise:" + server.user(phone).get("userId"));
        }
    }

    @Test
    public void shareOffersThePlatformsAndReportsTheMissingClient() {
        // The dialog is added after the click and its view later still, so the wait checks for
        // both before the weixin entry is tapped. The test expects the share-failed toast.
        signIn();
        Activity details = details(DetailsFreeActivity.class, R.id.tv_freedetails_tittle, "分享的项目");
        click(details, R.id.ll_freedetails_share);
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) ((DetailsFreeActivity) details).getSupportFragmentManager()
                .findFragmentByTag("shareDialog")) != null && dialog[0].getView() != null);
        assertTrue(dialog[0] instanceof ShareDialog);
        dialog[0].getView().findViewById(R.id.ll_share_weixin).performClick();
        waitForToast("分享失败");
    }

    @Test
    public void reportOnceThenTheAppRefusesASecond() {
        // An empty report is refused. A filled-in report finishes the screen and is stored with
        // the raise's cfId, the user's id and the text. A second report click shows the
        // already-reported toast.
        String phone = signIn();
        Activity details = details(DetailsFreeActivity.class, R.id.tv_freedetails_tittle, "举报的项目");
        click(details, R.id.btn_freedetails_report);
        Activity report = openStarted();
        assertEquals(ReleaseReportActivity.class, report.getClass());
        click(report, R.id.btn_report_release);
        waitForToast("举报内容不能为空!");
        type(report, R.id.edit_report, "图片与事实不符");
        click(report, R.id.btn_report_release);
        waitForToast("举报成功");
        assertTrue(report.isFinishing());
        synchronized (server) {
            Map<String, Object> stored = server.reports.get(0);
            assertEquals(raise("举报的项目").get("cfId"), stored.get("cfId"));
            assertEquals(server.user(phone).get("userId"), stored.get("userId"));
            assertEquals("图片与事实不符", stored.get("reportDesc"));
        }

        click(details, R.id.btn_freedetails_report);
        waitForToast("已经举报过了");
        // openStarted already took the first report screen, so a null here means the second click
        // started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
