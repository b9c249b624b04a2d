// Stand-in for Baidu location's Address (closed SDK, not served here): the address parts of a
// BDLocation (all null when there is no fix).
package com.baidu.location;

public class Address {

    public final String address = null;
    public final String province = null;
    public final String city = null;
    public final String cityCode = null;

    @Override
    public String toString() {
        return "Address{address=" + address + ", province=" + province + ", city=" + city + ", cityCode=" + cityCode + "}";
    }
}
