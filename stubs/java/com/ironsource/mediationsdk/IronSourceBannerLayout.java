package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the ironSource SDK (an ad service, not served): the view a banner shows in.
 */
public class IronSourceBannerLayout extends FrameLayout {

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        // The size is ignored here; ironSource's layout uses it.
        super(activity);
    }
}
