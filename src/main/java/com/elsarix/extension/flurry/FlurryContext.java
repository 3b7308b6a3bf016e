/*
 * Acts as the native side of one extension context. It maps each ActionScript-callable name to a
 * function object and holds the single FlurryAnalytics controller those functions share. The
 * controller is built lazily from the context's Activity, so the Activity must be handed over
 * before any function reaches analytics(). dispose drops the controller, and the next call to
 * analytics() builds a fresh one. The public flag v, set from outside, decides whether the
 * functions act at all. The test sets it true, and the example leaves it false.
 */
package com.elsarix.extension.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.flurry.controller.FlurryAnalytics;
import com.elsarix.extension.flurry.functions.analytics.EndSessionFunction;
import com.elsarix.extension.flurry.functions.analytics.EndTimedEventFunction;
import com.elsarix.extension.flurry.functions.analytics.GetFlurryAgentVersionFunction;
import com.elsarix.extension.flurry.functions.analytics.InitialiseFunction;
import com.elsarix.extension.flurry.functions.analytics.LogErrorFunction;
import com.elsarix.extension.flurry.functions.analytics.LogEventFunction;
import com.elsarix.extension.flurry.functions.analytics.SetAgeFunction;
import com.elsarix.extension.flurry.functions.analytics.SetAppVersionFunction;
import com.elsarix.extension.flurry.functions.analytics.SetCrashReportingEnabledFunction;
import com.elsarix.extension.flurry.functions.analytics.SetGenderFunction;
import com.elsarix.extension.flurry.functions.analytics.SetLocationFunction;
import com.elsarix.extension.flurry.functions.analytics.SetLogEnabledFunction;
import com.elsarix.extension.flurry.functions.analytics.SetReportLocationFunction;
import com.elsarix.extension.flurry.functions.analytics.SetSecureTransportEnabledFunction;
import com.elsarix.extension.flurry.functions.analytics.SetSessionContinueSecondsFunction;
import com.elsarix.extension.flurry.functions.analytics.SetUserIDFunction;
import com.elsarix.extension.flurry.functions.analytics.StartSessionFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The extension's context: registers the functions and holds the one FlurryAnalytics they call.
 */
public class FlurryContext extends FREContext {

    /**
     * The licence flag: every function acts only while it is true. The check that sets it is not
     * part of this source, so it stays false.
     */
    public boolean v = false;

    /**
     * Null until the first analytics() call, and null again after dispose.
     */
    private FlurryAnalytics
            _analytics = null;


    /**
     * Builds the controller on first use from whatever getActivity() returns at that moment. If no
     * Activity has been set yet, the controller is built with null and kept until dispose. Every
     * later call returns the same instance, which is why the test can assertSame it against the
     * agent's listener.
     */
    public FlurryAnalytics analytics() {
        if (_analytics == null) {
            _analytics = new FlurryAnalytics(getActivity());
        }
        return _analytics;
    }


    /**
     * Each function is registered under the name of the FlurryAnalytics method it calls.
     */
    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map and new function objects are made on every call. The functions therefore carry
        // no state of their own between calls; anything shared lives in this context. The test
        // expects exactly these seventeen names.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put("initialise", new InitialiseFunction());
        functionMap.put("setAppVersion", new SetAppVersionFunction());
        functionMap.put("getFlurryAgentVersion", new GetFlurryAgentVersionFunction());
        functionMap.put("setLogEnabled", new SetLogEnabledFunction());
        functionMap.put("setSessionContinueSeconds", new SetSessionContinueSecondsFunction());
        functionMap.put("setCrashReportingEnabled", new SetCrashReportingEnabledFunction());
        functionMap.put("setSecureTransportEnabled", new SetSecureTransportEnabledFunction());
        functionMap.put("setReportLocation", new SetReportLocationFunction());
        functionMap.put("startSession", new StartSessionFunction());
        functionMap.put("endSession", new EndSessionFunction());
        functionMap.put("logEvent", new LogEventFunction());
        functionMap.put("endTimedEvent", new EndTimedEventFunction());
        functionMap.put("logError", new LogErrorFunction());
        functionMap.put("setLocation", new SetLocationFunction());
        functionMap.put("setAge", new SetAgeFunction());
        functionMap.put("setUserID", new SetUserIDFunction());
        functionMap.put("setGender", new SetGenderFunction());

        return functionMap;
    }


    @Override
    public void dispose() {
        // Only the reference is cleared; the agent's static settings stay as they were.
        _analytics = null;
    }

}
