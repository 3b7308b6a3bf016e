/*
 * Sets how long a session may continue, taking a whole number of seconds from args[0].
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.utils.Errors;

public class SetSessionContinueSecondsFunction implements FREFunction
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
                // Seconds are multiplied by 1000 downstream, so 30 becomes 30000 milliseconds.
                int seconds = args[0].getAsInt();
                dcontext.analytics().setSessionContinueSeconds( seconds );
            }
        }
        catch (Exception e)
        {
            // A value that cannot be read as an int, or a missing argument, ends up here with no
            // change made.
            Errors.handleException(context, e);
        }

        return result;
    }

}
