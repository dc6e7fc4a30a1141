/*
 * Routes the app's ad requests (banners, interstitials, reward videos and native ads) to an
 * Applovin helper and an IronSource helper created once per activity in the constructor. A stored
 * TYPE_SHOW_ADS preference picks which network is tried first for banners, interstitials and
 * reward videos; the other network is only tried from the first one's failure path or when the
 * first reports no reward ready. Interstitials are gated by a persisted click counter and interval
 * preferences read on every call. Native ads go only through the Applovin helper, with list items
 * caching their loaded view in an ItemNative for reuse.
 */
package enes.playvideo.pureplaytube.production.quangcao

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import enes.playvideo.pureplaytube.production.callback.LoadInterstitialCallback
import enes.playvideo.pureplaytube.production.callback.RewardVideoCallback
import enes.playvideo.pureplaytube.production.callback.ShowAdsCallback
import enes.playvideo.pureplaytube.production.utils.AppConstant
import enes.playvideo.pureplaytube.production.utils.LogUtil
import enes.playvideo.pureplaytube.production.utils.Pref

class AdsProUtil(var mActivity: Activity) {

    var adsApplovinUtil: AdsApplovinUtil?=null
    var adsIronSourceUtil: AdsIronSourceUtil?=null
    val Log_Interstitial = "Log_Interstitial"
    val Log_Banner = "Log_Banner"
    val Log_RewardVideo = "Log_RewardVideo"
    val Log_Native = "Log_Native"


    init {
        adsApplovinUtil = AdsApplovinUtil(mActivity)

        // Interstitial load events reported to this callback are ignored; showing later relies on
        // the helper's own state.
        adsIronSourceUtil = AdsIronSourceUtil(mActivity, object : LoadInterstitialCallback {
            override fun loadSuccess() {

            }

            override fun loadFailed() {

            }

            override fun closeInterstitial() {

            }

        })

    }

    fun addBanner(bannerContainer: ViewGroup) {
        // A TYPE_SHOW_ADS value matching neither ordering constant falls through the when with no
        // branch, so no banner is requested.
        val typeShowAds=Pref.getInt("TYPE_SHOW_ADS",AppConstant.DEFAULT_TYPE_SHOW_ADS)
        when(typeShowAds){
            AppConstant.APPLOVIN_IRONSOURCE->{//show MAX and ironsource
                adsApplovinUtil?.addBannerMAX(bannerContainer, object : ShowAdsCallback{
                    override fun success() {
                    }

                    override fun failed() {
                        // Reached only when the Applovin banner fails; a failure here too leaves
                        // the container as the helpers left it, with no further retry.
                        adsIronSourceUtil?.addBannerIronSource(bannerContainer, object : ShowAdsCallback{
                            override fun success() {
                            }

                            override fun failed() {
                            }

                        })
                    }

                })

            }
            AppConstant.IRONSOURCE_APPLOVIN->{//show ironsource and applovin
                adsIronSourceUtil?.addBannerIronSource(bannerContainer, object : ShowAdsCallback{
                    override fun success() {
                    }

                    override fun failed() {
                        adsApplovinUtil?.addBannerMAX(bannerContainer, object : ShowAdsCallback{
                            override fun success() {
                            }

                            override fun failed() {
                            }

                        })
                    }

                })
            }
        }
    }

