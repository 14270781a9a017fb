// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportFragment): visibility callbacks, lazy init, back handling, child show/hide.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;
    /** Resumed, not hidden, and the parent fragment (if any) visible too. */
    boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment parent = getParentFragment();
        if (!isHidden() && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible)) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Fragment parent = getParentFragment();
        if (isResumed()) {
            dispatchVisible(!hidden && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).supportVisible));
        }
    }

    /** onLazyInitView runs once, before the first onSupportVisible; shown, resumed children follow their parent. */
    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && child.isResumed() && !child.isHidden()) {
                ((SupportFragment) child).dispatchVisible(visible);
            }
        }
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** Return true to consume the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Child fragments are tagged with their class name, so they are found again after recreation. */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        loadMultiple(getChildFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(SupportFragment show) {
        showHide(getChildFragmentManager(), show, null);
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        showHide(getChildFragmentManager(), show, hide);
    }

    /** Opens {@code to} over this fragment in the same container; back brings this one back. */
    public void start(SupportFragment to) {
        String tag = to.getClass().getName();
        getFragmentManager().beginTransaction()
                .add(getId(), to, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Adds all fragments at once, hiding all but the one at showPosition. */
    static void loadMultiple(FragmentManager fm, int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) transaction.hide(fragments[i]);
        }
        transaction.commitNowAllowingStateLoss();
    }

    /** Hides {@code hide} (or every other shown SupportFragment when null), then shows {@code show}. */
    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        FragmentTransaction transaction = fm.beginTransaction();
        if (hide != null) {
            transaction.hide(hide);
        } else {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != show && fragment instanceof SupportFragment && !fragment.isHidden()) transaction.hide(fragment);
            }
        }
        transaction.show(show).commitNowAllowingStateLoss();
    }

    /** Offers the back press to the top visible fragment, deepest child first. */
    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).supportVisible) {
                return dispatchBack(fragment.getChildFragmentManager()) || ((SupportFragment) fragment).onBackPressedSupport();
            }
        }
        return false;
    }
}
