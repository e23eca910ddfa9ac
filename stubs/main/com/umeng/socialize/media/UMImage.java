// Stand-in for the social share service's image: a link, or a file given as "file <path>".
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMedia {

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, File file) {
        super("file " + file.getPath());
    }

    @Override
    protected String kind() {
        return "image";
    }
}
