// Stand-in for the AMap search SDK (com.amap.api.services), which Maven Central does not serve:
// there is no weather service behind it, so a search answers on the main thread with a result
// for the query's city whose weather values are empty (live) or with no forecast days.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class WeatherSearch {
    /** The search SDK's success code. */
    public static final int CODE_SUCCESS = 1000;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int resultCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int resultCode);
    }

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener l = listener;
        final WeatherSearchQuery q = query;
        if (l == null || q == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                l.onWeatherForecastSearched(new LocalWeatherForecastResult(
                        new LocalWeatherForecast(q.getCity(), Collections.emptyList())), CODE_SUCCESS);
            } else {
                l.onWeatherLiveSearched(new LocalWeatherLiveResult(new LocalWeatherLive(q.getCity())), CODE_SUCCESS);
            }
        });
    }
}
