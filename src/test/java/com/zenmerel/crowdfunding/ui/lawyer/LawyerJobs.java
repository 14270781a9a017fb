package com.zenmerel.crowdfunding.ui.lawyer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmerel.crowdfunding.AppTest;

/** Helpers of the lawyer consultation tests. */
abstract class LawyerJobs extends AppTest {

    /** Waits until the laid-out list has a row showing the given text, and returns it. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = shownRow(list, text)) != null);
        return found[0];
    }

    private static View shownRow(RecyclerView list, String text) {
        layOut(list, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The view under root that shows the given text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
