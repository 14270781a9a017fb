/*
 * Tests the "我的" tab and the screens it opens, through MineBase helpers. The server's users,
 * relations, reports and suggestions are seeded directly while holding its lock. Relations are
 * lists keyed "kind:userId" that relate fills newest first, and title looks a raise's title up by
 * cfId so that list rows can be found from server data. Most tests open the tab with openMine,
 * which waits for the counters. They then drive a dialog or child screen and check what it shows,
 * the intent it starts, and what the server or preferences hold afterwards.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1-M10: the "我的" tab, its dialogs and the raise, report, feedback and help screens it opens. */
public class MineTest extends MineBase {

    /**
     * Creates the user's list of this kind on first use and puts each id at the front, so
     * relate(kind, phone, 1, 2) leaves [2, 1].
     */
    private static void relate(String kind, String phone, int... ids) {
        synchronized (server) {
            List<Integer> list = server.relations.computeIfAbsent(kind + ":" + userId(phone), k -> new LinkedList<>());
            for (int id : ids) {
                list.add(0, id);
            }
        }
    }

    /**
     * Compares ids through Number.intValue so the stored type of cfId does not matter; an unknown
     * id fails the test with an AssertionError carrying it.
     */
    private static String title(int cfId) {
        synchronized (server) {
            for (Map<String, Object> raise : server.raises) {
                if (((Number) raise.get("cfId")).intValue() == cfId) {
                    return (String) raise.get("title");
                }
            }
        }
        throw new AssertionError(cfId);
    }

    /** M1 */
    @Test
    public void dashboardShowsSessionAndCountsRefreshedByPullAndShow() throws Exception {
        String phone = signIn();
        relate("browseRaise", phone, 1, 2);
        MainActivity main = openMine();
        // A new user's nickname is "用户" followed by the phone from its eighth character on.
        assertEquals("用户" + phone.substring(7), text(main, R.id.tv_my_nickname));
        assertEquals(phone, text(main, R.id.tv_my_phone));
        // The browse counter is the size of the two-id relation seeded above.
        assertEquals("2", text(main, R.id.tv_my_browsenum));

        relate("favRaise", phone, 2);
        // Pull-to-refresh is fired by reading the layout's private listener through reflection and
        // calling onRefresh, since no swipe gesture is made.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipeRefreshView))).onRefresh();
        waitFor(() -> "1".equals(text(main, R.id.tv_my_collectnum)));

        relate("favRaise", phone, 1);
        // After a second favourite is added, showing the tab again must refetch the counters and
        // raise the count to 2.
        showAgain(main);
        waitFor(() -> "2".equals(text(main, R.id.tv_my_collectnum)));
    }

