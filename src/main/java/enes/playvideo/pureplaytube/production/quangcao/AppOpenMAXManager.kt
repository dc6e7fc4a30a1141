package enes.playvideo.pureplaytube.production.quangcao

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk

import enes.playvideo.pureplaytube.App
import enes.playvideo.pureplaytube.MainActivity
import enes.playvideo.pureplaytube.R
import enes.playvideo.pureplaytube.production.utils.LogUtil
import enes.playvideo.pureplaytube.production.utils.Pref

/**
 * Receives the callbacks of the one MaxAppOpenAd created in init, and tracks the started activity
 * and the process foreground events.
 */
class AppOpenMAXManager(private val myApplication: App) : Application.ActivityLifecycleCallbacks, LifecycleObserver, MaxAdListener {
    private var currentActivity: Activity? = null
    var isShowingAd = false
    private val LOG_TAG = "AppOpenMAX"
    private var isLoadingAd = false

    private var appOpenAd: MaxAppOpenAd? = null

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // The same ad object, with its unit id from resources, is reused for every load and show.
        appOpenAd = MaxAppOpenAd(myApplication.getString(R.string.id_Applovin_App_Open), myApplication)
        // The listener is attached before loadAd so the load callbacks reach this instance.
        appOpenAd!!.setListener(this)

        loadAd()

    }

    /** Check if ad is available to be shown.  */
    private val isAdAvailable: Boolean
        get() {
            // Ready means the object exists and the SDK reports an ad loaded and not yet shown.
            return appOpenAd != null && appOpenAd!!.isReady
        }

    /**
     * Returns early while a load is pending or a ready ad is held; onAdLoaded and onAdLoadFailed
     * reset the pending flag.
     */
    private fun loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable) {
            return
        }
        isLoadingAd = true

        LogUtil.debug(LOG_TAG, "loadAd New")

    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * Skipped while this ad or another full-screen ad is showing, so the activity underneath stays
     * the target.
     */
    override fun onActivityStarted(activity: Activity) {
        LogUtil.debug(LOG_TAG, "activity : $activity")

        if (isShowingAd) {
            return
        }
        if (MainActivity.adsProUtil != null && MainActivity.adsProUtil!!.isAdsShowing()) {
            LogUtil.debug(LOG_TAG, "Interstitial or RewardVideo showing")
            return
        }
        currentActivity = activity
        LogUtil.debug(LOG_TAG, "currentActivity : $activity")
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onAdLoaded(ad: MaxAd?) {
        LogUtil.debug(LOG_TAG, "onAdLoaded")
        isLoadingAd = false
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        LogUtil.debug(LOG_TAG, "onAdDisplayed")
    }

    override fun onAdClicked(ad: MaxAd?) {}
    /**
     * Clears the flag and preloads the next ad; without the reset, every later show would stop at
     * the isShowingAd check.
     */
    override fun onAdHidden(ad: MaxAd?) {
        LogUtil.debug(LOG_TAG, "onAdHidden")
        isShowingAd = false
        loadAd()
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        LogUtil.debug(LOG_TAG, "onAdLoadFailed")
        isLoadingAd = false
    }

    /**
     * A failed display is undone the same way as a hidden ad, so the flag cannot stay true.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        LogUtil.debug(LOG_TAG, "onAdDisplayFailed")
        isShowingAd = false
        loadAd()
    }
    /** LifecycleObserver method that shows the app open ad when the app moves to foreground.  */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        LogUtil.debug(LOG_TAG, "onMoveToForeground")

        Pref.getBoolean("SHOW_ADS_ON_RESUME", true)
        val removedAds: Boolean = Pref.getBoolean("REMOVED_ADS", false)
        // Users who removed ads get nothing on foreground; currentActivity is null until some
        // activity has started.
        if (!removedAds) {
            // Show the ad (if available) when the app moves to foreground.
            currentActivity?.let { showAdIfAvailable(it) }
        }
    }

    /**
     * Show the ad if one isn't already showing.
     *
     * @param activity the activity that shows the app open ad
     */
    private fun showAdIfAvailable(activity: Activity) {
        showAdIfAvailable(
            activity,  // Empty because the user will go back to the activity that shows the ad.
            object : OnShowAdCompleteListener {
                override fun onShowAdComplete() {}
            })
    }

    /**
     * Shows the ad if one isn't already showing.
     *
     * @param activity the activity that shows the app open ad
     * @param listener notified when the ad flow is finished
     */
    private fun showAdIfAvailable(activity: Activity?, listener: OnShowAdCompleteListener) {
        if (appOpenAd != null) {
            AppLovinSdk.getInstance(myApplication)

            // Showing the ad is disabled.
            if (false) {

                // If the app open ad is already showing, do not show the ad again.
                if (isShowingAd) {
                    LogUtil.debug(LOG_TAG, "The app open ad is already showing.")
                    return
                }

                // If the app open ad is not available yet, invoke the callback then load the ad.
                if (!isAdAvailable) {
                    LogUtil.debug(LOG_TAG, "The app open ad is not ready yet.")
                    listener.onShowAdComplete()
                    loadAd()
                    return
                }
                if (MainActivity.adsProUtil != null && MainActivity.adsProUtil!!.isAdsShowing()) {
                    LogUtil.debug(LOG_TAG, "Interstitial or RewardVideo showing")
                    listener.onShowAdComplete()
                    return
                }
                LogUtil.debug(LOG_TAG, "Will show ad.")
                if (appOpenAd != null && appOpenAd!!.isReady) {
                    // Cleared again by onAdHidden or onAdDisplayFailed.
                    isShowingAd = true
                    LogUtil.debug(LOG_TAG, "showAd")
                }
            }
        }
    }
}
