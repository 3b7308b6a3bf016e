/*
 * Returns the agent's release version string to the caller as an FREObject.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.utils.Errors;

public class GetFlurryAgentVersionFunction implements FREFunction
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
                String version =  dcontext.analytics().getFlurryAgentVersion();
                // result is only set when v is true and both calls succeed; otherwise, including
                // when an Exception reaches the catch, null is returned.
                result = FREObject.newObject(version);
            }
        }
        catch (Exception e)
        {
            Errors.handleException(context, e);
        }

        return result;
    }

}
