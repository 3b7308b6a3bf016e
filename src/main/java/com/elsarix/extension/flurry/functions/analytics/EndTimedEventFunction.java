/*
 * Ends a timed event, taking the event name from args[0], a key array from args[1] and the
 * matching values from properties of args[2].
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

public class EndTimedEventFunction implements FREFunction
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

                // Each key names a property read from args[2], and keys whose value is the empty
                // string are left out; e.g. keys level and mode with values "3" and empty give a
                // map holding only level.
                String [] keys = FREUtils.GetObjectAsArrayOfStrings((FREArray)args[1]);
                Map<String,String> eventParams = new HashMap<String, String>();
                for (int i=0; i<keys.length; ++i) {
                    String value = args[2].getProperty(keys[i]).getAsString();
                    if (!"".equals(value)) {
                        eventParams.put( keys[i], value );
                    }
                }

                dcontext.analytics().endTimedEvent(event, eventParams);
            }
        }
        catch (Exception e)
        {
            // A missing argument, failed cast or failed property read lands here, and the function
            // still returns null.
            Errors.handleException(context, e);
        }

        return result;
    }

}
