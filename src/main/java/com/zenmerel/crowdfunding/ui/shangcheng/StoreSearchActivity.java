/*
 * Search entry screen: it loads recommended search labels into a grid and, when search is tapped,
 * opens SearchResultActivity with the trimmed keyword; the back button closes the screen. The
 * label request treats code "0" as success, "99" as a call to log in again, and anything else as a
 * toast of the server message.
 */
package com.zenmerel.crowdfunding.ui.shangcheng;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.RecomdSearchAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.RecomdLableBean;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.MyGridLayout;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.ActivityUtils;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.List;

public class StoreSearchActivity extends BaseActivity {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.edit_storesearch)
    EditText editSearch;
    @BindView(R.id.btn_storesearch_search)
    TextView btnSearch;
    /**
     * The grid gets its adapter only after the label request succeeds; until then it stays empty.
     */
    @BindView(R.id.grid_storesearch)
    MyGridLayout gridLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        ButterKnife.bind(this);
        tvMiddleTitle.setText("搜索");
        initRecomdSearch();
    }

    /**
     * Posts a request with no parameters while the loading dialog is shown, and hands the returned
     * list of label strings to the grid.
     */
    private void initRecomdSearch() {
        DialogUtils.showLoadingDlg(this);
        OkGo.<RecomdLableBean>post(Constant.GETSEARCHRECOMD)
                .tag(this)
                .execute(new JsonCallback<RecomdLableBean>() {
                    @Override
                    public void onSuccess(Response<RecomdLableBean> response) {
                        DialogUtils.stopLoadingDlg();
                        RecomdLableBean lableBean = response.body();
                        if ("0".equals(lableBean.getCode())) {
                            List<String> stringList = lableBean.getData();
                            // The label list goes to the adapter exactly as received from the
                            // response.
                            RecomdSearchAdapter recomdSearchAdapter = new RecomdSearchAdapter(StoreSearchActivity.this, stringList);
                            gridLayout.setAdapter(recomdSearchAdapter);
                        } else if ("99".equals(lableBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                        } else {
                            ToastUtils.showShort(lableBean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.btn_storesearch_search, R.id.title_left_one_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_storesearch_search:
                // Trimming makes whitespace-only input count as empty: "  shoes " becomes "shoes",
                // while "   " becomes "" and triggers the toast.
                String keyword = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showShort("搜索关键字不能为空");
                } else {
                    Bundle bundle = new Bundle();
                    // SearchResultActivity receives the keyword under the extra key "keyword".
                    bundle.putString("keyword", keyword);
                    ActivityUtils.startActivity(bundle, SearchResultActivity.class);
                }
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
        }
    }
}
