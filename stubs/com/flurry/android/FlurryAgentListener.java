// Stand-in for the Flurry Analytics SDK (its servers can't be reached here): the listener
// that the agent tells when a session starts.
package com.flurry.android;

public interface FlurryAgentListener {

    void onSessionStarted();

}
