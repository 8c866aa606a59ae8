// Stand-in for the AMap location SDK (com.amap.api.location), which Maven Central does not serve:
// startLocation() delivers one fix on the main thread, Android's last known location (GPS, then
// network, then passive provider), or an AMapLocation with an error code when there is none.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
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
                    if (last != null) return new AMapLocation(last);
                } catch (SecurityException | IllegalArgumentException ignored) {
                    // no permission or no such provider: try the next one
                }
            }
        }
        return new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_LOCATION);
    }
}
