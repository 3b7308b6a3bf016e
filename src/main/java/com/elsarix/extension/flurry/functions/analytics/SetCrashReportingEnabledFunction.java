/*
 * Switches crash reporting on or off using the boolean in args[0].
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.utils.Errors;

public class SetCrashReportingEnabledFunction implements FREFunction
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
                // A failed read of args[0] skips the call entirely and is handed to
                // Errors.handleException.
                boolean enabled = args[0].getAsBool();
                dcontext.analytics().setCrashReportingEnabled( enabled );
            }
        }
        catch (Exception e)
        {
            Errors.handleException(context, e);
        }

        return result;
    }

}
