/*
 * Holds the parsed reply of the effect-report call: a description, a result code and an a_oId
 * value that the report service saves for later requests.
 */
package com.peldavia.news.model.adv;

import java.io.Serializable;

public class TuiAdvBean implements Serializable {


    private String redesc;
    /**
     * Compared with "0000000" by the report service to decide whether a report succeeded.
     */
    private String record;
    private String a_oId;

    public String getRedesc() {
        return redesc;
    }

    public void setRedesc(String redesc) {
        this.redesc = redesc;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getA_oId() {
        return a_oId;
    }

    public void setA_oId(String a_oId) {
        this.a_oId = a_oId;
    }

    @Override
    public String toString() {
        return "TuiAdvBean{" +
                "redesc='" + redesc + '\'' +
                ", record='" + record + '\'' +
                ", a_oId='" + a_oId + '\'' +
                '}';
    }
}
