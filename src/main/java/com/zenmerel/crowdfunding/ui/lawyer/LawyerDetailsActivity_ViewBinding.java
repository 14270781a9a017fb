/*
 * Connects the details activity to its layout. The constructor looks up each bound view by id
 * under a source view, casts it, and stores it in the matching activity field. It also gives the
 * three clickable views a DebouncingOnClickListener that forwards to onViewClicked. unbind undoes
 * this once: it clears the activity's fields and detaches the listeners so the views stop calling
 * back into it. The activity's click switch depends on these listeners passing the clicked view
 * through.
 */
package com.zenmerel.crowdfunding.ui.lawyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.custom.CircleImageView;

/**
 * Keeps the target and the three clickable views so that unbind can detach their listeners later.
 */
public class LawyerDetailsActivity_ViewBinding implements Unbinder {
    private LawyerDetailsActivity target;

    private View titleLeftOneBtnView;
    private View btnAllevaluateView;
    private View btnConsultnowView;

    @UiThread
    public LawyerDetailsActivity_ViewBinding(LawyerDetailsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawyerDetailsActivity_ViewBinding(final LawyerDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout. The describing string, which
        // names the field and the method, is used only in that error message.
        view = Utils.findRequiredView(source, R.id.title_left_one_btn, "field 'titleLeftOneBtn' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and names the field in the error if
        // it is not.
        target.titleLeftOneBtn = Utils.castView(view, R.id.title_left_one_btn, "field 'titleLeftOneBtn'", ImageView.class);
        titleLeftOneBtnView = view;
        // The debouncing listener ignores further clicks until the main thread's next pass, so a
        // rapid double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so the activity can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_lawyerdetails_head, "field 'imgHead'", CircleImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_lawyerdetails, "field 'mRecyclerView'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_lawyerdetails_allevaluate, "field 'btnAllevaluate' and method 'onViewClicked'");
        target.btnAllevaluate = Utils.castView(view, R.id.btn_lawyerdetails_allevaluate, "field 'btnAllevaluate'", TextView.class);
        btnAllevaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_lawyerdetails_consultnow, "field 'btnConsultnow' and method 'onViewClicked'");
        target.btnConsultnow = Utils.castView(view, R.id.btn_lawyerdetails_consultnow, "field 'btnConsultnow'", TextView.class);
        btnConsultnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_lawyerdetails_name, "field 'tvName'", TextView.class);
        target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_lawyerdetails_years, "field 'tvYears'", TextView.class);
        target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_lawyerdetails_office, "field 'tvOffice'", TextView.class);
        target.tvTotaleval = Utils.findRequiredViewAsType(source, R.id.tv_lawyerdetails_totaleval, "field 'tvTotaleval'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_lawyerdetails_desc, "field 'tvDesc'", TextView.class);
        target.imgPjHead = Utils.findRequiredViewAsType(source, R.id.img_lawyerdetails_pj_head, "field 'imgPjHead'", CircleImageView.class);
        target.tvPjNick = Utils.findRequiredViewAsType(source, R.id.tv_lawyerdetails_pj_nick, "field 'tvPjNick'", TextView.class);
        target.tvPjTime = Utils.findRequiredViewAsType(source, R.id.tv_lawyerdetails_pj_time, "field 'tvPjTime'", TextView.class);
        target.llPjContainer = Utils.findRequiredViewAsType(source, R.id.ll_lawyerdetails_pj_container, "field 'llPjContainer'", LinearLayout.class);
        target.tvPjContent = Utils.findRequiredViewAsType(source, R.id.tv_lawyerdetails_pj_content, "field 'tvPjContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LawyerDetailsActivity target = this.target;
        // A second unbind fails with an exception instead of passing silently.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.titleLeftOneBtn = null;
        target.tvMiddleTitle = null;
        target.imgHead = null;
        target.mRecyclerView = null;
        target.btnAllevaluate = null;
        target.btnConsultnow = null;
        target.tvName = null;
        target.tvYears = null;
        target.tvOffice = null;
        target.tvTotaleval = null;
        target.tvDesc = null;
        target.imgPjHead = null;
        target.tvPjNick = null;
        target.tvPjTime = null;
        target.llPjContainer = null;
        target.tvPjContent = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer reference the activity.
        titleLeftOneBtnView.setOnClickListener(null);
        titleLeftOneBtnView = null;
        btnAllevaluateView.setOnClickListener(null);
        btnAllevaluateView = null;
        btnConsultnowView.setOnClickListener(null);
        btnConsultnowView = null;
    }
}
