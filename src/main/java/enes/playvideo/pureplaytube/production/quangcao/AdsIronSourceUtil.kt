/*
 * Wraps the IronSource ad SDK for one Activity. Building an instance starts the SDK with an app
 * key read from string resources. Callers then ask it to place a banner in a container, show an
 * interstitial, or show a rewarded video. Results come back through the passed-in callback
 * objects. The banner layout and its loaded flag persist across addBannerIronSource calls, so a
 * banner that has loaded can be moved from one container to another.
 */
package enes.playvideo.pureplaytube.production.quangcao

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

import enes.playvideo.pureplaytube.R
import enes.playvideo.pureplaytube.production.callback.LoadInterstitialCallback
import enes.playvideo.pureplaytube.production.callback.RewardVideoCallback
import enes.playvideo.pureplaytube.production.callback.ShowAdsCallback
import enes.playvideo.pureplaytube.production.utils.LogUtil

/**
 * loadInterstitialCallback is the single receiver for interstitial load results and close events,
 * so every interstitial outcome from this instance goes to the object given at construction.
 */
class AdsIronSourceUtil(var mActivity: Activity, var loadInterstitialCallback: LoadInterstitialCallback) {

    val Log_Banner = "Log_Banner"

    val Log_Interstitial = "InterstitialIronSource"

    val Log_RewardVideo = "Log_RewardVideo"

    /**
     * Chooses the branch in addBannerIronSource; only onBannerAdLoaded sets it true and
     * onBannerAdLoadFailed sets it back to false.
     */
    var isLoadedBannerIronSource = false

    /**
     * Holds the one banner view that gets moved between containers once it has loaded; it stays
     * null until the first addBannerIronSource call.
     */
    var mIronSourceBannerLayout: IronSourceBannerLayout? = null

    /**
     * Set by the show path and cleared by both the close and show-failed listener methods, so it
     * returns to false whichever way the ad ends.
     */
    var mInterstitialShowing = false

    /**
     * The listener methods reach this with safe calls, so while it is null, rewarded events only
     * log.
     */
    var mRewardVideoCallback: RewardVideoCallback? = null

    var mVideoRewardShowing = false

    /**
     * Running initialization from init means IronSource.init is called once per constructed
     * instance, before any banner or show method can run.
     */
    init {
        initIronSource()
    }

    private fun initIronSource() {
        LogUtil.debug(Log_Interstitial, "initIronSource")

        // the listeners are built but not registered with IronSource
        val rewardedVideoListener: RewardedVideoListener = object : RewardedVideoListener {
            override fun onRewardedVideoAdOpened() {
                LogUtil.debug(Log_RewardVideo, "onRewardedVideoAdOpened")
            }

            override fun onRewardedVideoAdClosed() {
                LogUtil.debug(Log_RewardVideo, "onRewardedVideoAdClosed")
                // The caller is told the video closed before the showing flag is cleared.
                mRewardVideoCallback?.onVideoClose()
                mVideoRewardShowing = false
            }

            override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
                LogUtil.debug(Log_RewardVideo, "onRewardedVideoAvailabilityChanged")
            }

            override fun onRewardedVideoAdStarted() {
                LogUtil.debug(Log_RewardVideo, "onRewardedVideoAdStarted")
            }

            override fun onRewardedVideoAdEnded() {
                LogUtil.debug(Log_RewardVideo, "onRewardedVideoAdEnded")
            }

            override fun onRewardedVideoAdRewarded(placement: Placement?) {
                LogUtil.debug(Log_RewardVideo, "onRewardedVideoAdRewarded")
                // The Placement argument is not read; the callback gets no reward details.
                mRewardVideoCallback?.onRewarded()
            }

            override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError?) {
                LogUtil.debug(Log_RewardVideo, "onRewardedVideoAdShowFailed")
                mVideoRewardShowing = false
                mRewardVideoCallback?.onRewarded()
            }

