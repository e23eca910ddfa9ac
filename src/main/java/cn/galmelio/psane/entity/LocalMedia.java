/*
 * Holds the media-store fields of one image or audio row, plus a checked flag that the pickers
 * toggle. The constructor fixes the path, duration, type, mime type and size, while displayName
 * and checked are set afterwards.
 */
package cn.galmelio.psane.entity;

/**
 * One image or audio file from the media store, and whether the user has checked it.
 */
public class LocalMedia {
    private String path;
    /**
     * Milliseconds, as read from the media store's DURATION column.
     */
    private long duration;
    private int mediaType;
    private String mimeType;
    private int width;
    private int height;
    /**
     * Not a constructor argument, so it stays null until setDisplayName is called.
     */
    private String displayName;
    private boolean checked;

    public LocalMedia(String path, long duration, int mediaType, String mimeType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
