// Stand-in for AMap search's Inputtips (com.amap.api.services.help), not rebuilt: AMap's servers are out of reach, so the tips are made from the keyword and city, placed near the map's default centre (Beijing) at points drawn from the keyword.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private static final String[] SUFFIXES = {"", "东门", "西门"};

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers with rCode 1000 on the main thread. */
    public void requestInputtipsAsyn() {
        InputtipsListener listener = this.listener;
        String keyword = query.getKeyword();
        String city = query.getCity() == null ? "" : query.getCity();
        int hash = (keyword + city).hashCode();
        List<Tip> tips = new ArrayList<>();
        for (int i = 0; i < SUFFIXES.length; i++) {
            String name = keyword + SUFFIXES[i];
            LatLonPoint point = new LatLonPoint(39.90923 + ((hash & 0xff) - 128) / 2000.0 + i * 0.002,
                    116.397428 + (((hash >> 8) & 0xff) - 128) / 2000.0 + i * 0.002);
            tips.add(new Tip(String.format("B0%08X%d", hash, i), point, name, city, name));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
