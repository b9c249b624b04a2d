/*
 * Wraps one OptionBean; serializing it also needs OptionBean to be serializable unless the field
 * is null.
 */
package com.peldavia.news.bean;

import java.io.Serializable;

public class SettingBean implements Serializable{
    private OptionBean option;

    public OptionBean getOption() {
        return option;
    }

    public void setOption(OptionBean option) {
        this.option = option;
    }
}
