// Stand-in for Baidu location's BDLocation (closed SDK, not served here). Only the "no fix" result
// is ever made (the real SDK's locType 62): latitude/longitude 4.9E-324, no address parts.
package com.baidu.location;

public class BDLocation {

    private final double latitude = Double.MIN_VALUE;
    private final double longitude = Double.MIN_VALUE;
    private final Address address = new Address();

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return address.city;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCityCode() {
        return address.cityCode;
    }
}
