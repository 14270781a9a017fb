/*
 * Lets the user pick a city from an indexed list, a header grid of hot cities, or the city found
 * by a one-shot AMap location request, then hands the choice back and closes. onCreate reads the
 * isstorecity extra, then builds views, adapters, listeners and search, and starts locating last,
 * because each step uses objects made by the ones before it. City data comes from the bundled
 * citylist.json or, when that is empty, from the server, and the same dataLists feeds both the
 * index adapter and the search fragment. Every pick path checks isStoreCity: 1 and 0 write
 * different SPUtils keys, any other value posts a sticky EventInfo, and then the activity
 * finishes.
 */
package com.zenmerel.crowdfunding.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.location.CYBChangeCityGridViewAdapter;
import com.zenmerel.crowdfunding.adapter.location.ContactCityAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.CityListBean;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.constant.Constant;
import com.zenmerel.crowdfunding.custom.QGridView;
import com.zenmerel.crowdfunding.fragment.chaxun.SearchCityFragment;
import com.zenmerel.crowdfunding.okgocallback.JsonCallback;
import com.zenmerel.crowdfunding.utils.DialogUtils;
import com.zenmerel.crowdfunding.utils.JsonResolutionUtils;
import com.zenmerel.crowdfunding.utils.KeyboardUtils;
import com.zenmerel.crowdfunding.utils.SPUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;
import com.zenmerel.crowdfunding.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 城市定位【RecyclerView 实现】
 */
public class LocationActivity extends BaseActivity {
    private Intent intent;
    private SearchCityFragment mSearchCityFragment;
    private ImageView imgBack;
    private TextView tvMiddle;
    private EditText editSearch;
    private IndexableLayout indexableLayout;
    private ContactCityAdapter mAdapter; //索引列表适配器
    /**
     * Paired with hotAdcode by index, so both arrays must keep the same length and order; the
     * header builds each hot entry from hotCity[i] and hotAdcode[i].
     */
    private String[] hotCity = {"深圳", "北京", "上海", "郑州", "成都", "广州", "杭州", "西安", "武汉"};
    private String[] hotAdcode = {"440300", "110000", "310000", "410100", "510100", "440100", "330100", "610100", "420100"};
    /**
     * Filled by initCityDatas or getCityList, then handed as the same list object to the index
     * adapter and the search fragment.
     */
    private List<CityListBean.DataBean> dataLists; //全国城市的集合
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private ArrayList<CityListBean.DataBean> hotList;
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    /**
     * Read from the isstorecity extra in onCreate and checked again at click time by each of the
     * three pick handlers.
     */
    private int isStoreCity = 0; //0：使用时城市  1：获取门店城市  其他：通过事件发送所选城市
    /**
     * Until the location callback succeeds, curAdcode stays null, so the header shows this default
     * name and a pick of it hands back the name with no code.
     */
    private String curCity = "暂无"; //当前所在城市
    private String curAdcode;

    public int getIsStoreCity() {
        return isStoreCity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // With no extras the mode stays 0, so a pick is stored under the cityName and cityCodeId
        // keys.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            isStoreCity = bundle.getInt("isstorecity",0);
        }

