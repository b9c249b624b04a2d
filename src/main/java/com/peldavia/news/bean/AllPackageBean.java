/*
 * Serializable holder for one string, allPackage, with accessors. toString wraps the value in
 * quotes, so an unset value prints as allPackage='null'.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class AllPackageBean implements Serializable {
    private String allPackage;

    public String getAllPackage() {
        return allPackage;
    }

    public void setAllPackage(String allPackage) {
        this.allPackage = allPackage;
    }

    @Override
    public String toString() {
        return "AllPackageBean{" +
                "allPackage='" + allPackage + '\'' +
                '}';
    }
}