    /** M2 */
    @Test
    public void customerServiceDialsTheServersNumber() {
        signIn();
        MainActivity main = openMine();
        click(main, R.id.ll_my_kefu);
        View dialog = dialog(main, "showPhoneDialog");
        // The number comes from the server, and dialling uses it unchanged with the tel: scheme.
        assertEquals("400-800-1234", text(dialog, R.id.tv_showphone_phone));
        tap(dialog, R.id.tv_showphone_call);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /** M3: the album's answer reaches MainActivity, which hands it to the tab; the picture is uploaded and kept. */
    @Test
    public void avatarFromAlbumIsUploadedAndStored() throws Exception {
        String phone = signIn();
        MainActivity main = openMine();
        click(main, R.id.img_my_head);
        tap(dialog(main, "resetHeadDialog"), R.id.ll_resethead_xiangce);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A real 64 by 48 PNG is written to the cache directory so that the app has an image it
        // can decode. It is returned to MainActivity as the album's answer.
        File picture = new File(main.getCacheDir(), "album.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast("头像修改成功");

        // The stored head path must equal the server's filePath, and that path fetched from the
        // server must decode as an image.
        String head = SPUtils.getInstance().getString("userHead");
        synchronized (server) {
            assertEquals(server.user(phone).get("filePath"), head);
        }
        try (InputStream in = new URL(server.baseUrl() + head).openStream()) {
            assertNotNull(ImageIO.read(in));
        }
    }

    /** M4 */
    @Test
    public void nicknameChangeIsSavedAndShown() {
        String phone = signIn();
        MainActivity main = openMine();
        click(main, R.id.rel_my_nickphone);
        View dialog = dialog(main, "resetNicknameDialog");
        // Confirming an empty nickname is refused with a toast, and the dialog stays usable for
        // the second try.
        tap(dialog, R.id.tv_resetnick_confirm);
        waitForToast("昵称不能为空");

        ((TextView) dialog.findViewById(R.id.edit_resetnick_nick)).setText("老司机");
        tap(dialog, R.id.tv_resetnick_confirm);
        waitForToast("昵称修改成功");
        assertEquals("老司机", text(main, R.id.tv_my_nickname));
        assertEquals("老司机", SPUtils.getInstance().getString("userNick"));
        synchronized (server) {
            assertEquals("老司机", server.user(phone).get("nickName"));
        }
    }

    /** M5 */
    @Test
    public void favouriteRaiseOpensAndIsCancelled() {
        String phone = signIn();
        relate("favRaise", phone, 2);
        MainActivity main = openMine();
        click(main, R.id.cons_my_collect);
        Activity collect = openStarted();
        // The favourites list loads after the screen opens, so the row is polled; row lays out the
        // list so its rows are bound.
        waitFor(() -> row(collect, R.id.recy_collect, title(2)) != null);

        row(collect, R.id.recy_collect, title(2)).performClick();
        // Tapping a favourite row opens the rescue details with the raise's id as "raiseid".
        Intent details = nextStarted();
        assertEquals(DetailsFreeActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("raiseid", 0));

        // The cancel button is inside the row, and a successful cancel leaves the user's favourite
        // list empty.
        tap(row(collect, R.id.recy_collect, title(2)), R.id.btn_favorite_freedomraise_cancel);
        waitForToast("取消收藏成功");
        synchronized (server) {
            assertTrue(server.relations.get("favRaise:" + userId(phone)).isEmpty());
        }
    }

    /** M6 */
    @Test
    public void browseHistoryOpensAViewedRaise() {
        String phone = signIn();
        relate("browseRaise", phone, 1);
        MainActivity main = openMine();
        click(main, R.id.cons_my_browse);
        Activity browse = openStarted();
        waitFor(() -> row(browse, R.id.recy_browse, title(1)) != null);
        row(browse, R.id.recy_browse, title(1)).performClick();
        assertEquals(1, nextStarted().getIntExtra("raiseid", 0));
    }

    /** M7 */
    @Test
    public void reportsAreListed() {
        String phone = signIn();
        synchronized (server) {
            // The report row shows the title of the reported raise, found by cfId, and the report
            // time after a label.
            server.reports.add(map("userId", userId(phone), "cfId", 2, "reportDesc", "照片与事实不符", "reportTime", "2026-01-02 09:00:00"));
        }
        MainActivity main = openMine();
        click(main, R.id.cons_my_report);
        Activity reports = openStarted();
        waitFor(() -> row(reports, R.id.recy_myreport_list, "照片与事实不符") != null);
        View row = row(reports, R.id.recy_myreport_list, "照片与事实不符");
        assertEquals(title(2), text(row, R.id.tv_myreportitem_tittle));
        assertEquals("举报时间：2026-01-02 09:00:00", text(row, R.id.tv_myreportitem_subtime));
    }

    /** M8 */
    @Test
    public void feedbackIsSent() {
        String phone = signIn();
        MainActivity main = openMine();
        click(main, R.id.cons_my_feedback);
        Activity feedback = openStarted();
        click(feedback, R.id.btn_feedback_release);
        // Sending empty feedback is refused with a toast.
        waitForToast("举报内容不能为空!");

        type(feedback, R.id.edit_feedback, "希望增加夜间客服");
        // The counter shows the typed length over the limit: eight characters of 300.
        assertEquals("8/300", text(feedback, R.id.tv_feedback_txtnum));
        click(feedback, R.id.btn_feedback_release);
        waitForToast("提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());
        synchronized (server) {
            // The new suggestion is read from the front of the server's list.
            Map<String, Object> sent = server.suggestions.get(0);
            assertEquals(userId(phone), sent.get("userId"));
            assertEquals("希望增加夜间客服", sent.get("suggestContext"));
        }
    }

    /** M9 */
    @Test
    public void feedbackHistoryShowsTheReply() {
        String phone = signIn();
        synchronized (server) {
            // A suggestion that already has a reply; its row must show the reply and a date
            // without the time of day.
            server.suggestions.add(0, map("sId", 1, "userId", userId(phone), "suggestContext", "提现多久到账？",
                    "suggestTime", "2026-01-03 08:30:00", "isEval", 1, "evalContext", "1-3个工作日", "evalTime", "2026-01-03 09:00:00"));
        }
        Activity feedback = open(MyFeedbackActivity.class);
        click(feedback, R.id.btn_feedback_history);
        Activity history = openStarted();
        waitFor(() -> row(history, R.id.recy_history_feedback, "提现多久到账？") != null);
        View row = row(history, R.id.recy_history_feedback, "提现多久到账？");
        assertEquals("1-3个工作日", text(row, R.id.tv_history_feedback_answer));
        assertEquals("2026-01-03", text(row, R.id.tv_history_feedback_date));
    }

    /** M10 */
    @Test
    public void helpArticleOpensInTheWebScreen() {
        signIn();
        MainActivity main = openMine();
        click(main, R.id.cons_my_centerhelp);
        Activity help = openStarted();
        // The help list is fetched from the server; tapping an article opens the web screen with
        // the article's HTML.
        waitFor(() -> row(help, R.id.recy_centerhelp, "如何提现？") != null);
        row(help, R.id.recy_centerhelp, "如何提现？").performClick();
        Activity web = openStarted();
        assertEquals(MyWebActivity.class, web.getClass());
        WebView page = web.findViewById(R.id.web_myweb);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("提现申请提交后1-3个工作日到账"));
    }
}
