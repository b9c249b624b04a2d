/*
 * Declares four enum constants that share one empty getConfig method.
 */
package com.peldavia.news.example;

public enum AAA {
    INSTANC, iiiiiiisss, TTTTT, sss;
    public void getConfig() {
    }
}