    /**
     * Called per user click; bumps the persisted counter and shows an interstitial when the count
     * lands on the configured slot.
     */
    fun checkToShowInterstitial() {
        var countClick = Pref.getInt("COUNT_CLICK", AppConstant.DEFAULT_COUNT_CLICK)
        countClick++
        LogUtil.debug(Log_Interstitial, "countClick: " + countClick)
        // The stored counter wraps to 0 after 1000, but the local countClick keeps the incremented
        // value for this call, so a stored 1000 is checked as 1001 and the next call starts again
        // from 1.
        if (countClick <= 1000) Pref.putInt("COUNT_CLICK", countClick)
        else Pref.putInt("COUNT_CLICK", 0)

        val intervalShowAds = Pref.getInt("INTERVAL_SHOW_ADS", AppConstant.INTERVAL_CLICK_ITEM_TO_SHOW_ADS_DEFAULT)

        val valueClickFirstShow = Pref.getInt("VALUE_CLICK_FIRST_SHOW", AppConstant.VALUE_CLICK_ITEM_TO_SHOW_ADS_FIRST_DEFAULT)

        var removedAds = Pref.getBoolean("REMOVED_ADS", false)
        // ads are always treated as removed, so the interstitial is never shown
        removedAds = true
        val showAds = Pref.getBoolean("SHOW_ADS", true)

        var showInterstitial = false
        // With interval 3 and first-show value 1, clicks 1, 4, 7 match (1 % 3, 4 % 3 and 7 % 3 all
        // give 1). A first-show value not below the interval can never match, and a stored
        // interval of 0 makes the modulo throw ArithmeticException.
        if (countClick % intervalShowAds == valueClickFirstShow) {
            showInterstitial = true
        }

        if (showInterstitial == true &&
            removedAds == false &&
            showAds == true
        ) {
            showInterstitial()
        }

    }

    /**
     * Reached only from checkToShowInterstitial, after the counter and preference checks have
     * passed.
     */
    private fun showInterstitial() {
        val typeShowAds: Int = Pref.getInt("TYPE_SHOW_ADS", AppConstant.DEFAULT_TYPE_SHOW_ADS)
        when (typeShowAds) {
            AppConstant.APPLOVIN_IRONSOURCE -> {//show MAX and ironsource
                adsApplovinUtil?.showInterstitialMAX(object : ShowAdsCallback{
                    override fun success() {
                    }

                    override fun failed() {
                        // The IronSource attempt runs only inside the Applovin failure callback,
                        // so at most one interstitial is shown per call.
                        adsIronSourceUtil?.showInterstitialIronSource(object : ShowAdsCallback{
                            override fun success() {
                                LogUtil.debug(Log_Interstitial,"show Interstitial IronSource success")
                            }

                            override fun failed() {
                                LogUtil.debug(Log_Interstitial,"show Interstitial IronSource failed")
                            }

                        })
                    }

                })



            }
            AppConstant.IRONSOURCE_APPLOVIN -> {//show ironsource and applovin

                adsIronSourceUtil?.showInterstitialIronSource(object : ShowAdsCallback{
                    override fun success() {
                        LogUtil.debug(Log_Interstitial,"show Interstitial IronSource success")
                    }

                    override fun failed() {
                        LogUtil.debug(Log_Interstitial,"show Interstitial IronSource failed")

                        // Mirror of the other ordering: Applovin is the fallback here and its
                        // outcome is not logged.
                        adsApplovinUtil?.showInterstitialMAX(object : ShowAdsCallback{
                            override fun success() {
                            }

                            override fun failed() {
                            }

                        })
                    }

                })

            }
        }
    }

    fun loadNativeAds(adContainer: ViewGroup, mContext: Context) {
        adsApplovinUtil?.loadNativeAds(adContainer,mContext)
    }

