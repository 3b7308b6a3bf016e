/*
 * Accepts a secure transport flag from args[0] and forwards it to analytics.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.utils.Errors;

public class SetSecureTransportEnabledFunction implements FREFunction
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
                // The flag is still read and forwarded, so a bad argument is reported through
                // Errors.handleException like in the other setters.
                boolean enabled = args[0].getAsBool();
                dcontext.analytics().setSecureTransportEnabled( enabled );
            }
        }
        catch (Exception e)
        {
            Errors.handleException(context, e);
        }

        return result;
    }

}
