/*
 * Passes a user identifier string from args[0] to analytics.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.utils.Errors;

public class SetUserIDFunction implements FREFunction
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
                // The identifier is forwarded as read; a failed read skips the call and goes to
                // Errors.handleException.
                String userID = args[0].getAsString();
                dcontext.analytics().setUserID( userID );
            }
        }
        catch (Exception e)
        {
            Errors.handleException(context, e);
        }

        return result;
    }

}
