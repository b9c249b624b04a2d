package com.peldavia.news.model.video;

/**
 * Every callback is empty, so a subclass overrides only the events it handles; the url and extra
 * arguments are ignored here.
 */
public class SampleListener {

    public void onEventA(String url, Object... objects) {
    }

    public void onEventB(String url, Object... objects) {
    }

    public void onEventC(String url, Object... objects) {
    }

    public void onEventD(String url, Object... objects) {
    }

    public void onEventE(String url, Object... objects) {
    }

    public void onEventF(String url, Object... objects) {
    }

    public void onEventG(String url, Object... objects) {
    }

    public void onEventH(String url, Object... objects) {
    }

    public void onEventI(String url, Object... objects) {
    }

    public void onEventJ(String url, Object... objects) {
    }

    public void onEventK(String url, Object... objects) {
    }

    public void onEventL(String url, Object... objects) {
    }

    public void onEventM(String url, Object... objects) {
    }

    public void onEventN(String url, Object... objects) {
    }

    public void onEventO(String url, Object... objects) {
    }

    public void onEventP(String url, Object... objects) {
    }

    public void onEventQ(String url, Object... objects) {
    }

    public void onEventR(String url, Object... objects) {
    }

    public void onEventS(String url, Object... objects) {
    }

    public void onEventT(String url, Object... objects) {
    }

    public void onEventU(String url, Object... objects) {
    }

}
