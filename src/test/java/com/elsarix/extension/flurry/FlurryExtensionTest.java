/*
 * Checks every registered function under Robolectric by calling it through a FlurryContext, just
 * as the runtime would. It then reads the stub FlurryAgent's public static fields, and ShadowLog
 * lines, to see what reached the agent. setUp gives each test a fresh context with an Activity and
 * v set true, so the functions act unless a test clears the flag. The agent's fields are static
 * and outlive each test, so tests set the value they check first, or read the latest entry from
 * the end of a list.
 */
package com.elsarix.extension.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.controller.FlurryAnalytics;
import com.elsarix.extension.flurry.utils.Errors;
import com.flurry.android.FlurryAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Each job run as the AIR runtime runs it: a context from FlurryExtension, handed an Activity,
 * with the licence flag set by the test, and functions called by name.
 */
@RunWith(RobolectricTestRunner.class)
public class FlurryExtensionTest {

    private FlurryContext
            _context = null;

    @Before
    public void setUp() {
        // The type string is ignored by createContext.
        _context = (FlurryContext) new FlurryExtension().createContext("");
        // Set before any call, because analytics() captures the Activity only once.
        _context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // With v true the functions act; withoutTheLicenceFlagEveryCallIsRefused clears it again.
        _context.v = true;
    }

    private FREObject call(String name, FREObject... args) {
        // Fetches a fresh function map on every call. A mistyped name gives null here and a
        // NullPointerException.
        return _context.getFunctions().get(name).call(_context, args);
    }

    private static FREObject str(String value) {
        return FREObject.newObject(value);
    }

    /**
     * Every number is passed as a double, the way an ActionScript Number arrives. Integer values
     * like 33 come through getAsInt unchanged.
     */
    private static FREObject num(double value) {
        return FREObject.newObject(value);
    }

    private static FREObject bool(boolean value) {
        return FREObject.newObject(value);
    }

    /** Event arguments as the app passes them: a key array and an object with a value per key. */
    private static FREObject[] eventArgs(String event, String... keysAndValues) {
        // The arguments are taken in pairs, key then value. Integer division drops a trailing odd
        // argument, so ("item","sword","coupon","") gives two keys.
        FREObject[] keys = new FREObject[keysAndValues.length / 2];
        Map<String, FREObject> values = new HashMap<String, FREObject>();
        for (int i = 0; i < keys.length; ++i) {
            keys[i] = str(keysAndValues[2 * i]);
            // Values are stored under the same name as the key, and empty strings are kept here.
            // Dropping them is left to the code under test.
            values.put(keysAndValues[2 * i], str(keysAndValues[2 * i + 1]));
        }
        return new FREObject[] { str(event), FREArray.newArray(keys), FREObject.newObject(values) };
    }

