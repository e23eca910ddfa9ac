package cn.galmelio.psane;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * AIR native function that opens the photo picker; the chosen paths come back as a "photoselect"
 * status event.
 */
public class NativePhotoSelectFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Activity activity = context.getActivity();
        // Returns null at once; the checked paths arrive later as a status event, not as this
        // return value.
        activity.startActivity(new Intent(activity, PhotoSelectActivity.class));
        return null;
    }
}
