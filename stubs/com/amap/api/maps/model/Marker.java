// Stand-in for AMap's Marker (com.amap.api.maps.model), not rebuilt: keeps its options; its info window is shown by the stand-in AMap.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {

    private final AMap map;
    private final MarkerOptions options;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /** No effect: nothing is drawn. */
    public void setPositionByPixels(int x, int y) {
    }

    /** No effect: nothing is drawn. */
    public void setZIndex(float zIndex) {
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }
}
