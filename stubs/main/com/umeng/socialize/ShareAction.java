// Stand-in for the social share service's request (the service is not served): share() prints the
// request it got and answers the listener from it, with no app or network behind it.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMedia;

public class ShareAction {

    private SHARE_MEDIA platform;
    private String text;
    private BaseMedia media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMedia media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This always succeeds at once on this thread; the real service waits on the target app.
     */
    public void share() {
        System.out.println("share " + platform + (text != null ? " text " + text : "")
                + (media != null ? " " + media : ""));
        listener.onStart(platform);
        if (platform == null) {
            listener.onError(null, new IllegalStateException("no platform set"));
        } else {
            listener.onResult(platform);
        }
    }
}
