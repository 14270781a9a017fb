/*
 * Shows a letter-indexed list of car brands fetched from the server, with a one-entry
 * search-history header read from shared preferences above it. The chosen brand is returned by
 * posting a sticky EventBus EventInfo, then the screen finishes. onCreate binds the views first,
 * then builds the adapter and starts the request, then attaches the listeners and the search
 * watcher, because each later step reads fields set by the earlier ones. Typing in the search box
 * shows the SearchBrandFragment and passes the trimmed query to it. Clearing the text, the cancel
 * button or Back hides it again.
 */
package com.zenmerel.crowdfunding.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.location.ContactAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.bean.UserEntity;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.fragment.chaxun.SearchBrandFragment;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.KeyboardUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import org.greenrobot.eventbus.EventBus;

public class SelectBrandActivity extends BaseActivity {

    private EditText editSearch;
    private TextView tvMiddle;
    private ImageView imgBack;
    private TextView btnCancel;
    private IndexableLayout indexableLayout;
    private ContactAdapter mAdapter;
    /**
     * Brand entries copied from the server response. The indexed adapter gets this list and, once
     * indexing finishes, so does the search fragment, so both work on the same list object.
     */
    List<UserEntity.DataBean> dataLists=new ArrayList<>();
    private SimpleHeaderAdapter headerAdapter;
    /**
     * Holds exactly one entry: the last picked brand, or the no-history placeholder. It is filled
     * in initBrandDatas before the header adapter is built from it.
     */
    List<UserEntity.DataBean> historyList =null;
    private SearchBrandFragment mSearchBrandFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);
        initview();
        initAdapter();

        onlisten();
        initSearch();

    }

    public void initview() {
        imgBack = findViewById(R.id.title_left_one_btn);
        tvMiddle = findViewById(R.id.tv_middle_title);
        editSearch = findViewById(R.id.item_header_brand_search);
        btnCancel = findViewById(R.id.btn_brand_cancel);
        indexableLayout = findViewById(R.id.brand_indexableLayout);
        // The indexable layout needs a layout manager before initAdapter sets an adapter on it.
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        tvMiddle.setText("选择品牌");
        // The search fragment is declared in the layout, so it is looked up rather than added.
        // initSearch hides it at start.
        mSearchBrandFragment = (SearchBrandFragment) getSupportFragmentManager().findFragmentById(R.id.search_brand_fragment);
    }

    public void initAdapter() {

        // Pinyin must be configured before the brand data is indexed. This dictionary fixes the
        // readings of these two brand names so they are converted with the given syllables instead
        // of the library's default choice.
        Pinyin.init(Pinyin.newConfig().with(new PinyinMapDict() {
            @Override
            public Map<String, String[]> mapping() {
                HashMap<String, String[]> map = new HashMap<>();
                map.put("长安", new String[]{"CHANG", "AN"});
                map.put("长城", new String[]{"CHANG", "CHENG"});
                return map;
            }
        }));

        // Must run before the header adapter below, because it creates historyList, which would
        // otherwise still be null when passed in. It only starts the request here; mAdapter is
        // used later in the response callback, after it has been assigned below.
        initBrandDatas();
        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();//快速检索放中间
        indexableLayout.setCompareMode(0);//更改匹配模式

        // Adds a header section indexed under "历" holding the single history entry, so it appears
        // above the lettered groups.
        headerAdapter = new SimpleHeaderAdapter<>(mAdapter, "历", "搜索历史", historyList);
        indexableLayout.addHeaderAdapter(headerAdapter);
    }

    public void onlisten() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Picking an entry posts a sticky EventInfo with the brand id and name, so a subscriber
        // that registers after this screen finishes still receives it.
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity.DataBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity.DataBean     entity) {
                EventInfo eventInfo=new EventInfo(51);
                // A non-negative originalPosition is treated as a row from the brand list and a
                // negative one as the history header entry. Only list picks are saved as the new
                // history, overwriting the previous one.
                if (originalPosition >= 0) {
                    SPUtils.getInstance().put("brandHistoryName",     entity.getBrand());
                    SPUtils.getInstance().put("brandHistoryId",     entity.getCbId());

                    eventInfo.setBrandId(     entity.getCbId());
                    eventInfo.setCarBrand(  entity.getBrand());
                    EventBus.getDefault().postSticky(eventInfo);
                    finish();
                } else {
                    // An id of -1 is the default stored by initBrandDatas when nothing was saved.
                    // Picking the placeholder therefore only shows a toast and keeps the screen
                    // open.
                    if (     entity.getCbId() == -1){
                        ToastUtils.showShort("无历史记录");
                    }else {
                    eventInfo.setBrandId(     entity.getCbId());
                    eventInfo.setCarBrand(  entity.getBrand());
                    EventBus.getDefault().postSticky(eventInfo);

                    finish();
                }
            }
        }
        });
        editSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false in both branches lets the EditText still handle the touch
                // itself. The listener only restores the cursor that the cancel and clear paths
                // hide.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    editSearch.setCursorVisible(true);// 再次点击显示光标
                    editSearch.requestFocus();
                    return false;
                }
                return false;
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the search results, drops the keyboard and empties the box. setText also
                // fires the text watcher from initSearch with an empty query.
                if (!mSearchBrandFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction().hide(mSearchBrandFragment).commit();
                }
                KeyboardUtils.hideSoftInput(editSearch);
                editSearch.setText("");
                editSearch.clearFocus();
                editSearch.setCursorVisible(false);// 去除光标
            }
        });
    }

    private void initSearch(){
        // Start with only the brand list visible; the fragment appears once a non-blank query is
        // typed.
        getSupportFragmentManager().beginTransaction().hide(mSearchBrandFragment).commit();
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only input counts as empty: "  " trims to length 0 and hides the
                // results.
                if (charSequence.toString().trim().length() > 0) {
                    if (mSearchBrandFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(mSearchBrandFragment).commit();
                    }
                } else {
                    if (!mSearchBrandFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mSearchBrandFragment).commit();
                        KeyboardUtils.hideSoftInput(editSearch);
                        editSearch.clearFocus();
                        editSearch.setCursorVisible(false);// 去除光标

                    }
                }
                // Runs for every change, including the empty string, so the fragment always gets
                // the current trimmed query.
                mSearchBrandFragment.bindQueryText(charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onBackPressedSupport()
    {
        // While search results are showing, Back closes them and clears the query instead of
        // leaving the screen.
        if (!mSearchBrandFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(mSearchBrandFragment).commit();

            editSearch.setText("");
            editSearch.clearFocus();
            editSearch.setCursorVisible(false);// 去除光标

        } else {
            super.onBackPressedSupport();
        }
    }

    // 填充初始数据
    private void initBrandDatas() {
        historyList = new ArrayList<>();
        // When nothing has been saved, the placeholder text and id -1 are used, and the click
        // handler recognises that id.
        String hisName= SPUtils.getInstance().getString("brandHistoryName", "暂无历史记录");
        int hisId= SPUtils.getInstance().getInt("brandHistoryId", -1);
        UserEntity.DataBean dataBean =new UserEntity.DataBean(hisName,hisId);
            historyList.add(dataBean);

        //加载网络数据
        OkGo.<UserEntity>post(Constant.GETCARBRAND).tag(this).execute(new JsonCallback<UserEntity>() {
            @Override
            public void onSuccess(Response<UserEntity> response) {
                DialogUtils.stopLoadingDlg();
                UserEntity carBean = response.body();
                // Code "0" carries the brand list, "99" sends the user to log in again, and any
                // other code shows the server message. In the last two cases the list stays empty.
                if ("0".equals(carBean.getCode())) {
                    List<UserEntity.DataBean> beanList = carBean.getData();
                    for (int i = 0; i < beanList.size(); i++) {
                        // Each bean is copied into a new DataBean that holds only the brand name
                        // and id.
                        UserEntity.DataBean contactEntity = new UserEntity.DataBean(beanList.get(i).getBrand(),beanList.get(i).getCbId());
                        dataLists.add(contactEntity);
                    }
                    mAdapter.setDatas(dataLists, new IndexableAdapter.IndexCallback<UserEntity.DataBean>() {
                        @Override
                        public void onFinished(List<EntityWrapper<UserEntity.DataBean>> datas) {
                            // The search fragment receives the list only after the adapter has
                            // finished indexing it.
                            mSearchBrandFragment.bindDatas(dataLists);
                        }
                    });
                } else if ("99".equals(carBean.getCode())) {
                    UserUtils.getInstance().reLogin();
                } else {
                    ToastUtils.showShort(carBean.getMsg());
                }
            }
        });




    }

}
