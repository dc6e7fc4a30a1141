/*
 * Wraps AppLovin MAX interstitial, rewarded, banner and native ads for one Activity, and reports
 * outcomes through ShowAdsCallback and RewardVideoCallback. The constructor builds the
 * interstitial and rewarded ad objects with listeners. Those listeners keep the loading and
 * showing flags and the failure counters in step with SDK events. The show methods check
 * readiness, report through the caller's callback and set the showing flags. showRewardMAX stores
 * the RewardVideoCallback that the rewarded listener later calls. The banner and native methods
 * each build a fresh view or loader whose listener puts the loaded ad view into the caller's
 * container.
 */
package enes.playvideo.pureplaytube.production.quangcao

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

import enes.playvideo.pureplaytube.R
import enes.playvideo.pureplaytube.production.callback.RewardVideoCallback
import enes.playvideo.pureplaytube.production.callback.ShowAdsCallback
import enes.playvideo.pureplaytube.production.utils.LogUtil

/**
 * Each instance holds one interstitial object and one rewarded object, both created in init.
 * mActivity supplies the ad unit ids from string resources and serves as the SDK context.
 */
class AdsApplovinUtil(var mActivity: Activity) {
    /**
     * Counts interstitial load failures in a row. onAdLoaded resets it to 0, and onAdLoadFailed
     * compares it against 3.
     */
    private var loadAgainInterstitial = 0
    /**
     * Counts rewarded load failures in a row, reset and compared the same way as
     * loadAgainInterstitial.
     */
    private var loadAgainReward = 0
    /**
     * Assigned by showRewardMAX and read by the rewarded listener on hide, display failure and
     * reward. Each use is null-checked, so events before the first show reach no callback.
     */
    var mRewardVideoCallback: RewardVideoCallback? = null
    /**
     * These lateinit loaders are assigned only by their native-ad method. Reading one before that
     * method has run throws UninitializedPropertyAccessException.
     */
    private lateinit var nativeAdLoaderPlay: MaxNativeAdLoader
    private lateinit var nativeAdLoaderLanguage: MaxNativeAdLoader
    private lateinit var nativeAdLoader: MaxNativeAdLoader

    // logcat
    val LOG_NATIVE = "NativeApplovin"
    val LOG_INTERSTITIAL = "LOG_INTERSTITIAL"
    val LOG_REWARD = "LOG_REWARD"

    //----------------------------------------
    private var interstitialMAX: MaxInterstitialAd? = null
    /**
     * Guards loadInterstitialMAX from building a second ad object while this flag is true.
     */
    private var mInterstitialLoading = false
    /**
     * showInterstitialMAX sets this when the ad is ready. onAdHidden and onAdDisplayFailed clear
     * it.
     */
    var mInterstitialShowing = false

    /**
     * Guards loadRewardMAX in the same way that mInterstitialLoading guards the interstitial.
     */
    private var rewardMaxLoading = false
    private var rewardedMAX: MaxRewardedAd? = null
    /**
     * showRewardMAX sets this when a rewarded ad is available. onAdHidden and onAdDisplayFailed
     * clear it.
     */
    var rewardMAXShowing = false

    /**
     * Both setup calls run during construction, so mActivity must already resolve its string
     * resources here.
     */
    init {
        loadInterstitialMAX()
        loadRewardMAX()
    }

