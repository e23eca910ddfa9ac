// Stand-in for the social share service's shared content: its kind, its link or file, and the
// title, description and thumb that go with it.
package com.umeng.socialize.media;

public abstract class BaseMedia {

    private final String source;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMedia(String source) {
        this.source = source;
    }

    protected abstract String kind();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    String source() {
        return source;
    }

    @Override
    public String toString() {
        return kind() + " " + source + (title != null ? " title " + title : "")
                + (description != null ? " description " + description : "")
                + (thumb != null ? " thumb " + thumb.source() : "");
    }
}
