package cn.galmelio.psane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension that the AIR runtime loads; status events from the functions and screens go out
 * through the context it made last.
 */
public class NativeExtension implements FREExtension {

    /**
     * Static, so the activities, which hold no FREContext, can send events. It is null before
     * createContext and after dispose.
     */
    private static FREContext context;

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        context = new NativeExtensionContext();
        return context;
    }

    @Override
    public void dispose() {
        context = null;
    }

    /**
     * Call only between createContext and dispose; otherwise context is null and this throws
     * NullPointerException.
     */
    public static void dispatchStatusEventAsync(String code, String level) {
        context.dispatchStatusEventAsync(code, level);
    }
}