        // The order matters: initAdapter needs indexableLayout and mAdapter from initview,
        // onlisten attaches to mAdapter, initSearch hides the fragment found in initview, and the
        // location listener touches mBannerHeaderAdapter from initAdapter.
        initview(); //初始化控件
        initAdapter(); //初始化Adapter
        onlisten(); //初始化监听
        initSearch(); //初始化搜索
        getLocation(); //获取定位
    }

    /**
     * Asks for a single high-accuracy location; the result arrives in mLocationListener, which
     * fills curCity and curAdcode and updates the header label if its row already exists.
     */
    private void getLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(mLocationListener);
    }

    public void initAdapter() {
        // On the local path this only queues a message, so the adapter gets its data after
        // setAdapter below; on the network path it gets it in the response callback.
        initCityDatas();            //读取本地城市json，读取不到时从服务器获取城市列表
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setCompareMode(0);
        List<String> bannerList = new ArrayList<>();  //数据集合  相当于  adapter.setDatas()方法里面的数据
        // One empty entry makes the header adapter produce exactly one header row; the entity is
        // ignored when that row is bound.
        bannerList.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("☆", null, bannerList);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
    }

    public void initview() {
        intent = getIntent();
        // 搜索结果Fragment
        mSearchCityFragment = (SearchCityFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment_city);
        imgBack = findViewById(R.id.title_left_one_btn);
        tvMiddle = findViewById(R.id.tv_middle_title);
        editSearch = findViewById(R.id.item_header_city_search);
        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        tvMiddle.setText("定位");
        // Created here, before initAdapter and onlisten, which both use it.
        mAdapter = new ContactCityAdapter(this);
    }

    //监听
    public void onlisten() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationActivity.this.finish();
            }
        });
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityListBean.DataBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityListBean.DataBean entity) {
                // A negative originalPosition marks a header or footer row; those only show a
                // toast and keep the activity open.
                if (originalPosition >= 0) {
                    // Mode 1 stores a store city and mode 0 the user's city; any other mode posts
                    // a sticky event, so a subscriber that registers later still receives it.
                    if (isStoreCity == 1){
                        SPUtils.getInstance().put("cityStoreName", entity.getName());
                        SPUtils.getInstance().put("cityStoreCode", entity.getAdcode());
                    }else if (isStoreCity == 0){
                        SPUtils.getInstance().put("cityName", entity.getName());
                        SPUtils.getInstance().put("cityCodeId", entity.getAdcode());
                    }else {
                        EventInfo eventInfo = new EventInfo(55);
                        eventInfo.setAdcode(entity.getAdcode());
                        eventInfo.setName(entity.getName());
                        EventBus.getDefault().postSticky(eventInfo);
                    }

                    finish();
                } else {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }
            }

        });
        // 触摸焦点
        editSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN is consumed; it turns the cursor back on after clearing the
                // search hid it.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    editSearch.setCursorVisible(true);// 显示光标
                    editSearch.requestFocus();
                    return true;
                }
                return false;
            }
        });

    }

    private void initSearch() {
        // Starts with the results fragment hidden so the indexed list is visible; onTextChanged
        // toggles it from here.
        getSupportFragmentManager().beginTransaction().hide(mSearchCityFragment).commit();
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Example: typing " 北" trims to one character and shows the fragment; deleting
                // back to spaces trims to empty, hides it, drops the keyboard and hides the
                // cursor.
                if (charSequence.toString().trim().length() > 0) {
                    // The isHidden checks keep a transaction from being committed on every
                    // keystroke.
                    if (mSearchCityFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .show(mSearchCityFragment)
                                .commit();
                    }
                } else {
                    if (!mSearchCityFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .hide(mSearchCityFragment)
                                .commit();
                        KeyboardUtils.hideSoftInput(editSearch);
                        editSearch.clearFocus(); //关键，否则下面去设置cursor就不起作用了
                        editSearch.setCursorVisible(false);
                    }
                }
                // Runs on every change, the empty query included, so the fragment always holds the
                // latest trimmed text.
                mSearchCityFragment.bindQueryText(charSequence.toString().trim());
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    @Override
    public void onBackPressedSupport() {
        // Back first closes an open search; clearing the text also runs the TextWatcher with an
        // empty query. Only with no search shown does it leave the activity.
        if (!mSearchCityFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(mSearchCityFragment).commit();
            editSearch.setText("");
            editSearch.clearFocus(); //关键，否则下面去设置cursor就不起作用了
            editSearch.setCursorVisible(false);
        } else {
            super.onBackPressedSupport();
        }
    }

    private void initCityDatas() {
        dataLists = new ArrayList<>();
        // The loading dialog is closed in this method on the local path, and in each response
        // branch of getCityList on the network path.
        DialogUtils.showLoadingDlg(LocationActivity.this);
        String json = JsonResolutionUtils.getJson(this,"citylist.json");
        // A null or empty read of the asset falls back to the server request.
        if (json != null && json.length() != 0){
            Gson gson = new Gson();
            CityListBean cityListBean = gson.fromJson(json, CityListBean.class);
            List<CityListBean.DataBean> dataBeanList = cityListBean.getData();
            // Copies only name and adcode into new DataBean objects instead of keeping the parsed
            // beans.
            for (int i = 0;i< dataBeanList.size();i++){
                dataLists.add(new CityListBean.DataBean(dataBeanList.get(i).getName(),
                        dataBeanList.get(i).getAdcode()));
            }
            // The adapter is filled through mHandler, so setDatas runs after initAdapter has
            // called setAdapter.
            mHandler.sendEmptyMessage(5);
            DialogUtils.stopLoadingDlg();
        }else {
            getCityList();
        }
    }

    private void getCityList() {
        OkGo.<CityListBean>post(Constant.GETCITYLIST)
                .tag(this)
                .execute(new JsonCallback<CityListBean>() {
                    @Override
                    public void onSuccess(Response<CityListBean> response) {
                        CityListBean cityBean = response.body();
                        // Code "0" appends the server cities and feeds the adapter and the search
                        // fragment, "99" starts a re-login, and any other code toasts the server
                        // message; every branch closes the loading dialog.
                        if ("0".equals(cityBean.getCode())) {
                            List<CityListBean.DataBean> beanList = cityBean.getData();
                            for (int i = 0; i < beanList.size(); i++) {
                                dataLists.add(new CityListBean.DataBean(beanList.get(i).getName(),
                                        beanList.get(i).getAdcode()));
                            }
                            mAdapter.setDatas(dataLists, new IndexableAdapter.IndexCallback<CityListBean.DataBean>() {
                                @Override
                                public void onFinished(List<EntityWrapper<CityListBean.DataBean>> datas) {
                                    mSearchCityFragment.bindDatas(dataLists);//初始化搜索数据源
                                }
                            });
                            DialogUtils.stopLoadingDlg();
                        } else if ("99".equals(cityBean.getCode())) {
                            UserUtils.getInstance().reLogin();
                            DialogUtils.stopLoadingDlg();
                        } else {
                            ToastUtils.showShort(cityBean.getMsg());
                            DialogUtils.stopLoadingDlg();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getLocation runs at the end of onCreate, so the client exists by the time this runs;
        // destroying it releases the local location service that stopLocation leaves alive.
        mLocationClient.onDestroy();
    }

    /**
     * Supplies the single header row with the current-location label and a grid of hot cities. It
     * keeps the last created holder in topHolder so the location callback can update the label
     * once the row exists.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;
        private TopHolder topHolder;

        public BannerHeaderAdapter(String index, String indexTitle, List datas) {
            super(index, indexTitle, datas);
        }
        @Override
        public int getItemViewType() {
            return TYPE;
        }
        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(LocationActivity.this).inflate(R.layout.item_city_header, parent, false);
            topHolder = new TopHolder(view);

            return topHolder;
        }
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            TopHolder topHolder = (TopHolder) holder;
            // A fix that came before this holder existed shows once it is bound.
            topHolder.tvDingwei.setText(curCity);
//            获取热门的城市列表
            hotList = new ArrayList<>();
            for (int i = 0; i < hotCity.length; i++) {
                hotList.add(new CityListBean.DataBean(hotCity[i], hotAdcode[i]));
            }
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(LocationActivity.this, hotList);
            topHolder.gridHotCity.setAdapter(cybChangeCityGridViewAdapter);
            topHolder.gridHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The grid position i matches hotList because the grid adapter was built from
                    // that same list.
                    CityListBean.DataBean hotBean = hotList.get(i);
                    if (isStoreCity == 1){
                        SPUtils.getInstance().put("cityStoreName", hotBean.getName());
                        SPUtils.getInstance().put("cityStoreCode", hotBean.getAdcode());
                    }else if (isStoreCity == 0){
                        SPUtils.getInstance().put("cityName", hotBean.getName());
                        SPUtils.getInstance().put("cityCodeId", hotBean.getAdcode());
                    }else {
                        EventInfo eventInfo = new EventInfo(55);
                        eventInfo.setAdcode(hotBean.getAdcode());
                        eventInfo.setName(hotBean.getName());
                        EventBus.getDefault().postSticky(eventInfo);
                    }
                    finish();
                }
            });

//            选择当前定位的城市
            topHolder.tvDingwei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads curCity and curAdcode at click time, so it reflects whatever the
                    // location callback last stored.
                    if (isStoreCity == 1){
                        SPUtils.getInstance().put("cityStoreName", curCity);
                        SPUtils.getInstance().put("cityStoreCode", curAdcode);
                    }else if (isStoreCity == 0){
                        SPUtils.getInstance().put("cityName", curCity);
                        SPUtils.getInstance().put("cityCodeId", curAdcode);
                    }else {
                        EventInfo eventInfo = new EventInfo(55);
                        eventInfo.setAdcode(curAdcode);
                        eventInfo.setName(curCity);
                        EventBus.getDefault().postSticky(eventInfo);
                    }
                    finish();
                }
            });
        }
        private class TopHolder extends RecyclerView.ViewHolder {
            GridView gridHotCity;
            TextView tvDingwei;
            public TopHolder(View itemView) {
                super(itemView);
                // The layout view is a QGridView; it is cast here and kept as a plain GridView.
                gridHotCity = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
                tvDingwei = itemView.findViewById(R.id.item_header_city_dw);
            }
        }
    }

    /**
     * Ignores msg.what and loads dataLists into the index adapter; when indexing finishes, the
     * same list becomes the search fragment's data.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mAdapter.setDatas(dataLists, new IndexableAdapter.IndexCallback<CityListBean.DataBean>() {
                @Override
                public void onFinished(List<EntityWrapper<CityListBean.DataBean>> datas) {
                    mSearchCityFragment.bindDatas(dataLists);//初始化搜索数据源
                }
            });
        }
    };

    //-----------------------------location--------------------------------
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location or a failure code leaves curCity and curAdcode unchanged; a failure
            // only shows a toast.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //定位成功回调信息，设置相关消息
                    curCity = amapLocation.getDistrict(); //县区
                    curAdcode = amapLocation.getAdCode();
                    //显示在头部
                    if (mBannerHeaderAdapter.topHolder != null) mBannerHeaderAdapter.topHolder.tvDingwei.setText(curCity);
                    mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                } else {
                    //显示失败信息
                    ToastUtils.showShort("定位失败");
                }
            }
        }
    };
}
