// Stand-in for FlycoTabLayout's com.flyco.tablayout.CommonTabLayout: a row of equal-width tabs (icon over
// title); the selected tab shows its selected icon and a distinct title colour.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    /**
     * Fixed colours, with the layout attributes ignored; FlycoTabLayout's CommonTabLayout takes
     * these from its tl_textSelectColor and tl_textUnselectColor attributes.
     */
    private static final int SELECTED_COLOR = 0xFF1AAD19;
    private static final int UNSELECTED_COLOR = 0xFF888888;

    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Rebuilds the tabs from the entities; the first one is selected. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // A null list throws NullPointerException at addAll, and an empty one just leaves no tabs,
        // whereas FlycoTabLayout throws IllegalStateException for both.
        tabs.clear();
        tabs.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            if (tabs.get(i).getTabUnselectedIcon() != 0 || tabs.get(i).getTabSelectedIcon() != 0) {
                tab.addView(new ImageView(getContext()));
            }
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (position == currentTab) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * This is private here, while FlycoTabLayout offers setCurrentTab publicly, so in this stub
     * the selection changes only through setTabData or a tab click.
     */
    private void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == position;
            if (tab.getChildCount() > 1) {
                CustomTabEntity entity = tabs.get(i);
                ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            }
            TextView title = (TextView) tab.getChildAt(tab.getChildCount() - 1);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }
}
