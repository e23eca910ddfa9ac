/*
 * Builds the name-to-function table the AIR runtime uses to route ActionScript calls; the keys are
 * ANEType constants, so AUDIOSELECT both opens the audio picker and codes its result event.
 */
package cn.galmelio.psane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import cn.galmelio.psane.types.ANEType;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the names that ActionScript calls to the extension's functions.
 */
public class NativeExtensionContext extends FREContext {

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put(ANEType.SHARE, new NativeShareFunction());
        functions.put(ANEType.UPDATEMEDIA, new NativeUpdateMediaFunction());
        functions.put(ANEType.PHOTOSELECT, new NativePhotoSelectFunction());
        functions.put(ANEType.AUDIOSELECT, new NativeAudioSelectFunction());
        return functions;
    }

    /**
     * The context keeps no resources of its own, so nothing is freed here.
     */
    @Override
    public void dispose() {
    }
}
