/*
 * Lets a test replace the ad loader with one whose feed callback fires at once, during the
 * loadFeedAd call, with an empty list and whatever slot was asked for.
 */
package com.bytedance.sdk.openadsdk

import android.content.Context

/** A loader whose feed loads succeed with no ad in the list. */
class NoFeedAdNative(context: Context) : TTAdNative(context) {
    override fun loadFeedAd(adSlot: AdSlot, listener: FeedAdListener) = listener.onFeedAdLoad(emptyList())
}
