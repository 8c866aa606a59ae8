// Stand-in for the AMap search SDK (com.amap.api.services), which Maven Central does not serve:
// live weather of a city; values not known are empty strings.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private final String city;

    public LocalWeatherLive(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return "";
    }

    public String getTemperature() {
        return "";
    }

    public String getHumidity() {
        return "";
    }

    public String getWindDirection() {
        return "";
    }

    public String getWindPower() {
        return "";
    }
}
