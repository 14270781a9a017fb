/*
 * Checks that OnekeySavecarActivity puts shop markers on its AMap map for a city, and that tapping
 * a marker's info window opens StoreDetailsActivity. The first test gives no location fix, so the
 * screen uses the stored city code. The second calls the screen's location listener with a fix,
 * and the markers come from that fix's adcode.
 */
package com.zenmerel.crowdfunding.ui;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.zenmerel.crowdfunding.R;
import com.zenmerel.crowdfunding.ui.shangcheng.StoreDetailsActivity;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** X2: one-key rescue shows the platform shops of the user's city on the map; a marker's info window opens the store. */
public class RescueTest extends ShopBase {

    @Test
    public void withoutAFixTheStoredCitysShopsAreMarkedAndOneOpens() {
        // With no fix, the stored cityOneKeyCode 440300 is used, and the server has two shops for
        // it. Marker 1's window shows "安途汽修". Tapping that window starts StoreDetailsActivity with
        // businessid 2 and finishes the rescue screen.
        SPUtils.getInstance().put("cityOneKeyCode", "440300");
        OnekeySavecarActivity rescue = open(OnekeySavecarActivity.class);
        AMap map = ((MapView) rescue.findViewById(R.id.map_savecar)).getMap();
        waitFor(() -> map.getMapScreenMarkers().size() == 2);
        Marker marker = map.getMapScreenMarkers().get(1);
        map.clickMarker(marker);
        assertTrue(shown(rescue, "安途汽修") != null);
        map.clickInfoWindow(marker);
        assertEquals(2, startedWith(StoreDetailsActivity.class, "businessid"));
        assertTrue(rescue.isFinishing());
    }

    @Test
    public void aFixAsksForTheShopsOfItsAdcode() {
        OnekeySavecarActivity rescue = open(OnekeySavecarActivity.class);
        // A fix with error code 0 and adcode 110101 is handed straight to mLocationListener. One
        // marker, titled "3", is expected.
        AMapLocation fix = new AMapLocation("");
        fix.setErrorCode(0);
        fix.setCityCode("010");
        fix.setAdCode("110101");
        rescue.mLocationListener.onLocationChanged(fix);
        AMap map = ((MapView) rescue.findViewById(R.id.map_savecar)).getMap();
        waitFor(() -> map.getMapScreenMarkers().size() == 1);
        assertEquals("3", map.getMapScreenMarkers().get(0).getTitle());
    }
}
