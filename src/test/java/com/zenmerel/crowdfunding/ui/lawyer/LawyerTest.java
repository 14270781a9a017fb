/*
 * Covers the lawyer consultation home, the lawyer list, a lawyer's profile and the full review
 * list, comparing each screen with the server's data. The home test reaches the home from the main
 * screen and waits for the hotline it stores. It then checks the intent a news banner starts, and
 * the one a recommended lawyer starts. The profile and review tests open lawyer 1 and compare
 * against server.lawyerComments, read under the server's lock.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.ui.WebActivity;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/** L1-L4: the consultation home, the lawyer list, a lawyer's profile and all reviews. */
public class LawyerTest extends LawyerJobs {

    @Test
    public void homeShowsNewsAndRecommendedLawyersAndStoresTheHotline() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_my_laywer);
        LawyerConsultActivity home = (LawyerConsultActivity) openStarted();
        // The hotline arrives from api/lawyer/indexData as consoltTel, so the test polls the
        // stored preference until it is set.
        waitFor(() -> !SPUtils.getInstance().getString("lsptPhone").isEmpty());
        assertEquals("400-800-5678", SPUtils.getInstance().getString("lsptPhone"));

        home.rollLimit.getChildAt(0).performClick();
        Intent news = nextStarted();
        assertEquals(WebActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(6, news.getIntExtra("webtype", 0));
        assertEquals("动态详情", news.getStringExtra("webtittle"));
        // indexData builds each banner link from the request's Host header, which here matches the
        // address in server.baseUrl().
        assertEquals(server.baseUrl() + "api/H5/lawnews1.html", news.getStringExtra("weburl"));

        row(home.mRecyclerView, "李静").performClick();
        Intent lawyer = nextStarted();
        assertEquals(LawyerDetailsActivity.class.getName(), lawyer.getComponent().getClassName());
        // "李静" is lawyer 2.
        assertEquals(2, lawyer.getIntExtra("lawyerid", 0));
    }

    @Test
    public void listOpensTheTappedLawyer() {
        click(open(LawyerConsultActivity.class), R.id.btn_lawyer_lawyerlist);
        LawyerListActivity list = (LawyerListActivity) openStarted();
        // Waiting for each name checks that all three lawyers are listed; "张伟" is lawyer 3.
        row(list.mRecyclerView, "王明");
        row(list.mRecyclerView, "李静");
        row(list.mRecyclerView, "张伟").performClick();
        assertEquals(3, nextStarted().getIntExtra("lawyerid", 0));
    }

    @Test
    public void profileShowsServicesAndTheNewestReview() {
        LawyerDetailsActivity details = open(LawyerDetailsActivity.class, lawyer(1));
        // The profile and its reviews come from separate routes (queryLawerById and
        // queryCommentByLawyer), so the test waits for both.
        waitFor(() -> details.llPjContainer.getVisibility() == View.VISIBLE && details.tvName.length() > 0);
        assertEquals("王明", details.tvName.getText().toString());
        assertEquals("执业年数: 12年", details.tvYears.getText().toString());
        assertEquals("所在律师事务所: 明理律师事务所", details.tvOffice.getText().toString());
        row(details.mRecyclerView, "电话咨询");
        row(details.mRecyclerView, "面谈咨询");
        // The single review shown is expected to be lawyer 1's first entry in the server's list,
        // where commitComment inserts new comments at index 0.
        assertEquals(newestReview(1).get("comment"), details.tvPjContent.getText().toString());
    }

    @Test
    public void allReviewsListsEveryReviewOfTheLawyer() {
        LawyerDetailsActivity details = open(LawyerDetailsActivity.class, lawyer(1));
        waitFor(() -> details.llPjContainer.getVisibility() == View.VISIBLE);
        click(details, R.id.btn_lawyerdetails_allevaluate);
        AllLawyerEvaluateActivity all = (AllLawyerEvaluateActivity) openStarted();
        List<Map<String, Object>> reviews;
        synchronized (server) {
            // Comparing through Number.intValue works whatever numeric type the map holds.
            reviews = server.lawyerComments.stream().filter(c -> ((Number) c.get("lawyerId")).intValue() == 1).collect(Collectors.toList());
        }
        for (Map<String, Object> review : reviews) {
            // row polls the laid-out list until the text appears, so every review of lawyer 1 must
            // show up as a row.
            row(all.mRecyclerView, (String) review.get("comment"));
        }
    }

    private static Bundle lawyer(int id) {
        Bundle extras = new Bundle();
        extras.putInt("lawyerid", id);
        return extras;
    }

    private static Map<String, Object> newestReview(int lawyerId) {
        synchronized (server) {
            // findFirst().get() throws if lawyer 1 has no review, which fails the test.
            return server.lawyerComments.stream().filter(c -> ((Number) c.get("lawyerId")).intValue() == lawyerId).findFirst().get();
        }
    }
}
