// Stand-in for the Umeng share SDK's UMWeb: a web page to share (url, title, description).
package com.umeng.socialize.media;

public class UMWeb {
    private String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "UMWeb [url=" + url + ", title=" + title + ", description=" + description + "]";
    }
}
