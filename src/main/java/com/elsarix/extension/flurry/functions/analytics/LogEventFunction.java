/*
 * Logs a named analytics event with optional string parameters, and can mark it as timed.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.utils.Errors;

import java.util.HashMap;
import java.util.Map;

public class LogEventFunction implements FREFunction
{

    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        FREObject result = null;

        try
        {
            FlurryContext dcontext = (FlurryContext) context;
            if (dcontext.v)
            {
                String event = args[0].getAsString();

                // The keys array lists which properties of args[2] to read; empty-string values
                // are skipped, e.g. keys score and name with values "10" and empty produce a map
                // holding only score.
                String [] keys = FREUtils.GetObjectAsArrayOfStrings((FREArray)args[1]);
                Map<String,String> eventParams = new HashMap<String, String>();
                for (int i=0; i<keys.length; ++i) {
                    String value = args[2].getProperty(keys[i]).getAsString();
                    if (!"".equals(value)) {
                        eventParams.put( keys[i], value );
                    }
                }

                // A timed event stays open until EndTimedEventFunction is called with the same
                // name.
                boolean timed = args[3].getAsBool();

                dcontext.analytics().logEvent(event, eventParams, timed);
            }
        }
        catch (Exception e)
        {
            // Any failure while reading arguments or logging goes to Errors.handleException, and
            // null is returned.
            Errors.handleException(context, e);
        }

        return result;
    }

}
