/*
 * Drives the free-question screens of the lawyer section and checks them against the server's
 * stored data. The tests cover asking a question through the UI, reading the hotline that the
 * consultation home stores, and viewing a question that has an answer. Views are checked directly,
 * and the server's consults list is read under the server's own lock. The private helpers wait for
 * a tagged dialog, click a view inside a dialog or list row and then drain the main looper, and
 * post a question straight to api/lawyer/commitEvaluate.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L9-L11: ask a free question, call the legal hotline, my questions with the lawyer's answer. */
public class ConsultTest extends LawyerJobs {

    @Test
    public void askAFreeQuestionInACategory() {
        // signIn returns the phone it signed in with, and the user id is read back so the stored
        // question can be matched to it.
        int user = (Integer) server.user(signIn()).get("userId");
        click(open(MyConsultActivity.class), R.id.title_right_one_tv);
        CommitConsultActivity ask = (CommitConsultActivity) openStarted();
        type(ask, R.id.edit_commitconsult_content, "被追尾后对方保险拒赔怎么办？");
        // The expected toast text differs from the server's own refusal, so this check is made in
        // the app and nothing reaches the server yet.
        click(ask, R.id.btn_commitconsult_commit);
        waitForToast("请选择救助分类");

        click(ask, R.id.tv_commitconsult_classify);
        View picker = dialog(ask, "helpClassfy");
        find(picker, "保险理赔").performClick();
        click(picker, R.id.btn_platecity_check);
        assertEquals("保险理赔", ask.tvClassify.getText().toString());
        click(ask, R.id.btn_commitconsult_commit);
        // This is the success message api/lawyer/commitEvaluate returns, so the toast also proves
        // the request was accepted.
        waitForToast("提交成功，请等待律师回复");
        assertTrue(ask.isFinishing());
        // The server's request handler writes its lists while holding the server's monitor, so
        // reads take the same lock.
        synchronized (server) {
            // commitEvaluate inserts each question at index 0, so the newest question is at
            // get(0).
            Map<String, Object> question = server.consults.get(0);
            assertEquals(user, question.get("userId"));
            // evalTypeName is copied from the consult type whose ccId the app posted, so this
            // proves the picked category's id was sent.
            assertEquals("保险理赔", question.get("evalTypeName"));
            assertEquals("被追尾后对方保险拒赔怎么办？", question.get("evaluateDetail"));
        }
    }

    @Test
    public void callTheHotlineTheHomePageStored() {
        open(LawyerConsultActivity.class);
        // indexData is a route that needs no token, so no sign-in is needed here. Waiting until
        // the hotline is stored makes sure it exists before the ask screen reads it.
        waitFor(() -> !SPUtils.getInstance().getString("lsptPhone").isEmpty());
        CommitConsultActivity ask = open(CommitConsultActivity.class);
        assertEquals("400-800-5678", ask.btnPhone.getText().toString());
        click(ask, R.id.btn_commitconsult_phone);
        View hotline = dialog(ask, "showPhoneDialog");
        assertEquals("咨询热线:", text(hotline, R.id.tv_showphone_tittle));
        click(hotline, R.id.tv_showphone_call);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-5678", dial.getDataString());
    }

    @Test
    public void myQuestionShowsTheAnswerAndOpensTheAnsweringLawyer() {
        signIn();
        // No route of the server sets isBack, so the reply fields are written into the stored map
        // below.
        ask("2", "车险理赔需要哪些材料？");
        synchronized (server) {
            Map<String, Object> question = server.consults.get(0);
            // isBack 1 makes the list row read "已回复" (replied), and lawyerId 1 is what the final
            // intent check expects.
            question.put("isBack", 1);
            question.put("backDetail", "需要事故认定书、驾驶证、行驶证和维修发票。");
            question.put("backTime", "2019-10-08 09:30:00");
            question.put("lawyerId", 1);
            question.put("lawyerName", "王明");
            question.put("lawyerYears", "12");
            question.put("lawyerOffice", "明理律师事务所");
        }
        click(open(LawyerConsultActivity.class), R.id.btn_laywer_free);
        MyConsultActivity mine = (MyConsultActivity) openStarted();
        View question = row(mine.mRecyclerView, "车险理赔需要哪些材料？");
        assertEquals("已回复", text(question, R.id.btn_historyconsult_state));
        // The row's state button, not the row itself, opens the detail screen.
        click(question, R.id.btn_historyconsult_state);

        ConsultDetailsActivity details = (ConsultDetailsActivity) openStarted();
        assertEquals("需要事故认定书、驾驶证、行驶证和维修发票。", details.tvBackdetails.getText().toString());
        assertEquals("王明", details.tvName.getText().toString());
        assertEquals("执业年数: 12年", details.tvYears.getText().toString());
        click(details, R.id.rel_consultdetails_lawyer);
        Intent lawyer = nextStarted();
        assertEquals(LawyerDetailsActivity.class.getName(), lawyer.getComponent().getClassName());
        assertEquals(1, lawyer.getIntExtra("lawyerid", 0));
    }

    private static View dialog(FragmentActivity activity, String tag) {
        // A one-slot array lets the lambda pass the fragment out, because a lambda can only
        // capture effectively final locals.
        DialogFragment[] shown = new DialogFragment[1];
        // The fragment can be registered before its view exists, so both must be present before
        // polling stops.
        waitFor(() -> (shown[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && shown[0].getView() != null);
        return shown[0].getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs the work the click queued, such as showing a dialog or
        // starting a screen, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits a question to the server stand-in as the signed-in app does. */
    private static void ask(String typeId, String text) {
        Request request = new Request.Builder().url(server.baseUrl() + "api/lawyer/commitEvaluate")
                .header("token", SPUtils.getInstance().getString("token"))
                .post(new FormBody.Builder().add("typeId", typeId).add("context", text).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":\"0\""));
        } catch (IOException e) {
            // A failed request is rethrown as an AssertionError, so the test fails without
            // declaring IOException.
            throw new AssertionError(e);
        }
    }
}
