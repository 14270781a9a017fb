// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportActivity): back press goes to the visible fragments first; root fragments and show/hide.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        if (!SupportFragment.dispatchBack(getSupportFragmentManager())) onBackPressedSupport();
    }

    /** No fragment consumed the back press: close a started fragment, else the activity. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
        else finish();
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        SupportFragment.loadMultiple(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(SupportFragment show) {
        SupportFragment.showHide(getSupportFragmentManager(), show, null);
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        SupportFragment.showHide(getSupportFragmentManager(), show, hide);
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }
}
