// Stand-in for AMap's Projection (com.amap.api.maps): Web Mercator pixels, the camera target at the centre of the view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        // The camera's tilt and bearing are ignored, so points match AMap's only for a flat,
        // unrotated map.
        double worldSize = 256 * Math.pow(2, camera.zoom);
        return new Point((int) Math.round(width / 2.0 + (x(latLng) - x(camera.target)) * worldSize),
                (int) Math.round(height / 2.0 + (y(latLng) - y(camera.target)) * worldSize));
    }

    private static double x(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    private static double y(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
