// Stand-in for Umeng share's SnsPlatform (share SDK not served here): a share-board item named by
// its keyword.
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    public String mKeyword;

    public SnsPlatform(String keyword) {
        this.mKeyword = keyword;
    }
}
