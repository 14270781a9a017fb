// Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder), not rebuilt: AMap's servers are out of reach, so a reverse geocode answers with an address written from the point.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers with rCode 1000 on the main thread. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        OnGeocodeSearchListener listener = this.listener;
        LatLonPoint point = query.getPoint();
        String address = String.format(Locale.US, "北纬%.6f 东经%.6f", point.getLatitude(), point.getLongitude());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(address)), 1000);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
