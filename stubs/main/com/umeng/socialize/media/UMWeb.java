// Stand-in for the social share service's web page link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMedia {

    public UMWeb(String url) {
        super(url);
    }

    @Override
    protected String kind() {
        return "web";
    }
}
