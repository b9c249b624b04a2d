// Stand-in for youth Banner's BannerConfig: the style and gravity codes the Banner takes.
package com.youth.banner;

public class BannerConfig {
    // indicator style
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    // indicator gravity
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
