/*
 * Checks the salvation tab's mutual-help and rescue raise lists against raises the test adds to
 * the server under a city code, with the city taken from the code and name stored in SPUtils
 * before the home screen opens. The mutual-help test covers paging, pull-to-refresh and opening a
 * row's details. A second test answers the first load only after the list is hidden, and the
 * rescue test switches city through the picker in the list header. Checks that follow a request go
 * through waitFor, which polls the views until the loaded rows or texts appear.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C1, C2, C3: the mutual-help and rescue raises of the current city on the salvation tab, and a raise's details. */
public class CrowdBrowseTest extends CrowdAppTest {

    @Test
    public void mutualHelpListPagesRefreshesAndOpensARaise() {
        // The list asks for raises of the stored city code, so only raises added under the same
        // code can show up.
        SPUtils.getInstance().put("cityCodeId", "990100");
        SPUtils.getInstance().put("cityName", "测试市");
        // Twelve raises are more than one page: the first load shows ten rows, and scrolling to
        // the end fetches the other two (10 + 2 = 12).
        for (int i = 1; i <= 12; i++) {
            addRaise(1, "990100", "互助" + i, 0, "1");
        }
        MainActivity home = openMain(1);
        LRecyclerView list = home.findViewById(R.id.recy_mutualhelp_raise);
        waitFor(() -> rowTexts(list, R.id.tv_mutualhelp).size() == 10);
        scrollToEnd(list);
        waitFor(() -> rowTexts(list, R.id.tv_mutualhelp).size() == 12);
        // The header shows the stored city name, not one returned by the server.
        assertEquals("测试市", text(list, R.id.tv_locatiion_head));

        // Refreshing drops the paged rows and reloads page one, so the newly added raise comes
        // first and the count falls back from 12 to 10.
        addRaise(1, "990100", "互助新", 0, "1");
        list.forceToRefresh();
        waitFor(() -> rowTexts(list, R.id.tv_mutualhelp).indexOf("互助新") == 0);
        assertEquals(10, rowTexts(list, R.id.tv_mutualhelp).size());

        clickRow(list, R.id.tv_mutualhelp, "互助新");
        Activity details = openStarted();
        assertEquals(DetailsHelpActivity.class, details.getClass());
        // The details are fetched after the screen opens, so the title is waited for rather than
        // read at once.
        waitFor(() -> "互助新".equals(text(details, R.id.tv_helpdetails_tittle)));
        assertEquals("测试市", text(details, R.id.tv_helpdetails_city));
    }

    @Test
    public void mutualHelpListHiddenWhileLoadingLoadsWhenShownAgain() {
        SPUtils.getInstance().put("cityCodeId", "990300");
        addRaise(1, "990300", "互助甲", 0, "1");
        MainActivity home;
        // The first tab is chosen and the main looper idled while the lock on server is held, so
        // the list's first load can only finish once the list is hidden; showing the tab again
        // must still end with the raise in its rows.
        synchronized (server) {
            home = openMain(1);
            ((ViewGroup) home.findViewById(R.id.main_tablayout)).getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
        }
        ((ViewGroup) home.findViewById(R.id.main_tablayout)).getChildAt(1).performClick();
        LRecyclerView list = home.findViewById(R.id.recy_mutualhelp_raise);
        waitFor(() -> rowTexts(list, R.id.tv_mutualhelp).contains("互助甲"));
    }

    @Test
    public void rescueListFollowsTheCityPickedInItsHeader() {
        SPUtils.getInstance().put("cityCodeId", "990200");
        SPUtils.getInstance().put("cityName", "测试二市");
        addRaise(2, "990200", "救助甲", 0, "1");
        MainActivity home = openMain(1);
        // The rescue list sits behind this button on the same tab.
        click(home, R.id.btn_free);
        LRecyclerView list = home.findViewById(R.id.recy_freedom_raise);
        waitFor(() -> rowTexts(list, R.id.tv_freedomraise_tittle).contains("救助甲"));

        // The location header is a view inside the list, so it is found through the list.
        list.findViewById(R.id.ll_locatiion_head).performClick();
        Activity location = openStarted();
        assertEquals(LocationActivity.class, location.getClass());
        // Picking a city finishes the picker and stores that city's code in place of the seeded
        // one.
        clickRow(indexedList(location, R.id.indexableLayout), R.id.tv_contact_name, "深圳");
        assertTrue(location.isFinishing());
        assertEquals("440300", SPUtils.getInstance().getString("cityCodeId"));

        // Pausing and resuming the home screen makes the rescue list load for the new city. The
        // raise expected next is one the server holds for that city, not one this test added.
        main.pause().resume();
        waitFor(() -> rowTexts(list, R.id.tv_freedomraise_tittle).contains("网约车司机突发重病急需救助"));
        assertEquals("深圳", text(list, R.id.tv_locatiion_head));
        clickRow(list, R.id.tv_freedomraise_tittle, "网约车司机突发重病急需救助");
        Activity details = openStarted();
        assertEquals(DetailsFreeActivity.class, details.getClass());
        // The target is shown with a yuan suffix, and it arrives after the screen opens.
        waitFor(() -> "50000元".equals(text(details, R.id.tv_freedetails_target)));
        assertEquals("#大病救助#", text(details, R.id.tv_freedetails_type));
        assertEquals("深圳", text(details, R.id.tv_freedetails_city));
    }
}
