package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ironSource SDK (an ad service, not served): the SDK's entry point. The
 * stand-in serves no ad: a banner it creates stays empty.
 */
public final class IronSource {

    private IronSource() {
    }

    /**
     * Only logs here; ironSource's init starts the SDK.
     */
    public static void init(Activity activity, String appKey) {
        Log.d("IronSource", "init " + appKey + ": the stand-in loads no ad");
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }
}