    fun loadNativeAdsInList(adContainer: ViewGroup, mContext: Context,itemNative: ItemNative) {
        // First request for this list item asks the helper to load, and flags the item right away
        // so later binds of the same item do not request again.
        if (itemNative.getNativeLoaded() == false) {
            //cai dat lan dau tien
            adsApplovinUtil?.loadNativeAdsInList(adContainer, mContext, itemNative)
            itemNative.setNativeLoaded(true)
        } else {
            //da load roi
            val view = itemNative.getView()
            // If the item is flagged but has no view stored, the container is left unchanged.
            if (view != null) {
                LogUtil.debug("NativeApplovin", "loaded. just add view")
                // A View can have only one parent; without detaching it from the previous row's
                // container, addView would throw IllegalStateException.
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                adContainer.visibility = View.VISIBLE
                // Clearing first keeps a recycled container from holding a previous item's ad next
                // to this one.
                adContainer.removeAllViews()
                adContainer.addView(view, RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    fun loadNativeLanguage(nativeRoot: ViewGroup, mContext: Context){
        adsApplovinUtil?.loadNativeAdsLanguage(nativeRoot, mContext)
    }

    /**
     * Counts as showing if either helper reports an interstitial or a reward video on screen; a
     * null helper counts as not showing because of the == true comparisons.
     */
    fun isAdsShowing(): Boolean {
        //van dang hien quang cao
        var isShowing=false
        if (adsIronSourceUtil?.mInterstitialShowing==true || adsIronSourceUtil?.mVideoRewardShowing == true) {
            isShowing=true
        }

        if (adsApplovinUtil?.mInterstitialShowing == true || adsApplovinUtil?.rewardMAXShowing == true) {
            isShowing=true
        }

        return isShowing
    }

    fun isRewardVideoAvailable(): Boolean {
        var removedAds = Pref.getBoolean("REMOVED_ADS", false)
        // ads are always treated as removed, so no reward video is offered
        removedAds = true
        val showAds = Pref.getBoolean("SHOW_ADS", true)
        if (removedAds == false &&
            showAds==true) {
            // IronSource is checked before Applovin here regardless of TYPE_SHOW_ADS, unlike
            // showRewardVideo, which follows the preference order.
            if (adsIronSourceUtil?.isRewardAvailable()==true) return true

            else{
                if (adsApplovinUtil?.isRewardAvailable == true) return true
            }
        }

        return false
    }


    /**
     * The caller's callback is wrapped and forwarded unchanged; if neither network has a reward
     * ready, or TYPE_SHOW_ADS matches neither constant, nothing is shown and the callback is never
     * invoked.
     */
    fun showRewardVideo(rewardVideoCallback: RewardVideoCallback) {


        var typeShowAds = Pref.getInt("TYPE_SHOW_ADS", AppConstant.DEFAULT_TYPE_SHOW_ADS)
        when (typeShowAds) {
            AppConstant.APPLOVIN_IRONSOURCE -> {//show MAX and ironsource
                // Availability is checked before showing, so the fallback is chosen up front
                // rather than from a failed show attempt as with banners and interstitials.
                if (adsApplovinUtil?.isRewardAvailable == true) {
                    adsApplovinUtil?.showRewardMAX(object : RewardVideoCallback {
                        override fun onRewarded() {
                            rewardVideoCallback.onRewarded()
                        }

                        override fun onVideoClose() {
                            rewardVideoCallback.onVideoClose()
                        }

                    })

                } else {
                    if (adsIronSourceUtil?.isRewardAvailable() == true) {
                        adsIronSourceUtil?.showRewardVideo(object : RewardVideoCallback {
                            override fun onRewarded() {
                                rewardVideoCallback.onRewarded()
                            }

                            override fun onVideoClose() {
                                rewardVideoCallback.onVideoClose()
                            }

                        })

                    }
                }


            }
            AppConstant.IRONSOURCE_APPLOVIN -> {//show ironsource and MAX
                // Same selection as above with the order swapped: IronSource first, Applovin only
                // if IronSource has no reward ready.
                if (adsIronSourceUtil?.isRewardAvailable() == true) {
                    adsIronSourceUtil?.showRewardVideo(object : RewardVideoCallback {
                        override fun onRewarded() {
                            rewardVideoCallback.onRewarded()
                        }

                        override fun onVideoClose() {
                            rewardVideoCallback.onVideoClose()
                        }

                    })

                } else {
                    if (adsApplovinUtil?.isRewardAvailable == true) {
                        adsApplovinUtil?.showRewardMAX(object : RewardVideoCallback {
                            override fun onRewarded() {
                                rewardVideoCallback.onRewarded()
                            }

                            override fun onVideoClose() {
                                rewardVideoCallback.onVideoClose()
                            }

                        })

                    }
                }
            }
        }
    }

}
