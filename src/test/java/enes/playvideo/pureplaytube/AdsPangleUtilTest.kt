/*
 * Robolectric tests of AdsPangleUtil built on a real MainActivity, covering its banner,
 * interstitial, reward video and native ads. Every callback appends "success" or "failed" to one
 * shared results list, so each test checks both the order and the number of callbacks. Callbacks
 * that may come later are asserted only after idleMain.
 */
package enes.playvideo.pureplaytube

import android.app.Activity
import android.content.res.Resources
import android.widget.Button
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.NoFeedAdNative

import enes.playvideo.pureplaytube.production.callback.LoadNativeCallback
import enes.playvideo.pureplaytube.production.callback.RewardVideoCallback
import enes.playvideo.pureplaytube.production.callback.ShowAdsCallback
import enes.playvideo.pureplaytube.production.quangcao.AdsPangleUtil
import enes.playvideo.pureplaytube.production.quangcao.ItemNative

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.schabi.newpipe.extractor.InfoItem

@RunWith(RobolectricTestRunner::class)
class AdsPangleUtilTest {
    private lateinit var main: MainActivity
    private lateinit var pangle: AdsPangleUtil
    private val results = mutableListOf<String>()
    private val callback = object : ShowAdsCallback {
        override fun success() { results += "success" }
        override fun failed() { results += "failed" }
    }
    private val nativeCallback = object : LoadNativeCallback {
        override fun loadSuccess() { results += "success" }
        override fun loadFailed() { results += "failed" }
    }

    @Before
    fun createAsAScreenDoes() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pangle = AdsPangleUtil(main)
        idleMain()
    }

    @Test
    fun theBannerIsRenderedIntoItsContainer() {
        val container = FrameLayout(main)
        pangle.addBannerPangleWaterfall300x250(container, callback)
        idleMain()
        // Success means exactly one callback and exactly one view added to the given container.
        assertEquals(listOf("success"), results)
        assertEquals(1, container.childCount)
    }

    /** An activity whose 300x250 banner has no code id. */
    class NoBannerIdActivity : Activity() {
        /**
         * Wraps the real resources so that every string lookup except the 300x250 banner id passes
         * through unchanged, while that id reads as empty.
         */
        private val noBannerId by lazy {
            val base = super.getResources()
            object : Resources(base.assets, base.displayMetrics, base.configuration) {
                override fun getString(id: Int) =
                    if (id == R.string.id_Pangle_Banner_Waterfall_300x250) "" else super.getString(id)
            }
        }

        /**
         * AdsPangleUtil must read the banner id through this activity's resources for the empty id
         * to reach it.
         */
        override fun getResources(): Resources = noBannerId
    }

    @Test
    fun aBannerWithoutCodeIdFailsAndLeavesTheContainerAlone() {
        val activity = Robolectric.buildActivity(NoBannerIdActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        AdsPangleUtil(activity).addBannerPangleWaterfall300x250(container, callback)
        idleMain()
        // An empty code id gives one failed callback and adds nothing to the container.
        assertEquals(listOf("failed"), results)
        assertEquals(0, container.childCount)
    }

    @Test
    fun theInterstitialShowsAndIsLoadedAnewAfterClosing() {
        val first = pangle.mInterstitialAd
        assertNotNull(first)
        pangle.showInterstitialPangle(callback)
        // The first show uses up the loaded ad: by the time it returns the ad is gone and the
        // showing flag is false again, so the show has already closed.
        assertFalse(pangle.mInterstitialShowing)
        assertNull(pangle.mInterstitialAd)
        // With no ad left, the second show fails. After idleMain a new ad is loaded, and results
        // reads success then failed.
        pangle.showInterstitialPangle(callback)
        idleMain()
        assertEquals(listOf("success", "failed"), results)
        assertNotNull(pangle.mInterstitialAd)
    }

    @Test
    fun theRewardVideoRewardsAndReloads() {
        val rewards = mutableListOf<String>()
        pangle.showRewardVideo(object : RewardVideoCallback {
            override fun onRewarded() { rewards += "rewarded" }
            override fun onVideoClose() { rewards += "closed" }
        })
        // onRewarded is called during showRewardVideo, but onVideoClose is not expected at all, so
        // only "rewarded" is listed.
        assertEquals(listOf("rewarded"), rewards)
        assertFalse(pangle.mRewardVideoShowing)
        idleMain()
        assertNotNull(pangle.mRewardVideoAd)
    }

    @Test
    fun aNativeAdInAListIsFilledAndKept() {
        // An ItemNative with blank fields is enough, because the test reads only its view.
        val item = ItemNative(InfoItem.InfoType.STREAM, 0, "", "")
        val container = FrameLayout(main)
        pangle.loadNativeAdsInList(container, main, item, nativeCallback)
        idleMain()
        assertEquals(listOf("success"), results)
        // The filled view is both the container's first child and item.view, so a list row can
        // reuse it later.
        assertSame(item.view, container.getChildAt(0))
        assertEquals("view", item.view.findViewById<Button>(R.id.creative_btn).text.toString())
    }

    @Test
    fun aFeedLoadWithNoAdFailsAndFillsNothing() {
        // The loader that returns an empty feed makes both native loads fail during their own
        // calls, so the results are checked without idleMain.
        pangle.mTTAdNative = NoFeedAdNative(main)
        val container = FrameLayout(main)
        pangle.loadNativeAds(container, main, nativeCallback)
        pangle.loadNativeAdsInList(container, main, ItemNative(InfoItem.InfoType.STREAM, 0, "", ""), nativeCallback)
        assertEquals(listOf("failed", "failed"), results)
        assertEquals(0, container.childCount)
    }
}
