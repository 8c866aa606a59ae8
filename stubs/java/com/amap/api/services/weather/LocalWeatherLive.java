// Stand-in for the AMap search SDK (com.amap.api.services), which Maven Central does not serve:
// live weather of a city.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private final String city;
    private final String weather;
    private final String temperature;
    private final String humidity;
    private final String windDirection;
    private final String windPower;

    public LocalWeatherLive(String city, String weather, String temperature, String humidity, String windDirection,
            String windPower) {
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
        this.humidity = humidity;
        this.windDirection = windDirection;
        this.windPower = windPower;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }
}
