// Stand-in for the Flurry Analytics SDK (its servers can't be reached here, and no served
// version has setLocation(float, float)). It sends nothing: it keeps in memory what the agent
// would send, as public fields that the tests and the example read.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

    public static final int AGENT_VERSION = 1;

    public static String apiKey = null;
    public static FlurryAgentListener listener = null;
    public static boolean logEnabled = false;
    public static String versionName = null;
    public static long continueSessionMillis = 10000;
    public static boolean captureUncaughtExceptions = true;
    public static boolean reportLocation = true;
    public static boolean sessionActive = false;
    public static float latitude = Float.NaN;
    public static float longitude = Float.NaN;
    public static int age = -1;
    public static String userId = null;
    public static byte gender = -1;
    public static final List<Event> events = new ArrayList<Event>();
    public static final List<ErrorReport> errors = new ArrayList<ErrorReport>();

    /**
     * One logged event; a timed one is open until endTimedEvent closes it.
     */
    public static final class Event {
        public final String name;
        public final Map<String, String> params;
        public final boolean timed;
        public boolean ended = false;
        public Map<String, String> endParams = null;

        Event(String name, Map<String, String> params, boolean timed) {
            this.name = name;
            this.params = params;
            this.timed = timed;
        }
    }

    public static final class ErrorReport {
        public final String errorId;
        public final String message;
        public final Throwable throwable;

        ErrorReport(String errorId, String message, Throwable throwable) {
            this.errorId = errorId;
            this.message = message;
            this.throwable = throwable;
        }
    }

    public static final class Builder {
        private boolean _logEnabled = false;
        private FlurryAgentListener _listener = null;

        public Builder withLogEnabled(boolean enabled) {
            _logEnabled = enabled;
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            _listener = listener;
            return this;
        }

        public void build(Context context, String key) {
            if (key == null || key.isEmpty()) {
                throw new IllegalArgumentException("API key not specified");
            }
            apiKey = key;
            listener = _listener;
            logEnabled = _logEnabled;
        }
    }

    private FlurryAgent() {
    }

    public static int getAgentVersion() {
        // Always 1 in this stub, not the SDK's real agent version.
        return AGENT_VERSION;
    }

    public static String getReleaseVersion() {
        // A fixed string in this stub, whereas the SDK reports its own release name.
        return "Stand-in " + AGENT_VERSION + ".0";
    }

    public static void setVersionName(String version) {
        versionName = version;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setContinueSessionMillis(long millis) {
        continueSessionMillis = millis;
    }

    public static void setCaptureUncaughtExceptions(boolean enabled) {
        captureUncaughtExceptions = enabled;
    }

    public static void setReportLocation(boolean enabled) {
        reportLocation = enabled;
    }

    public static void onStartSession(Context context) {
        sessionActive = true;
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    public static void onEndSession(Context context) {
        sessionActive = false;
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        events.add(new Event(eventId, new HashMap<String, String>(parameters), timed));
    }

    /**
     * Closes the latest open timed event of that name, with the parameters it ends with.
     */
    public static void endTimedEvent(String eventId, Map<String, String> parameters) {
        for (int i = events.size() - 1; i >= 0; --i) {
            Event event = events.get(i);
            if (event.timed && !event.ended && event.name.equals(eventId)) {
                event.ended = true;
                event.endParams = new HashMap<String, String>(parameters);
                return;
            }
        }
    }

    public static void onError(String errorId, String message, Throwable throwable) {
        errors.add(new ErrorReport(errorId, message, throwable));
    }

    public static void setLocation(float lat, float lon) {
        latitude = lat;
        longitude = lon;
    }

    public static void setAge(int value) {
        age = value;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setGender(byte value) {
        gender = value;
    }

}
