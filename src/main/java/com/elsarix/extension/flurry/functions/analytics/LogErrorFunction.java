/*
 * Reports an error to analytics from a name in args[0] and a message in args[1].
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.utils.Errors;

public class LogErrorFunction implements FREFunction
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
                // Both arguments are read before the call, so a missing or non-string argument
                // fails here and nothing is reported.
                String errorName = args[0].getAsString();
                String errorMessage = args[1].getAsString();

                dcontext.analytics().logError( errorName, errorMessage );
            }
        }
        catch (Exception e)
        {
            Errors.handleException(context, e);
        }

        return result;
    }

}
