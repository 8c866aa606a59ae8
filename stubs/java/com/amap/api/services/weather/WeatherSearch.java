// Stand-in for the AMap search SDK (com.amap.api.services), which Maven Central does not serve:
// a search answers on the main thread from a small table of places' weather, found by the query's
// district or city name (a city answers with its first district); an unknown name gets an error code.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class WeatherSearch {
    /** The search SDK's success code. */
    public static final int CODE_SUCCESS = 1000;
    /** The code of an invalid query, such as a place the service doesn't know (stand-in value). */
    public static final int CODE_INVALID_PARAMETER = 1901;

    /**
     * City, district, live weather, temperature, humidity, wind direction, wind power, then today's
     * day and night weather and temperatures.
     */
    private static final String[][] WEATHER = {
            {"广元市", "利州区", "多云", "18", "62", "东北", "≤3", "多云", "阴", "22", "12"},
            {"广元市", "青川县", "晴", "16", "58", "北", "≤3", "晴", "多云", "20", "9"},
            {"成都市", "武侯区", "阴", "21", "75", "南", "4", "小雨", "阴", "24", "16"},
    };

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
        // The SDK queries the weather service online; this reads WEATHER, and a forecast holds
        // only today where the SDK lists several days.
        final String[] w = weatherOf(q.getCity());
        new Handler(Looper.getMainLooper()).post(() -> {
            int code = w == null ? CODE_INVALID_PARAMETER : CODE_SUCCESS;
            if (q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                l.onWeatherForecastSearched(w == null ? null : new LocalWeatherForecastResult(new LocalWeatherForecast(
                        q.getCity(), Collections.singletonList(new LocalDayWeatherForecast(w[7], w[8], w[9], w[10])))), code);
            } else {
                l.onWeatherLiveSearched(w == null ? null : new LocalWeatherLiveResult(
                        new LocalWeatherLive(q.getCity(), w[2], w[3], w[4], w[5], w[6])), code);
            }
        });
    }

    private static String[] weatherOf(String name) {
        for (String[] w : WEATHER) {
            if (w[1].equals(name)) return w;
        }
        for (String[] w : WEATHER) {
            if (w[0].equals(name)) return w;
        }
        return null;
    }
}
