// Stand-in for the AMap search SDK (com.amap.api.services), which Maven Central does not serve:
// one day of a forecast.
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {
    private final String dayWeather;
    private final String nightWeather;
    private final String dayTemp;
    private final String nightTemp;

    public LocalDayWeatherForecast(String dayWeather, String nightWeather, String dayTemp, String nightTemp) {
        this.dayWeather = dayWeather;
        this.nightWeather = nightWeather;
        this.dayTemp = dayTemp;
        this.nightTemp = nightTemp;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }
}
