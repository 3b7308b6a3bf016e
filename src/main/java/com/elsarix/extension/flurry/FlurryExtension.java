/*
 * Is the entry point the runtime loads. initialize and dispose do nothing, and createContext
 * returns a new FlurryContext whatever type string it is given.
 */
package com.elsarix.extension.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The initializer that the AIR runtime calls.
 */
public class FlurryExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        return new FlurryContext();
    }

    @Override
    public void dispose() {
    }

}
