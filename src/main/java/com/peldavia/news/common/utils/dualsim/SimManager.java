/*
 * Singleton entry point that starts a phone-details fetch. It stores a new PhoneDetails and the
 * callback, then hands the context and the same callback to SimflectBuilder.build, which delivers
 * the results to the caller.
 */
package com.peldavia.news.common.utils.dualsim;

import android.content.Context;

import com.peldavia.news.common.utils.dualsim.builder.SimflectBuilder;
import com.peldavia.news.common.utils.dualsim.models.PhoneDetails;

public class SimManager {

    private static SimManager instance;
    private PhoneDetails phoneDetails;
    private setOnPhoneDetailsFetched listener;

    public static SimManager getInstance() {
        if (instance == null) {
            instance = new SimManager();
        }
        return instance;
    }

    public void fetchPhoneDetails(Context context,setOnPhoneDetailsFetched callBack) {
        phoneDetails = new PhoneDetails();
        listener = callBack;
        SimflectBuilder.build(context, callBack);
    }

    /**
     * Callback that receives the finished PhoneDetails.
     */
    public interface setOnPhoneDetailsFetched {
        void onPhoneDetailsFetched(PhoneDetails details);
    }
}
