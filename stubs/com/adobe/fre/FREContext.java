// Stand-in for the AIR runtime's Java API (the host program, which no registry serves):
// the native side of an ExtensionContext. The host hands it the app's Activity.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {

    private Activity
            _activity = null;

    /**
     * The functions that ActionScript may call, by name.
     */
    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return _activity;
    }

    /**
     * The host's part: hands over the Activity that runs the app.
     */
    public void setActivity(Activity activity) {
        // AIR offers no public setter like this; its runtime supplies the Activity itself.
        _activity = activity;
    }

}
