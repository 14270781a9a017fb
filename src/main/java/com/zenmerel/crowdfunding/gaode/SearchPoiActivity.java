/*
 * Lets the user pick an address on an AMap map and passes it back through a sticky EventBus event.
 * A single high-accuracy location fix first centers the map. After that, each finished camera move
 * reverse-geocodes the map center. Typing in the keyword box requests input tips for a list, and
 * picking a tip moves the camera to it. All these paths write the same shared state, strAddress,
 * curLat and curLng, which the commit button packs into an EventInfo. isShow tracks whether the
 * tip list is visible so back can close it, and isSelect mutes the tip results caused by filling
 * the box from a picked tip.
 */
package com.zenmerel.crowdfunding.gaode;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.adapter.PoiListAdapter;
import com.zenmerel.crowdfunding.base.BaseActivity;
import com.zenmerel.crowdfunding.bean.EventInfo;
import com.zenmerel.crowdfunding.utils.KeyboardUtils;
import com.zenmerel.crowdfunding.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchPoiActivity extends BaseActivity implements Inputtips.InputtipsListener,TextWatcher{
    @BindView(R.id.map_searchpoi)
    MapView mMapView;
    AMap aMap;
    MyLocationStyle myLocationStyle;
    @BindView(R.id.tv_searchpoi_describe)
    TextView tvDescribe;
    @BindView(R.id.img_searchpoi_back)
    ImageView imgBack;
    @BindView(R.id.edit_searchpoi_keyword)
    EditText editKeyword;
    @BindView(R.id.btn_searchpoi_commit)
    TextView btnCommit;
    @BindView(R.id.recy_searchpoi_poilist)
    RecyclerView recyPoilist;
    /**
     * Coordinates of the currently chosen point, sent on commit. They are overwritten by the
     * location fix, by every finished camera move and by a tip pick, so the last of these wins.
     */
    private double curLat;
    private double curLng;
    //逆地理编码搜索
    private GeocodeSearch geocoderSearch;
    /**
     * Address text sent on commit. While it is null or empty, commit only shows a toast.
     */
    private String strAddress;
    //标识集合是否显示，隐藏
    private boolean isShow = false;

    // 是否是点击集合选中去填充进去的位置信息
    private boolean isSelect = false;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private Marker locationMarker;
    /**
     * On error code 0 it centers the map on the fix at zoom 15, shows and stores the address and
     * coordinates, and stops the client. A non-zero code or a null result only shows a toast and
     * leaves the shared state untouched.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    LatLng curLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatlng, 15));
                    tvDescribe.setText(amapLocation.getAddress());
                    strAddress = amapLocation.getAddress();
                    curLat = amapLocation.getLatitude();
                    curLng = amapLocation.getLongitude();
                    mLocationClient.stopLocation();
                } else {
                    ToastUtils.showShort("定位失败");
                }
            } else {
                ToastUtils.showShort("获取定位信息失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poi);
        ButterKnife.bind(this);//黄油刀控件绑定
        // The map view must get its create call with the saved state before getMap is used. The
        // lifecycle overrides below forward to it the same way.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mMapView.getMap();
            initMap();
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    // Waits for map load because the camera target can only be projected to screen
                    // pixels once the map is laid out.
                    addMarkerInScreenCenter(null);
                }
            });
            editKeyword.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning true consumes the down event, so the EditText's own touch handling
                    // does not run for it. Focus and cursor are restored by hand instead.
                    boolean onTouch = false;
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        //点击搜索
                        editKeyword.setCursorVisible(true);// 再次点击显示光标
                        editKeyword.requestFocus();// 获取焦点
                        onTouch = true;
                    }
                    return onTouch;
                }
            });
            initRecy();
        } else {
            ToastUtils.showShort("地图初始化失败，请重试");
        }
    }

    //地图加载完成回调
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // The camera target is turned into screen pixels and the marker is pinned there, so it
        // stays at the screen center while the map scrolls. It marks the point that
        // onCameraChangeFinish reverse-geocodes.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_map_center)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker.setZIndex(1.0f);

    }

    private void initRecy() {
        //初始化RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyPoilist.setLayoutManager(manager);
        // The list starts hidden, and isShow is set to match so back leaves the activity at first.
        recyPoilist.setVisibility(View.GONE);
        isShow = false;
        //监听输入框，当输入一个字符的时候开始调用提示接口
        editKeyword.addTextChangedListener(this);
        //当滑动地图的时候
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            public void onCameraChange(CameraPosition cameraPosition) {

            }
            // The coordinates update at once, but the address arrives later from the asynchronous
            // query. Until then, strAddress still describes the previous point.
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                //地图显示的时候，解析对应的位置信息
                LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                curLat = cameraPosition.target.latitude;
                curLng = cameraPosition.target.longitude;
                geoAddress(latLonPoint);
            }
        });
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // 1000 is the AMap search success code. On success with a null result or address,
                // nothing changes.
                if (rCode == 1000) {
                    //显示出当前的位置信息
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        String address = result.getRegeocodeAddress().getFormatAddress();
                        tvDescribe.setText(address);
                        strAddress = address;
                    }
                } else {
                    ToastUtils.showShort("当前位置无法转换坐标");
                }
            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });
    }

    /**
     * 响应逆地理编码
     */
    public void geoAddress(LatLonPoint searchLatlonPoint) {
        if (searchLatlonPoint != null) {
            // Searches within 20 meters of the point, using AMap coordinates, the same system as
            // the camera target passed in.
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 20,
                    GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit clears isSelect so that fresh tip results are shown again.
        isSelect = false;
        //当输入字符的时候显示   集合 + 选择地图位置
        String newText = s.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            // Every non-empty change sends a new asynchronous request with no city given. Its
            // answer arrives in onGetInputtips.
            InputtipsQuery inputquery = new InputtipsQuery(newText, "");
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            //为空的时候直接隐藏掉集合，显示当前点击
            recyPoilist.setVisibility(View.GONE);
            isShow = false;
            KeyboardUtils.hideSoftInput(editKeyword);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onBackPressedSupport() {
        // While the tip list is open, back closes it instead of leaving. setText("") then runs
        // onTextChanged with empty text, which hides the list and the keyboard again.
        if (isShow) {
            recyPoilist.setVisibility(View.GONE);
            isShow = false;
            editKeyword.setText("");
            editKeyword.clearFocus();// 清除光标
            editKeyword.setCursorVisible(false);
        } else {
            super.onBackPressedSupport();
        }
    }


    /**
     * 开始定位。
     */
    private void getLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // Results arrive in mLocationListener, which stops the client after a successful fix.
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        //初始化
        aMap.setMyLocationEnabled(false);
        UiSettings uiSettings = aMap.getUiSettings();
        //地图自己定位按钮不显示
        uiSettings.setMyLocationButtonEnabled(false);
        //可以滑动
        uiSettings.setScrollGesturesEnabled(true);
        //是否显示缩放按钮
        uiSettings.setZoomControlsEnabled(false);

        myLocationStyle = new MyLocationStyle();
        //只定位，不显示蓝点
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        // The fix is requested during map setup, before the load, camera and geocoder listeners
        // are registered in onCreate.
        getLocation();
    }

    @OnClick({R.id.img_searchpoi_back, R.id.btn_searchpoi_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_searchpoi_back:
                finish();
                break;
            case R.id.btn_searchpoi_commit:
                //发送一个粘性事件，传递地址信息
                if (TextUtils.isEmpty(strAddress)) {
                    ToastUtils.showShort("未获取正确的地址信息");
                } else {
                    // The address and both coordinates travel together in one event.
                    EventInfo eventInfo = new EventInfo(100);
                    eventInfo.setBusinessAdress(strAddress);
                    eventInfo.setBusinessLatitude(curLat);
                    eventInfo.setBusinessLongitude(curLng);
                    // A sticky post keeps the latest event, so a subscriber that registers after
                    // this activity finishes still receives it.
                    EventBus.getDefault().postSticky(eventInfo);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mLocationClient.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // isSelect is true only for the request started by a tip pick's setText, so its results
        // are dropped and the list does not reopen.
        if (!isSelect) {
            if (rCode == 1000) {
                recyPoilist.setVisibility(View.VISIBLE);
                isShow = true;
                final ArrayList<Tip> poiTips = new ArrayList<>();
                // Keeps only tips with both a POI id and a point, so every listed item has
                // coordinates for movePoint. For example, 10 tips where 3 lack a point show 7
                // rows.
                for (int i = 0; i < tipList.size(); i++) {
                    String poiId = tipList.get(i).getPoiID();
                    LatLonPoint point = tipList.get(i).getPoint();
                    if (!TextUtils.isEmpty(poiId) && point != null) {
                        poiTips.add(tipList.get(i));
                    }
                }
                //展示地址信息集合
                PoiListAdapter poiListAdapter = new PoiListAdapter(poiTips);
                recyPoilist.setAdapter(poiListAdapter);
                poiListAdapter.notifyDataSetChanged();
                poiListAdapter.setOnPoiItemClickListener(new PoiListAdapter.OnPoiItemClickListener() {
                    @Override
                    public void clickPoi(int position) {
                        // position indexes the filtered poiTips, not the raw tipList.
                        Tip tip = poiTips.get(position);
                        editKeyword.setText(tip.getName());
                        // Order matters here. setText above already ran onTextChanged, which
                        // cleared isSelect and sent a request. Setting isSelect afterwards makes
                        // onGetInputtips ignore that request's results.
                        isSelect = true;
                        editKeyword.clearFocus();//清除焦点
                        editKeyword.setCursorVisible(false);
                        tvDescribe.setText(tip.getDistrict() + tip.getAddress());
                        recyPoilist.setVisibility(View.GONE);
                        isShow = false;
                        KeyboardUtils.hideSoftInput(editKeyword);
                        // District and address are joined with no separator, the same text shown
                        // in tvDescribe.
                        strAddress = tip.getDistrict() + tip.getAddress();
                        curLat = tip.getPoint().getLatitude();
                        curLng = tip.getPoint().getLongitude();
                        movePoint(tip.getPoint());
                    }
                });
            } else {
                ToastUtils.showShort("未获取到相关内容");
                recyPoilist.setVisibility(View.GONE);
                isShow = false;
            }
        }
    }

    private void movePoint(LatLonPoint point) {
        LatLng curLatlng = new LatLng(point.getLatitude(), point.getLongitude());
        // Zoom 15 with zero tilt and zero bearing matches the zoom used for the location fix.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(curLatlng, 15, 0, 0)));
    }

    /**
     * 更新地图状态
     */
    private void changeCamera(CameraUpdate update) {
        // Animates the camera instead of jumping, with no completion callback.
        aMap.animateCamera(update, null);
    }

}