    /**
     * Replaces interstitialMAX with a new MaxInterstitialAd for the interstitial unit id and
     * attaches a listener to it. The listener captures this instance's flags and counters.
     */
    private fun loadInterstitialMAX() {
        if (!mInterstitialLoading) {
            Log.d(LOG_INTERSTITIAL, "loadInterstitialMAX")
            mInterstitialLoading = true
            interstitialMAX = MaxInterstitialAd(mActivity.getString(R.string.id_Applovin_Interstitial), mActivity)
            interstitialMAX!!.setListener(object : MaxAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    Log.d(LOG_INTERSTITIAL, "loadInterstitialMAX onAdLoaded")
                    mInterstitialLoading = false
                    loadAgainInterstitial = 0
                }

                override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
                    if (interstitialMAX != null) {}
                    mInterstitialShowing = false
                }

                override fun onAdDisplayed(maxAd: MaxAd) {
                    Log.d(LOG_INTERSTITIAL, "loadInterstitialMAX onAdDisplayed")
                }

                override fun onAdHidden(maxAd: MaxAd) {
                    Log.d(LOG_INTERSTITIAL, "loadInterstitialMAX onAdHidden")
                    if (interstitialMAX != null) {}
                    mInterstitialShowing = false
                }

                override fun onAdClicked(maxAd: MaxAd) {}
                // Clears the loading flag, then sets it again while the failure count is at most
                // 3. For example, failures 1, 2 and 3 leave mInterstitialLoading true. The fourth
                // failure (count 4) leaves it false until a later onAdLoaded resets the counter.
                override fun onAdLoadFailed(ad: String, error: MaxError) {
                    Log.d(LOG_INTERSTITIAL, "loadInterstitialMAX onAdLoadFailed")
                    mInterstitialLoading = false
                    loadAgainInterstitial++
                    if (loadAgainInterstitial <= 3) {
                        if (interstitialMAX != null) {}
                        mInterstitialLoading = true
                    }
                }
            })
            if (interstitialMAX != null) {}
        }
    }

    /**
     * Takes the rewarded object from MaxRewardedAd.getInstance for the reward unit id. The
     * listener is attached only when that call returns non-null.
     */
    private fun loadRewardMAX() {
        if (!rewardMaxLoading) {
            Log.d(LOG_REWARD, "loadRewardMAX")
            rewardMaxLoading = true
            rewardedMAX = MaxRewardedAd.getInstance(mActivity.getString(R.string.id_Applovin_Reward_Video), mActivity)
            if (rewardedMAX != null) {
                rewardedMAX!!.setListener(object : MaxRewardedAdListener {
                    override fun onAdLoaded(maxAd: MaxAd) {
                        Log.d(LOG_REWARD, "onAdLoaded")
                        rewardMaxLoading = false
                        loadAgainReward = 0
                    }

                    override fun onAdDisplayed(maxAd: MaxAd) {}
                    // Clears the showing flag before calling onVideoClose, so the callback already
                    // sees that no rewarded ad is showing.
                    override fun onAdHidden(maxAd: MaxAd) {
                        Log.d(LOG_REWARD, "onAdHidden")
                        rewardMAXShowing = false
                        if (rewardedMAX != null) {}
                        if (mRewardVideoCallback != null) {
                            mRewardVideoCallback!!.onVideoClose()
                        }
                    }

                    override fun onAdClicked(maxAd: MaxAd) {}
                    // Uses the same at-most-3 counting as the interstitial failure handler,
                    // applied to rewardMaxLoading and loadAgainReward.
                    override fun onAdLoadFailed(ad: String, error: MaxError) {
                        Log.d(LOG_REWARD, "MAX onAdLoadFailed")
                        rewardMaxLoading = false
                        loadAgainReward++
                        if (loadAgainReward <= 3) {
                            if (rewardedMAX != null) {}
                            rewardMaxLoading = true
                        }
                    }

                    // On display failure the stored callback gets onRewarded, the same call as
                    // onUserRewarded, not onVideoClose.
                    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
                        rewardMAXShowing = false
                        if (rewardedMAX != null) {}
                        if (mRewardVideoCallback != null) {
                            mRewardVideoCallback!!.onRewarded()
                        }
                    }

                    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
                        Log.d(LOG_REWARD, "onUserRewarded")
                        if (mRewardVideoCallback != null) {
                            mRewardVideoCallback!!.onRewarded()
                        }
                    }

                    override fun onRewardedVideoStarted(maxAd: MaxAd) {}
                    override fun onRewardedVideoCompleted(maxAd: MaxAd) {}
                })
            }
            if (rewardedMAX != null) {}
        }
    }

    // ============================================================ Banner Max
    fun addBannerMAX(bannerContainer: ViewGroup, showAdsCallback: ShowAdsCallback) {
        // Each call builds a new MaxAdView with match-parent width and the banner_height dimension
        // as its pixel height.
        val adView = MaxAdView(mActivity.getString(R.string.id_Applovin_Banner), mActivity)
        val adHeight = mActivity.resources.getDimensionPixelSize(R.dimen.banner_height)
        adView.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight))
        adView.setListener(object : MaxAdViewAdListener {
            // The callback hears success first. The container is then shown and emptied before the
            // new view is added, so it holds only this banner.
            override fun onAdLoaded(maxAd: MaxAd) {
                showAdsCallback.success()
                bannerContainer.visibility = View.VISIBLE
                // Remove previous banner
                bannerContainer.removeAllViews()
                // Add the new banner to cell.
                bannerContainer.addView(adView)
            }

            // On failure the callback hears failed, and the container is emptied and set to GONE,
            // so any earlier banner disappears too.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                showAdsCallback.failed()
                bannerContainer.removeAllViews()
                bannerContainer.visibility = View.GONE
            }

            override fun onAdDisplayed(maxAd: MaxAd) {}

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}

            override fun onAdHidden(maxAd: MaxAd) {}

            override fun onAdCollapsed(maxAd: MaxAd) {}
            override fun onAdExpanded(maxAd: MaxAd) {}
            override fun onAdClicked(maxAd: MaxAd) {}
        })
    }

    /**
     * True only when the rewarded object exists and the SDK reports it ready. showRewardMAX
     * depends on this check.
     */
    val isRewardAvailable: Boolean
        get() {
            return rewardedMAX != null && rewardedMAX!!.isReady
        }

    // ============================================================ Native Max
    fun loadNativeAds(adContainer: ViewGroup, mContext: Context) {
        // Replaces nativeAdLoaderPlay on each call. The listener below is a local object scoped to
        // this call and captures adContainer.
        nativeAdLoaderPlay = MaxNativeAdLoader(mContext.getString(R.string.id_Applovin_Native_Play), mContext)
        val nativeAdListener = object : MaxNativeAdListener {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdLoaded")

                // Set the current ad to adContainer
                if (nativeAdView != null) {
                    adContainer.visibility = View.VISIBLE
                    adContainer.removeAllViews()
                    adContainer.addView(nativeAdView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }

            // Failures are only logged, so the container keeps its current content and visibility.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdLoadFailed - adUnitId: $adUnitId , error: $error")
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdClicked")

                // Optional click callback
            }

            override fun onNativeAdExpired(ad: MaxAd) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdExpired")
            }
        }
        LogUtil.debug(LOG_NATIVE, "load New Native Applovin")
    }

    // ============================================================ Native Max in list
    fun loadNativeAdsInList(adContainer: ViewGroup, mContext: Context, itemNative: ItemNative) {
        // Replaces nativeAdLoader with a loader for the in-list native unit id. The listener also
        // captures itemNative.
        nativeAdLoader = MaxNativeAdLoader(mContext.getString(R.string.id_Applovin_Native_In_List), mContext)
        val nativeAdListener = object : MaxNativeAdListener {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdLoaded")

                // Set the current ad to adContainer
                if (nativeAdView != null) {
                    adContainer.visibility = View.VISIBLE
                    adContainer.removeAllViews()
                    adContainer.addView(nativeAdView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    // Runs after the view has been added to adContainer, so itemNative gets the
                    // same view instance that the container now holds.
                    itemNative.setView(nativeAdView)
                }
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdLoadFailed - adUnitId: $adUnitId , error: $error")
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdClicked")

                // Optional click callback
            }

            override fun onNativeAdExpired(ad: MaxAd) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdExpired")
            }
        }
        LogUtil.debug(LOG_NATIVE, "load New Native Applovin")
    }

    // ============================================================ Native Max
    fun loadNativeAdsLanguage(adContainer: ViewGroup, mContext: Context) {
        // Uses its own unit id and loader field, so calling it does not replace the loaders used
        // by loadNativeAds or loadNativeAdsInList.
        nativeAdLoaderLanguage = MaxNativeAdLoader(mContext.getString(R.string.id_Applovin_Native_Language), mContext)
        val nativeAdListener = object : MaxNativeAdListener {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdLoaded")

                // Set the current ad to adContainer
                if (nativeAdView != null) {
                    adContainer.visibility = View.VISIBLE
                    adContainer.removeAllViews()
                    adContainer.addView(nativeAdView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdLoadFailed - adUnitId: $adUnitId , error: $error")
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdClicked")

                // Optional click callback
            }

            override fun onNativeAdExpired(ad: MaxAd) {
                LogUtil.debug(LOG_NATIVE, "onNativeAdExpired")
            }
        }
        LogUtil.debug(LOG_NATIVE, "load New Native Applovin Language")
    }

    // ============================================================ Show Interstitial
    fun showInterstitialMAX(showAdsCallback: ShowAdsCallback) {
        // A null interstitial reports failed and returns at once.
        if (interstitialMAX == null) {
            showAdsCallback.failed()
            return
        }
        if (interstitialMAX != null) {
            // A not-ready ad reports failed and leaves mInterstitialShowing unchanged. A ready ad
            // reports success and then marks the interstitial as showing.
            if (!interstitialMAX!!.isReady) {
                showAdsCallback.failed()
            } else {
                showAdsCallback.success()
                mInterstitialShowing = true
            }
        }
    }

    // ============================================================ Show Reward Video
    fun showRewardMAX(rewardVideoCallback: RewardVideoCallback) {
        // When no rewarded ad is available, nothing happens: the callback is neither stored nor
        // called, and rewardMAXShowing stays as it was.
        if (isRewardAvailable) {
            rewardMAXShowing = true
            mRewardVideoCallback = rewardVideoCallback
            if (rewardedMAX != null) {}
        }
    }
}
