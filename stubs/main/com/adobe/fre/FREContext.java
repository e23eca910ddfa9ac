// Stand-in for the AIR runtime's FREContext: it gives the activity that the host set, and hands
// each status event to the host.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {

    /** The host's side of status events. */
    public interface StatusListener {
        void onStatusEvent(String code, String level);
    }

    private Activity activity;
    private StatusListener statusListener;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /**
     * This runs at once on the calling thread, while AIR queues the event.
     */
    public void dispatchStatusEventAsync(String code, String level) {
        statusListener.onStatusEvent(code, level);
    }

    /** Called by the host once it has made the context. */
    public void setHost(Activity activity, StatusListener statusListener) {
        this.activity = activity;
        this.statusListener = statusListener;
    }
}
