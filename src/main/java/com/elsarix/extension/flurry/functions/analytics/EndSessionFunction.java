/*
 * Ends the analytics session when called from the extension, and returns null in every case.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.utils.Errors;

public class EndSessionFunction implements FREFunction
{

    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        FREObject result = null;

        try
        {
            // A failed cast or any Exception from endSession goes to Errors.handleException
            // instead of propagating; the call only runs when v is true.
            FlurryContext dcontext = (FlurryContext) context;
            if (dcontext.v)
            {
                dcontext.analytics().endSession();
            }
        }
        catch (Exception e)
        {
            Errors.handleException(context, e);
        }

        return result;
    }

}
