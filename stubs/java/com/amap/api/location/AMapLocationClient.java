// Stand-in for the AMap location SDK (com.amap.api.location), which Maven Central does not serve:
// startLocation() delivers one fix on the main thread, Android's last known location (GPS, then
// network, then passive provider) named by the nearest place of a small table within PLACE_RANGE,
// or an AMapLocation with an error code when there is none.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Province, city and district of each place, at the latitude and longitude of POINTS. */
    private static final String[][] PLACES = {
            {"四川省", "广元市", "利州区"},
            {"四川省", "广元市", "青川县"},
            {"四川省", "成都市", "武侯区"},
    };
    private static final double[][] POINTS = {{32.44, 105.84}, {32.58, 105.24}, {30.64, 104.04}};
    /** How far, in degrees, a fix may be from a place to be named by it. */
    private static final double PLACE_RANGE = 1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored, so interval and once-only settings change nothing; startLocation gives one fix
     * either way, whereas AMap applies them.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    public void startLocation() {
        final AMapLocation location = lastKnownLocation();
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            String[] providers = {
                    LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
            for (String provider : providers) {
                try {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) return named(last);
                } catch (SecurityException | IllegalArgumentException ignored) {
                    // no permission or no such provider: try the next one
                }
            }
        }
        return new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_LOCATION);
    }

    private static AMapLocation named(Location fix) {
        String[] place = {"", "", ""};
        double nearest = PLACE_RANGE;
        for (int i = 0; i < POINTS.length; i++) {
            double distance = Math.hypot(fix.getLatitude() - POINTS[i][0], fix.getLongitude() - POINTS[i][1]);
            if (distance < nearest) {
                nearest = distance;
                place = PLACES[i];
            }
        }
        return new AMapLocation(fix, place[0], place[1], place[2]);
    }
}
