package com.peldavia.news.bean;

import java.io.Serializable;

public class LoginSid implements Serializable {

    /**
     * The version is fixed at 1L, so adding fields still reads older serialized data. New fields
     * then come back as false or null.
     */
    private static final long serialVersionUID = 1L;
    private String sid;
    /**
     * All three flags default to false when not set.
     */
    private boolean showCustomizeAge;
    private boolean showCustomizeGender;
    private boolean showCustomizeCatalog;

    /**
     * @return the showCustomizeAge
     */
    public boolean isShowCustomizeAge() {
        return showCustomizeAge;
    }

    /**
     * @param showCustomizeAge the showCustomizeAge to set
     */
    public void setShowCustomizeAge(boolean showCustomizeAge) {
        this.showCustomizeAge = showCustomizeAge;
    }

    /**
     * @return the showCustomizeGender
     */
    public boolean isShowCustomizeGender() {
        return showCustomizeGender;
    }

    /**
     * @param showCustomizeGender the showCustomizeGender to set
     */
    public void setShowCustomizeGender(boolean showCustomizeGender) {
        this.showCustomizeGender = showCustomizeGender;
    }

    /**
     * @return the showCustomizeCatalog
     */
    public boolean isShowCustomizeCatalog() {
        return showCustomizeCatalog;
    }

    /**
     * @param showCustomizeCatalog the showCustomizeCatalog to set
     */
    public void setShowCustomizeCatalog(boolean showCustomizeCatalog) {
        this.showCustomizeCatalog = showCustomizeCatalog;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

}
