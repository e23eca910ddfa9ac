// Stand-in for the AIR runtime's FREExtension (the runtime is not served): the type that the host
// loads, initializes and asks for a context.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
