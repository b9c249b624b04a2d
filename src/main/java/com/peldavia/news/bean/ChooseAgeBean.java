/*
 * Age option for a picker. The icon resource and label are fixed at construction, and a selected
 * flag starts false and changes only through setIfSelected.
 */
package com.peldavia.news.bean;

/**
 * 年龄选择项
 */
public class ChooseAgeBean {

    private int icon;
    private String text;
    private boolean ifSelected;

    public ChooseAgeBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public boolean isIfSelected() {
        return ifSelected;
    }

    public void setIfSelected(boolean ifSelected) {
        this.ifSelected = ifSelected;
    }
}
