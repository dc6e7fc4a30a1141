package enes.playvideo.pureplaytube.production.quangcao

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppOpenAd

import enes.playvideo.pureplaytube.App
import enes.playvideo.pureplaytube.MainActivity
import enes.playvideo.pureplaytube.R
import enes.playvideo.pureplaytube.production.utils.LogUtil
import enes.playvideo.pureplaytube.production.utils.Pref

/**
 * Registers itself for activity callbacks and for process lifecycle events, and holds at most one
 * loaded app open ad at a time.
 */
class AppOpenAdPangleManager(private val myApplication: App) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private var appOpenAd: TTAppOpenAd? = null
    private var isLoadingAd = false
    /**
     * Set true only at the end of showAdIfAvailable, and cleared only by onAdCountdownToZero or
     * onAdSkip, so it stays true while an ad is up.
     */
    var isShowingAd = false
    private val LOG_TAG = "AppOpenAdPangleManager"
    private var timeout = 3000

    private var currentActivity: Activity? = null

    var mTTAdNative: TTAdNative? = null

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(myApplication)
    }

    /**
     * True whenever an ad object is held; its age is not considered.
     */
    private val isAdAvailable: Boolean
        get() = appOpenAd != null

    /**
     * Returns early while a load is pending or an ad is held, so at most one request runs and one
     * ad is kept.
     */
    fun loadAd(context: Context) {
        if (isLoadingAd || isAdAvailable) {
            return
        }
        // Both onAppOpenAdLoaded and onError reset this; if neither ran, every later loadAd would
        // return early.
        isLoadingAd = true
        val adSlot = AdSlot.Builder()
            .setCodeId(myApplication.getString(R.string.id_Pangle_AppOpen_Waterfall_Vertical))
            .build()
        val listener: TTAdNative.AppOpenAdListener = object : TTAdNative.AppOpenAdListener {
            override fun onAppOpenAdLoaded(ad: TTAppOpenAd) {
                LogUtil.debug(LOG_TAG, "onAppOpenAdLoaded")
                appOpenAd = ad
                isLoadingAd = false

            }

            override fun onError(code: Int, message: String) {
                LogUtil.debug(LOG_TAG, "onError")
                isLoadingAd = false
            }
        }

    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * Records the last started activity as the target for showing, except while an ad is up, so
     * the activity underneath the ad is kept.
     */
    override fun onActivityStarted(activity: Activity) {
        LogUtil.debug(LOG_TAG, "activity : " + activity)
        if (isShowingAd) {
            return
        }
        if (MainActivity.adsProUtil != null && MainActivity.adsProUtil!!.isAdsShowing()) {
            LogUtil.debug(LOG_TAG, "Interstitial or RewardVideo showing")
            return
        }
        currentActivity = activity
        LogUtil.debug(LOG_TAG, "currentActivity : " + activity)
    }

    override fun onActivityStopped(activity: Activity) {

    }


    /** LifecycleObserver method called when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        LogUtil.debug(LOG_TAG, "onMoveToForeground")

        Pref.getBoolean("SHOW_ADS_ON_RESUME", true)
        Pref.getBoolean("REMOVED_ADS", false)
        // Showing the ad on resume is disabled.
        if (false) {
            // Show the ad (if available) when the app moves to foreground.
            currentActivity?.let { showAdIfAvailable(it) }

        }
    }

    /**
     * Show the ad if one isn't already showing.
     *
     * @param activity the activity that shows the app open ad
     */
    fun showAdIfAvailable(activity: Activity) {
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
    fun showAdIfAvailable(
        activity: Activity,  listener: OnShowAdCompleteListener
    ) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            LogUtil.debug(LOG_TAG, "The app open ad is already showing.")
            return
        }


        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable) {
            LogUtil.debug(LOG_TAG, "The app open ad is not ready yet.")
            // The callback runs before the load starts, so the caller continues at once instead of
            // waiting for a load.
            listener.onShowAdComplete()
            loadAd(activity)
            return
        }
        // The held ad is kept, so a later call can still show it.
        if (MainActivity.adsProUtil != null && MainActivity.adsProUtil!!.isAdsShowing()) {
            LogUtil.debug(LOG_TAG, "Interstitial or RewardVideo showing")
            listener.onShowAdComplete()
            return
        }
        LogUtil.debug(LOG_TAG, "Will show ad.")

        if (appOpenAd != null) {
            appOpenAd!!.setOpenAdInteractionListener(object : TTAppOpenAd.AppOpenAdInteractionListener {
                override fun onAdClicked() {
                    LogUtil.debug(LOG_TAG, "onAdClicked.")
                }

                override fun onAdCountdownToZero() {
                    // The ad must be cleared before loadAd, which otherwise returns early because
                    // an ad is still held.
                    appOpenAd = null
                    isShowingAd = false
                    LogUtil.debug(LOG_TAG, "onAdCountdownToZero.")
                    listener.onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdShow() {
                    LogUtil.debug(LOG_TAG, "onAdShow.")
                }

                override fun onAdSkip() {
                    // Skipping ends the ad the same way the countdown does: drop it, clear the
                    // flag, notify, then preload.
                    appOpenAd = null
                    isShowingAd = false
                    LogUtil.debug(LOG_TAG, "onAdSkip.")

                    listener.onShowAdComplete()
                    loadAd(activity)
                }
            })
        }
        isShowingAd = true
        // Wait for listener callback to set isShowingAd to false.
    }

}