    /**
     * Matches a whole message, not a substring, among the lines logged under that tag.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loadsTheSeventeenFunctions() {
        // This is an exact set, so registering or removing a function means updating this list.
        assertEquals(new HashSet<String>(Arrays.asList("initialise", "setAppVersion", "getFlurryAgentVersion",
                "setLogEnabled", "setSessionContinueSeconds", "setCrashReportingEnabled", "setSecureTransportEnabled",
                "setReportLocation", "startSession", "endSession", "logEvent", "endTimedEvent", "logError",
                "setLocation", "setAge", "setUserID", "setGender")), _context.getFunctions().keySet());
    }

    @Test
    public void initialiseBuildsTheAgentWithTheAnalyticsAsListener() {
        // Logging is switched off first, so the assertTrue below shows that initialise turned it
        // on.
        FlurryAgent.logEnabled = false;

        assertNull(call("initialise", str("API-KEY-1")));
        assertEquals("API-KEY-1", FlurryAgent.apiKey);
        assertTrue(FlurryAgent.logEnabled);
        // This holds only because analytics() returns the same cached controller that initialise
        // handed to the agent as its listener.
        assertSame(_context.analytics(), FlurryAgent.listener);

        // The stub agent's onStartSession calls the listener, and the controller logs
        // "onSessionStarted()".
        call("startSession");
        assertTrue(logged(FlurryAnalytics.TAG, "onSessionStarted()"));
    }

    @Test
    public void getFlurryAgentVersionReturnsTheReleaseVersion() {
        // The stub returns a fixed string, so this only checks that the value is passed through.
        assertEquals(FlurryAgent.getReleaseVersion(), call("getFlurryAgentVersion").getAsString());
    }

    @Test
    public void configuresTheAgent() {
        call("setAppVersion", str("2.5.1"));
        assertEquals("2.5.1", FlurryAgent.versionName);

        call("setLogEnabled", bool(false));
        assertFalse(FlurryAgent.logEnabled);
        call("setLogEnabled", bool(true));
        assertTrue(FlurryAgent.logEnabled);

        // Above 2147483 seconds the milliseconds no longer fit in an int.
        call("setSessionContinueSeconds", num(3000000));
        // The expected value is computed in long: 3000000L * 1000 is 3,000,000,000. In int
        // arithmetic the product would wrap to -1,294,967,296.
        assertEquals(3000000L * 1000, FlurryAgent.continueSessionMillis);

        call("setCrashReportingEnabled", bool(false));
        assertFalse(FlurryAgent.captureUncaughtExceptions);
        call("setReportLocation", bool(false));
        assertFalse(FlurryAgent.reportLocation);

        // The stub agent keeps no secure-transport setting, so the controller's log line is the
        // only sign the call arrived.
        call("setSecureTransportEnabled", bool(true));
        assertTrue(logged(FlurryAnalytics.TAG, "setSecureTransportEnabled( true )"));
    }

    @Test
    public void startsAndEndsASession() {
        call("startSession");
        assertTrue(FlurryAgent.sessionActive);
        call("endSession");
        assertFalse(FlurryAgent.sessionActive);
    }

    @Test
    public void logsATimedEventLeavingOutEmptyValuesAndEndsIt() {
        // Three keys go in, but coupon has an empty value and is expected to be left out of the
        // params.
        FREObject[] args = eventArgs("purchase", "item", "sword", "coupon", "", "price", "10");
        // The fourth argument, true, makes the event timed.
        call("logEvent", args[0], args[1], args[2], bool(true));

        // Earlier tests may have logged events too, so the last entry is taken.
        FlurryAgent.Event event = FlurryAgent.events.get(FlurryAgent.events.size() - 1);
        assertEquals("purchase", event.name);
        assertTrue(event.timed);
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("item", "sword");
        expected.put("price", "10");
        assertEquals(expected, event.params);
        assertFalse(event.ended);

        // The three arguments are the name, the keys and the values, with no timed flag. The stub
        // closes the latest open timed "purchase" event.
        call("endTimedEvent", eventArgs("purchase", "item", "sword", "coupon", ""));
        assertTrue(event.ended);
        // The end arguments lacked price, and coupon is again empty, so only item=sword is
        // expected.
        expected.remove("price");
        assertEquals(expected, event.endParams);
    }

    @Test
    public void logsAnErrorWithAThrowableCarryingTheMessage() {
        call("logError", str("E42"), str("Disk full"));

        FlurryAgent.ErrorReport error = FlurryAgent.errors.get(FlurryAgent.errors.size() - 1);
        assertEquals("E42", error.errorId);
        assertEquals("Disk full", error.message);
        // The throwable handed to the agent carries the same message text.
        assertEquals("Disk full", error.throwable.getMessage());
    }

    @Test
    public void setsTheUserDemographics() {
        // latitude, longitude and two more numbers are passed, but only the first two are checked
        // below.
        call("setLocation", num(51.5074), num(-0.1278), num(5), num(10));
        // The double is narrowed to float on the way to the agent, so the expected value is
        // narrowed too and compared with zero tolerance.
        assertEquals((float) 51.5074, FlurryAgent.latitude, 0);
        assertEquals((float) -0.1278, FlurryAgent.longitude, 0);

        call("setAge", num(33));
        assertEquals(33, FlurryAgent.age);
        call("setUserID", str("user-7"));
        assertEquals("user-7", FlurryAgent.userId);

        // "m" gives 1 and "f" gives 0. After "x" the gender is still 1, the value "m" set.
        call("setGender", str("m"));
        assertEquals(1, FlurryAgent.gender);
        call("setGender", str("x"));
        assertEquals(1, FlurryAgent.gender);
        call("setGender", str("f"));
        assertEquals(0, FlurryAgent.gender);
    }

    @Test
    public void withoutTheLicenceFlagEveryCallIsRefused() {
        _context.v = false;
        FREObject[] event = eventArgs("refused", "k", "v");
        Map<String, FREObject[]> calls = new HashMap<String, FREObject[]>();
        calls.put("initialise", new FREObject[] { str("REFUSED-KEY") });
        calls.put("setAppVersion", new FREObject[] { str("9") });
        calls.put("getFlurryAgentVersion", new FREObject[0]);
        calls.put("setLogEnabled", new FREObject[] { bool(true) });
        calls.put("setSessionContinueSeconds", new FREObject[] { num(1) });
        calls.put("setCrashReportingEnabled", new FREObject[] { bool(true) });
        calls.put("setSecureTransportEnabled", new FREObject[] { bool(true) });
        calls.put("setReportLocation", new FREObject[] { bool(true) });
        calls.put("startSession", new FREObject[0]);
        calls.put("endSession", new FREObject[0]);
        calls.put("logEvent", new FREObject[] { event[0], event[1], event[2], bool(false) });
        calls.put("endTimedEvent", event);
        calls.put("logError", new FREObject[] { str("E"), str("m") });
        calls.put("setLocation", new FREObject[] { num(1), num(2), num(3), num(4) });
        calls.put("setAge", new FREObject[] { num(1) });
        calls.put("setUserID", new FREObject[] { str("u") });
        calls.put("setGender", new FREObject[] { str("m") });
        // The argument map must cover every registered name, so a new function without an entry
        // here fails the test.
        assertEquals(_context.getFunctions().keySet(), calls.keySet());

        for (Map.Entry<String, FREObject[]> entry : calls.entrySet()) {
            // The function name is the assertion message, so a failure shows which call returned
            // something.
            assertNull(entry.getKey(), call(entry.getKey(), entry.getValue()));
        }
        // Every FlurryAnalytics method logs first, so no line means the agent was never reached.
        assertTrue(ShadowLog.getLogsForTag(FlurryAnalytics.TAG).isEmpty());
    }

    @Test
    public void harmlessMistakesAreLoggedNotThrown() {
        // The stub Builder rejects an empty key with IllegalArgumentException. The test expects it
        // logged under Errors.TAG, with null returned instead of the exception thrown.
        assertNull(call("initialise", str("")));
        // With no arguments, reading the first one throws ArrayIndexOutOfBoundsException, which is
        // logged the same way.
        assertNull(call("setAge"));

        // Exactly two lines, one per call, in call order. The first is logged at error level, as
        // Log.e does.
        assertEquals(2, ShadowLog.getLogsForTag(Errors.TAG).size());
        ShadowLog.LogItem refusedKey = ShadowLog.getLogsForTag(Errors.TAG).get(0);
        assertEquals(Log.ERROR, refusedKey.type);
        assertTrue(refusedKey.throwable instanceof IllegalArgumentException);
        assertTrue(ShadowLog.getLogsForTag(Errors.TAG).get(1).throwable instanceof ArrayIndexOutOfBoundsException);
    }

}
