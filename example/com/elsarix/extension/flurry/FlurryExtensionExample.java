/*
 * Runs the extension outside the AIR runtime, on a Robolectric Activity, and prints what happens.
 * It creates a context from FlurryExtension and hands it the Activity as the runtime would. It
 * then fetches the function map and calls five functions by name in the order an app would use
 * them. Finally it prints the stub agent's recorded state and disposes both objects. Since v is
 * never set, the agent's fields printed at the end show nothing from these calls.
 */
package com.elsarix.extension.flurry;

import android.app.Activity;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The start: does the AIR runtime's part on a Robolectric Activity and calls the functions by
 * name, as an app would. The licence flag stays false, so each call is refused.
 * Run: mvn -q test -Dtest=FlurryExtensionExample -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class FlurryExtensionExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        FlurryExtension extension = new FlurryExtension();
        extension.initialize();
        FREContext context = extension.createContext("");
        // The Activity has to be set before the first function call, because
        // FlurryContext.analytics() reads getActivity() once and caches the controller built from
        // it.
        context.setActivity(activity);
        Map<String, FREFunction> functions = context.getFunctions();
        System.out.println("functions: " + functions.keySet());
        System.out.println("licence flag v = " + ((FlurryContext) context).v + ": each call below is refused");

        // logEvent takes its parameters split in two: an array of key names, and an Object that
        // holds one value under each of those same names.
        Map<String, FREObject> params = new HashMap<String, FREObject>();
        params.put("level", FREObject.newObject("3"));
        params.put("score", FREObject.newObject("1200"));

        // Each of these returns null because v is false, so every printed result reads "null".
        call(functions, context, "initialise", FREObject.newObject("EXAMPLE_API_KEY"));
        call(functions, context, "startSession");
        call(functions, context, "logEvent", FREObject.newObject("levelComplete"),
                FREArray.newArray(FREObject.newObject("level"), FREObject.newObject("score")),
                FREObject.newObject(params), FREObject.newObject(false));
        call(functions, context, "getFlurryAgentVersion");
        call(functions, context, "endSession");

        System.out.println("agent: apiKey = " + FlurryAgent.apiKey + ", sessionActive = " + FlurryAgent.sessionActive
                + ", events = " + FlurryAgent.events.size());
        // Disposing the context only drops its cached FlurryAnalytics. FlurryExtension.dispose
        // does nothing.
        context.dispose();
        extension.dispose();
    }

    private static void call(Map<String, FREFunction> functions, FREContext context, String name, FREObject... args) {
        // An unregistered name makes get return null, and the call then throws
        // NullPointerException.
        FREObject result = functions.get(name).call(context, args);
        System.out.println(name + " returned " + (result == null ? "null" : result.getAsString()));
    }

}
