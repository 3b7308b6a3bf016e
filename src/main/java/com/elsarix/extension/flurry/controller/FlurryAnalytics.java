/*
 * Wraps the static FlurryAgent calls in instance methods so the extension's function classes can
 * reach analytics through one object. The Context given to the constructor is kept and reused by
 * initialise, startSession and endSession, while the other methods only forward their arguments to
 * FlurryAgent, sometimes after converting them. Each public method writes a debug line through
 * Logger before doing anything else. initialise registers this object as the agent's listener,
 * which is how onSessionStarted gets called back.
 */
package com.elsarix.extension.flurry.controller;

import android.content.Context;

import com.elsarix.extension.flurry.utils.Logger;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.Map;

public class FlurryAnalytics implements FlurryAgentListener {

    public static final String TAG = FlurryAnalytics.class.getSimpleName();

    /**
     * Set once by the constructor and never replaced, so initialise, startSession and endSession
     * all hand the agent the same Context the wrapper was built with.
     */
    private Context
            _context = null;


    public FlurryAnalytics(Context context) {
        _context = context;
    }

    // initialise
    // -------------------------------------------------

    public void initialise(String apiKey) {
        Logger.d(TAG, "initialise( ... )");

        // Agent logging starts switched on here, and setLogEnabled can change it later;
        // withListener(this) routes the agent's session callback to onSessionStarted below.
        new FlurryAgent.Builder().withLogEnabled(true).withListener(this).build(_context, apiKey);
    }

    /**
     * Listener callback that only writes a debug line, so a session start has no other effect
     * inside the extension.
     */
    @Override
    public void onSessionStarted() {
        Logger.d(TAG, "onSessionStarted()");
    }


    // setAppVersion
    // -------------------------------------------------

    public void setAppVersion(String version) {
        Logger.d(TAG, "setAppVersion( %s )", version);

        FlurryAgent.setVersionName(version);
    }

    /**
     * Logs both the numeric agent version and the release version string, then returns only the
     * release string.
     */
    public String getFlurryAgentVersion() {
        Logger.d(TAG, "getFlurryAgentVersion()");

        Logger.d(TAG, "getFlurryAgentVersion(): getAgentVersion() = %d", FlurryAgent.getAgentVersion());
        Logger.d(TAG, "getFlurryAgentVersion(): getReleaseVersion() = %s", FlurryAgent.getReleaseVersion());

        return FlurryAgent.getReleaseVersion();
    }


    //--------------------------------------
    //  SETUP
    //--------------------------------------

    public void setLogEnabled(boolean enabled) {
        Logger.d(TAG, "setLogEnabled( %b )", enabled);

        FlurryAgent.setLogEnabled(enabled);
    }


    public void setSessionContinueSeconds(int seconds) {
        Logger.d(TAG, "setSessionContinueSeconds( %d )", seconds);

        // Seconds become milliseconds in long arithmetic, e.g. 10 becomes 10000.
        FlurryAgent.setContinueSessionMillis(seconds * 1000L);
    }


    public void setCrashReportingEnabled(boolean enabled) {
        Logger.d(TAG, "setCrashReportingEnabled( %b )", enabled);

        FlurryAgent.setCaptureUncaughtExceptions(enabled);
    }


    public void setSecureTransportEnabled(boolean enabled) {
        Logger.d(TAG, "setSecureTransportEnabled( %b )", enabled);

        // Only logged; nothing is set on Android
    }


    public void setReportLocation(boolean enabled) {
        Logger.d(TAG, "setReportLocation( %b )", enabled);

        FlurryAgent.setReportLocation(enabled);
    }


    //--------------------------------------
    //  SESSION
    //--------------------------------------

    public void startSession() {
        Logger.d(TAG, "startSession()");

        // Uses the stored Context, the same one endSession passes, so start and end refer to the
        // same Context object.
        FlurryAgent.onStartSession(_context);
    }


    public void endSession() {
        Logger.d(TAG, "endSession()");

        FlurryAgent.onEndSession(_context);
    }


    //--------------------------------------
    //  EVENTS
    //--------------------------------------

    public void logEvent(String event,  Map<String,String> eventParams, boolean timed) {
        Logger.d(TAG, "logEvent( %s, ..., %b )", event, timed);

        // timed marks the event as timed, so a later endTimedEvent with the same event name can
        // close it.
        FlurryAgent.logEvent(event, eventParams, timed);
    }


    public void endTimedEvent(String event, Map<String,String> eventParams) {
        Logger.d(TAG, "endTimedEvent( %s, ... )", event);

        // The name must match an event logged earlier with timed set to true for there to be a
        // timing to end.
        FlurryAgent.endTimedEvent(event, eventParams);
    }


    //--------------------------------------
    //  ERRORS
    //--------------------------------------

    public void logError(String errorID, String message) {
        Logger.d(TAG, "logError( %s, %s )", errorID, message);
        // Any Exception from the agent is caught and dropped here, so it never reaches the
        // caller's own catch block.
        try {
            // The message serves both as the error text and as the message of a new Throwable,
            // whose stack trace is taken here, inside this method.
            FlurryAgent.onError(errorID, message, new Throwable(message));
        } catch (Exception e) {
        }
    }


    //--------------------------------------
    //  USER DEMOGRAPHICS
    //--------------------------------------

    public void setLocation(double lat, double lng, double horizontalAccuracy, double verticalAccuracy) {
        Logger.d(TAG, "setLocation( %f, %f )", lat, lng);

        // Only latitude and longitude go to the agent, each narrowed from double to float, which
        // keeps only about seven significant digits.
        FlurryAgent.setLocation((float) lat, (float) lng);
    }


    public void setAge(int age) {
        Logger.d(TAG, "setAge( %d )", age);

        FlurryAgent.setAge(age);
    }


    public void setUserID(String userId) {
        Logger.d(TAG, "setUserID( %s )", userId);

        FlurryAgent.setUserId(userId);
    }


    public void setGender(String gender) {
        Logger.d(TAG, "setGender( %s )", gender);

        // Only the exact lowercase strings "m" and "f" are mapped, to byte 1 and byte 0; any other
        // value, such as "M" or "male", makes no agent call and leaves the gender as it was.
        if (gender.equals("m")) {
            FlurryAgent.setGender((byte) 1);
        }
        else if (gender.equals("f")) {
            FlurryAgent.setGender((byte) 0);
        }
    }

}
