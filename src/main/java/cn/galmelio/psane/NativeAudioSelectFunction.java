package cn.galmelio.psane;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * AIR native function that opens the audio picker; the chosen path comes back as an "audioselect"
 * status event.
 */
public class NativeAudioSelectFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Activity activity = context.getActivity();
        // Returns null at once; the picked path arrives later as a status event, not as this
        // return value.
        activity.startActivity(new Intent(activity, AudioSelectActivity.class));
        return null;
    }
}
