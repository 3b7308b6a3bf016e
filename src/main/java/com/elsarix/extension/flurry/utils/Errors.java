/*
 * Logs a caught exception at error level under this class's simple name. The context argument is
 * never used.
 */
package com.elsarix.extension.flurry.utils;

import android.util.Log;

import com.adobe.fre.FREContext;

public class Errors {

    /**
     * The test reads log lines under this tag to see which exceptions were caught.
     */
    public static final String TAG = Errors.class.getSimpleName();

    /**
     * Logs an exception that a function caught, with its stack trace.
     */
    public static void handleException(FREContext context, Exception e) {
        Log.e(TAG, "handleException( " + e + " )", e);
    }

}
