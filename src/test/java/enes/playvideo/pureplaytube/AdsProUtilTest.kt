/*
 * Robolectric tests of AdsProUtil: how the banner choice follows TYPE_SHOW_ADS, the interstitial
 * click counter, that no reward video is offered, how native views are reused in lists, and what
 * makes isAdsShowing true. openMain clears Pref before every test so counters and flags do not
 * carry over.
 */
package enes.playvideo.pureplaytube

import android.view.View
import android.widget.FrameLayout

import enes.playvideo.pureplaytube.production.callback.RewardVideoCallback
import enes.playvideo.pureplaytube.production.quangcao.AdsProUtil
import enes.playvideo.pureplaytube.production.quangcao.ItemNative
import enes.playvideo.pureplaytube.production.utils.Pref

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.schabi.newpipe.extractor.InfoItem

@RunWith(RobolectricTestRunner::class)
class AdsProUtilTest {
    private lateinit var main: MainActivity
    private lateinit var ads: AdsProUtil

    @Before
    fun openMain() {
        Pref.clearAll()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ads is the instance MainActivity's onCreate stored in the companion, not a fresh one.
        ads = MainActivity.adsProUtil!!
    }

    @Test
    fun mainOpenedFromTheSplashCreatesTheAppsAdsProUtil() {
        MainActivity.adsProUtil = null
        // With the language screen flag cleared, the splash is expected to start MainActivity
        // directly. The next started intent is built into that activity, which must store a helper
        // bound to itself.
        Pref.putBoolean("SHOW_SELECT_LANGUAGE_FIRST", false)
        goOffline()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app()).nextStartedActivity).setup().get()
        assertSame(opened, MainActivity.adsProUtil!!.mActivity)
    }

    /**
     * Returns a pair for one TYPE_SHOW_ADS value: whether a log line under tag AppLovinSdk starts
     * with "MaxAdView ", and whether adsIronSourceUtil made a banner layout. ShadowLog is cleared
     * first so earlier logs cannot count.
     */
    private fun bannerAsksFor(type: Int): Pair<Boolean, Boolean> {
        Pref.putInt("TYPE_SHOW_ADS", type)
        ShadowLog.clear()
        val util = AdsProUtil(main)
        util.addBanner(FrameLayout(main))
        val askedMax = ShadowLog.getLogsForTag("AppLovinSdk").any { it.msg.startsWith("MaxAdView ") }
        return askedMax to (util.adsIronSourceUtil!!.mIronSourceBannerLayout != null)
    }

    @Test
    fun theBannerFollowsTypeShowAds() {
        // Type 1 asks only for the MaxAdView, type 2 only for the IronSource layout, and type 3
        // for neither.
        assertEquals(true to false, bannerAsksFor(1))
        assertEquals(false to true, bannerAsksFor(2))
        assertEquals(false to false, bannerAsksFor(3))
    }

    @Test
    fun interstitialClicksAreCountedAndWrapPast1000() {
        ads.checkToShowInterstitial()
        ads.checkToShowInterstitial()
        // From a cleared Pref two calls give 2, so the count starts at 0 and each call adds one.
        assertEquals(2, Pref.getInt("COUNT_CLICK", -1))
        Pref.putInt("COUNT_CLICK", 999)
        ads.checkToShowInterstitial()
        assertEquals(1000, Pref.getInt("COUNT_CLICK", -1))
        ads.checkToShowInterstitial()
        // From 999 one call gives 1000, and the next gives 0 rather than 1001, so the counter
        // wraps once it has reached 1000.
        assertEquals(0, Pref.getInt("COUNT_CLICK", -1))
    }

    @Test
    fun noRewardVideoIsOffered() {
        Pref.putBoolean("SHOW_ADS", true)
        // Even with SHOW_ADS on, no reward video is available and showRewardVideo calls neither
        // callback.
        assertFalse(ads.isRewardVideoAvailable())
        var calls = 0
        ads.showRewardVideo(object : RewardVideoCallback {
            override fun onRewarded() { calls++ }
            override fun onVideoClose() { calls++ }
        })
        assertEquals(0, calls)
    }

    @Test
    fun aNativeAdInAListLoadsOnceThenMovesItsView() {
        val item = ItemNative(InfoItem.InfoType.STREAM, 0, "", "")
        val first = FrameLayout(main)
        ads.loadNativeAdsInList(first, main, item)
        // The first call marks the item loaded but leaves item.view null when it returns.
        assertTrue(item.nativeLoaded)
        assertNull(item.view)

        item.view = View(main)
        first.addView(item.view)
        val second = FrameLayout(main).apply { visibility = View.GONE }
        ads.loadNativeAdsInList(second, main, item)
        // Once the item has a view, a second call moves it: the view leaves the first container,
        // joins the second, and the second becomes visible although it started GONE.
        assertSame(second, item.view.parent)
        assertEquals(0, first.childCount)
        assertEquals(View.VISIBLE, second.visibility)
    }

    @Test
    fun adsShowWhileAnyOfTheFourFlagsIsSet() {
        val applovin = ads.adsApplovinUtil!!
        val ironSource = ads.adsIronSourceUtil!!
        assertFalse(ads.isAdsShowing())
        val flags = listOf<(Boolean) -> Unit>(
            { applovin.mInterstitialShowing = it }, { applovin.rewardMAXShowing = it },
            { ironSource.mInterstitialShowing = it }, { ironSource.mVideoRewardShowing = it })
        // Each of the four flags alone makes isAdsShowing true. Each flag is reset before the next
        // one is tried, so no flag can hide another.
        for (flag in flags) {
            flag(true)
            assertTrue(ads.isAdsShowing())
            flag(false)
        }
        assertFalse(ads.isAdsShowing())
    }
}