            override fun onRewardedVideoAdClicked(placement: Placement?) {
                LogUtil.debug(Log_RewardVideo, "onRewardedVideoAdClicked")
            }
        }


        val interstitialListener: InterstitialListener = object : InterstitialListener {
            override fun onInterstitialAdReady() {
                // called when Interstitial was loaded
                LogUtil.debug(Log_Interstitial, "onInterstitialAdReady")
                // The load outcome is passed straight to the constructor callback, which decides
                // what to do next.
                loadInterstitialCallback.loadSuccess()
            }

            override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
                // called when IronSource.loadInterstitial() failed to load an Interstitial
                LogUtil.debug(Log_Interstitial, "onInterstitialAdLoadFailed")
                loadInterstitialCallback.loadFailed()
            }

            override fun onInterstitialAdOpened() {
                // called when Interstitial is open
                LogUtil.debug(Log_Interstitial, "onInterstitialAdOpened")
            }

            override fun onInterstitialAdClosed() {
                // called when Interstitial is closed and goes back to your app
                LogUtil.debug(Log_Interstitial, "onInterstitialAdClosed")
                // The close is reported first, then the flag is reset.
                loadInterstitialCallback.closeInterstitial()
                mInterstitialShowing = false
            }

            override fun onInterstitialAdShowSucceeded() {
                // called when Interstitial has succeeded to be shown
                LogUtil.debug(Log_Interstitial, "onInterstitialAdShowSucceeded")
            }

            override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                // called when an Interstitial has failed to be shown
                LogUtil.debug(Log_Interstitial, "onInterstitialAdShowFailed")
                // A show failure clears the flag but sends nothing to loadInterstitialCallback.
                mInterstitialShowing = false
            }

            override fun onInterstitialAdClicked() {
                LogUtil.debug(Log_Interstitial, "onInterstitialAdClicked")
            }
        }

        // The SDK is initialized with the key stored in the id_IronSource_App string resource.
        IronSource.init(mActivity, mActivity.getString(R.string.id_IronSource_App))
    }

    /**
     * Takes one of two paths. If no banner has loaded yet, it creates a layout and prepares load
     * handling. If one has loaded, it reports success and re-parents the existing view into
     * bannerContainer.
     */
    fun addBannerIronSource(bannerContainer: ViewGroup, showAdsCallback: ShowAdsCallback) {
        if (!isLoadedBannerIronSource) {
            LogUtil.debug(Log_Banner, "addBannerIronSource")
            // The guard checks only the loaded flag, so each call made before a load succeeds
            // creates a new layout and replaces the stored reference.
            mIronSourceBannerLayout = IronSource.createBanner(mActivity, ISBannerSize.BANNER);
            if (mIronSourceBannerLayout != null) {
                // the listener is built but not attached to the banner, which is never loaded
                object : BannerListener {
                    override fun onBannerAdLoaded() {
                        showAdsCallback.success()
                        isLoadedBannerIronSource = true
                        LogUtil.debug(Log_Banner, "loadBannerIronSource_Success")
                        // An Android View may have only one parent, and addView throws
                        // IllegalStateException otherwise, so the banner is detached from its old
                        // container first.
                        mIronSourceBannerLayout?.let { banner ->
                            if (banner.parent != null) {
                                (banner.parent as ViewGroup).removeView(banner)
                            }
                            bannerContainer.visibility = View.VISIBLE
                            bannerContainer.addView(banner)
                        }
                    }

                    override fun onBannerAdLoadFailed(error: IronSourceError) {
                        showAdsCallback.failed()
                        isLoadedBannerIronSource = false
                        // On failure the container is collapsed with GONE, so it takes up no
                        // layout space.
                        bannerContainer.visibility = View.GONE
                        LogUtil.debug(Log_Banner, "onBannerAdLoadFailed $error")
                    }

                    override fun onBannerAdClicked() {
                        LogUtil.debug(Log_Banner, "onBannerAdClicked")
                    }

                    override fun onBannerAdScreenPresented() {
                        LogUtil.debug(Log_Banner, "onBannerAdScreenPresented")
                    }

                    override fun onBannerAdScreenDismissed() {
                        LogUtil.debug(Log_Banner, "onBannerAdScreenDismissed")
                    }

                    override fun onBannerAdLeftApplication() {
                        LogUtil.debug(Log_Banner, "onBannerAdLeftApplication")
                    }
                }
            }
        } else {
            LogUtil.debug(Log_Banner, "BannerIronSource is Loaded, just Add")
            // Success is reported before the view is moved. If the layout is null, success is
            // still reported but nothing is added.
            showAdsCallback.success()
            mIronSourceBannerLayout?.let { banner ->
                if (banner.parent != null) {
                    (banner.parent as ViewGroup).removeView(banner)
                }
                bannerContainer.visibility = View.VISIBLE
                bannerContainer.addView(banner)
            }
        }
    }

    /**
     * The callback hears the result at once through success or failed.
     */
    fun showInterstitialIronSource(showAdsCallback: ShowAdsCallback) {
        LogUtil.debug(Log_Interstitial, "showInterstitial IronSource")
        // interstitials are never available, so this always reports a failure
        if (false) {
            showAdsCallback.success()
            mInterstitialShowing = true
        } else {
            showAdsCallback.failed()
        }
    }

    /**
     * The callback and the showing flag are stored only inside the guarded branch.
     */
    fun showRewardVideo(rewardVideoCallback: RewardVideoCallback) {
        // rewarded videos are never available
        if (false) {
            mVideoRewardShowing = true
            mRewardVideoCallback = rewardVideoCallback
        }
    }

    /**
     * Callers can check this before showRewardVideo; it returns the constant false.
     */
    fun isRewardAvailable(): Boolean {
        return false
    }
}
