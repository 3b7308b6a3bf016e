/*
 * Sends a location built from four numeric arguments to analytics.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.utils.Errors;

public class SetLocationFunction implements FREFunction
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
                // The four values are read in the order latitude, longitude, horizontal accuracy,
                // vertical accuracy; if any read fails, nothing is sent and the exception goes to
                // Errors.handleException.
                double latitude = args[0].getAsDouble();
                double longitude = args[1].getAsDouble();
                double horizontalAccuracy = args[2].getAsDouble();
                double verticalAccuracy = args[3].getAsDouble();
                dcontext.analytics().setLocation( latitude, longitude, horizontalAccuracy, verticalAccuracy );
            }
        }
        catch (Exception e)
        {
            Errors.handleException(context, e);
        }

        return result;
    }

}
