// Plain stand-in for the Baidu Map SDK (not served by any registry; a map is a renderer that is not
// rebuilt here). Written from the app's calls. Keeps the map status, the "my location" data and the
// markers (as children of the MapView). Every status change is reported to the listener afterwards
// on the main thread, as the end of an animation would be.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        animateMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        final MapStatus changed = update.status;
        status = changed;
        handler.post(() -> {
            if (statusListener != null) {
                statusListener.onMapStatusChangeStart(changed);
                statusListener.onMapStatusChange(changed);
                statusListener.onMapStatusChangeFinish(changed);
            }
        });
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /** Shows the marker as an image tagged with the Marker; a tap goes to the marker click listener. */
    public Overlay addOverlay(OverlayOptions options) {
        final Marker marker = options.toMarker();
        ImageView image = new ImageView(view.getContext());
        if (marker.icon != null) {
            image.setImageResource(marker.icon.resourceId);
        }
        image.setTag(marker);
        image.setOnClickListener(v -> {
            if (markerListener != null) {
                markerListener.onMarkerClick(marker);
            }
        });
        view.addView(image);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        view.removeAllViews();
    }
}
