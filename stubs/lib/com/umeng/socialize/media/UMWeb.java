// Stand-in for Umeng share's UMWeb (share SDK not served here): a web page to share (link, title,
// description, thumbnail).
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private Object thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Only ever called with null here; the real overloads take a UMImage. */
    public void setThumb(Object thumb) {
        this.thumb = thumb;
    }
}
