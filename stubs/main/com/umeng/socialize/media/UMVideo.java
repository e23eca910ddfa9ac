// Stand-in for the social share service's video link.
package com.umeng.socialize.media;

public class UMVideo extends BaseMedia {

    public UMVideo(String url) {
        super(url);
    }

    @Override
    protected String kind() {
        return "video";
    }
}
