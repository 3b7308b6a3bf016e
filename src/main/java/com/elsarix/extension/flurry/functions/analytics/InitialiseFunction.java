/*
 * Starts the analytics agent with an API key supplied by the caller.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.utils.Errors;

public class InitialiseFunction implements FREFunction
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
                // The key is read from args[0] before anything is built, so a missing or
                // non-string argument fails here and goes to Errors.handleException.
                String apiKey = args[0].getAsString();
                dcontext.analytics().initialise( apiKey );
            }
        }
        catch (Exception e)
        {
            Errors.handleException(context, e);
        }

        return result;
    }

}
