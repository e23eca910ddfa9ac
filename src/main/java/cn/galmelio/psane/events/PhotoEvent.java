/*
 * Pairs an action string with one LocalMedia item as a plain value holder, with three constants
 * naming the action values.
 */
package cn.galmelio.psane.events;

import cn.galmelio.psane.entity.LocalMedia;

public class PhotoEvent {
    public static final String ADD = "add";
    public static final String REDUCE = "reduce";
    public static final String COMPLETE = "complete";
    public LocalMedia localMedia;
    /**
     * Nothing checks this against ADD, REDUCE or COMPLETE, so any string is stored as given.
     */
    public String type;

    public PhotoEvent(String type, LocalMedia localMedia) {
        this.type = type;
        this.localMedia = localMedia;
    }
}
