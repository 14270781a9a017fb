/*
 * Covers the my-raises list reached from the my tab and the standalone MyRaiseActivity. Raises are
 * added for the signed-in user with different states. Tapping a row gives a toast or opens the
 * details, depending on the raise's last addRaise argument. MyRaiseActivity switches between a
 * list for each kind, and a recreate must leave it holding a single fragment.
 */
package com.zenmerel.crowdfunding.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** C11: my raises by status, and the unjoined MyRaiseActivity's two lists. */
public class RaiseMineTest extends CrowdAppTest {

    @Test
    public void myRaisesActByStatus() {
        // In this list, "0" gives the under-review toast, "2" gives the refused toast, and "1"
        // opens DetailsFreeActivity.
        String phone = signIn();
        Object userId = server.user(phone).get("userId");
        addRaise(2, "990400", "审核中的救助", userId, "0");
        addRaise(2, "990400", "已通过的救助", userId, "1");
        addRaise(2, "990400", "被拒绝的救助", userId, "2");
        MainActivity home = openMain(2);
        click(home, R.id.cons_my_myraise);
        Activity mine = openStarted();
        RecyclerView list = mine.findViewById(R.id.recy_mycrowdlist);
        clickRow(list, R.id.tv_myfreeraise_tittle, "审核中的救助");
        waitForToast("正在审核中");
        clickRow(list, R.id.tv_myfreeraise_tittle, "被拒绝的救助");
        waitForToast("已拒绝");
        clickRow(list, R.id.tv_myfreeraise_tittle, "已通过的救助");
        Activity details = openStarted();
        assertEquals(DetailsFreeActivity.class, details.getClass());
        waitFor(() -> "已通过的救助".equals(text(details, R.id.tv_freedetails_tittle)));
        // On the user's own approved raise, the share bar is shown and the regular bottom bar is
        // hidden.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_freedetails_bottom_share).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_freedetails_bottom).getVisibility());
    }

    @Test
    public void unjoinedMyRaiseShowsBothKinds() {
        String phone = signIn();
        Object userId = server.user(phone).get("userId");
        addRaise(1, "990500", "我的互助筹", userId, "1");
        addRaise(2, "990500", "我的救助筹", userId, "1");
        Activity mine = open(MyRaiseActivity.class);
        // The type-1 raise appears in the first list. btn_myraise_free switches to the list
        // showing the type-2 raise.
        waitFor(() -> rowTexts(mine.findViewById(R.id.recy_myraise_help1), R.id.tv_myhelpraise_tittle).contains("我的互助筹"));
        click(mine, R.id.btn_myraise_free);
        waitFor(() -> rowTexts(mine.findViewById(R.id.recy_myraise_free1), R.id.tv_myfreeraise_tittle).contains("我的救助筹"));
    }

    @Test
    public void recreatedMyRaiseShowsOneList() {
        signIn();
        // setup runs the activity up to resumed. recreate rebuilds it from saved state, and after
        // idling, exactly one fragment must be attached.
        ActivityController<MyRaiseActivity> controller = Robolectric.buildActivity(MyRaiseActivity.class).setup();
        try {
            controller.recreate();
            ShadowLooper.idleMainLooper();
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        } finally {
            // Tearing down in finally ends the activity even when the assert fails.
            controller.pause().stop().destroy();
        }
    }
}
