// Stand-in for the AMap location SDK (com.amap.api.location), which Maven Central does not serve:
// a fix is an android.location.Location with an error code and the province, city and district
// the stand-in client names it by (empty when it knows no place there).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No fix available (stand-in value). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;

    private int errorCode = LOCATION_SUCCESS;
    private String province = "";
    private String city = "";
    private String district = "";

    public AMapLocation(Location location, String province, String city, String district) {
        super(location);
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
