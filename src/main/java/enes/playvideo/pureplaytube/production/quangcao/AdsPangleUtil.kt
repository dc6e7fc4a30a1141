/*
 * Loads and shows ads through the SDK's TTAdNative for one Activity: express banners, native feed
 * ads, a full-screen interstitial and a reward video. The constructor creates TTAdNative and at
 * once starts preloading one interstitial and one reward video. These are cached in
 * mInterstitialAd and mRewardVideoAd, and a loading flag for each stops overlapping requests. Each
 * show method uses the cached ad and, on close, clears it and requests a replacement, so at most
 * one of each is held. Banner and native calls are not cached: each issues a fresh request, puts
 * the first returned ad into the caller's container, and reports through ShowAdsCallback or
 * LoadNativeCallback.
 */
package enes.playvideo.pureplaytube.production.quangcao

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTImage
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import enes.playvideo.pureplaytube.R
import enes.playvideo.pureplaytube.production.callback.LoadNativeCallback
import enes.playvideo.pureplaytube.production.callback.RewardVideoCallback
import enes.playvideo.pureplaytube.production.callback.ShowAdsCallback
import enes.playvideo.pureplaytube.production.utils.LogUtil
import enes.playvideo.pureplaytube.production.utils.showWithGlide

/**
 * mActivity gives the ad unit ids through string resources, hosts the dislike dialogs and is the
 * target of both full-screen shows. It is a var, but mTTAdNative is created from it only once in
 * init, so reassigning it later changes string lookups and show targets but not the TTAdNative
 * instance.
 */
class AdsPangleUtil(var mActivity: Activity) {
    /**
     * Holds the loaded interstitial that is ready to show. The load callback sets it, and
     * onAdClose in showInterstitialPangle clears it; while it is non-null, loadInterstitialPangle
     * does nothing.
     */
    var mInterstitialAd: TTFullScreenVideoAd? = null
    val Log_Banner = "Log_Banner"
    val Log_RewardVideo = "Log_RewardVideo"
    /**
     * True from the moment showInterstitialPangle starts a show until the interstitial's onAdClose
     * fires.
     */
    var mInterstitialShowing = false

    /**
     * Set before an interstitial request is sent and cleared in both onError and the load
     * callback, so only one request is ever in flight.
     */
    private var mInterstitialLoading = false
    /**
     * True from the moment showRewardVideo starts a show until onAdClose or onVideoError clears
     * it.
     */
    var mRewardVideoShowing = false
    /**
     * Holds the loaded reward video that is ready to show. isRewardAvailable reports whether it is
     * set, and loadRewardVideo does nothing while it is non-null.
     */
    var mRewardVideoAd: TTRewardVideoAd? = null
    val Log_Interstitial = "InterstitialPangle"
    val Log_Native = "NativePangle"
    /**
     * Every load call uses ?. on this field, so while it is null the request is skipped and no
     * listener fires.
     */
    var mTTAdNative: TTAdNative? = null
    /**
     * Guards reward video requests in the same way mInterstitialLoading guards interstitials.
     */
    private var mRewardVideoLoading = false


    /**
     * initPangleAds must run first. Both preloads call through mTTAdNative, and before it is set
     * they would be silently skipped.
     */
    init {
        initPangleAds()
        loadInterstitialPangle()
        loadRewardVideo()
    }


    /**
     * Creates the TTAdNative that every load in this class goes through, bound to mActivity.
     */
    private fun initPangleAds() {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity)
    }

    /**
     * Requests a fresh 300x250 express banner on every call; nothing is cached or reused.
     * success() fires as soon as a non-empty list arrives, before rendering. A later render
     * failure or dislike therefore hides the container without a second callback.
     */
    fun addBannerPangleWaterfall300x250(bannerContainer: ViewGroup, showAdsCallback: ShowAdsCallback) {

        LogUtil.debug(Log_Banner, "addBannerPangleWaterfall300x250")
        // The slot pairs the 300x250 ad unit id from resources with an accepted express view size
        // of 300 by 250.
        val mSlotBanner: AdSlot = AdSlot.Builder()
            .setCodeId(mActivity.getString(R.string.id_Pangle_Banner_Waterfall_300x250))
            .setExpressViewAcceptedSize(300f, 250f)
            .build()
        mTTAdNative?.loadBannerExpressAd(mSlotBanner, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                LogUtil.debug(Log_Banner, "onError: $message")
                showAdsCallback.failed()
            }

            override fun onNativeExpressAdLoad(bannerAds: MutableList<out TTNativeExpressAd>) {
                LogUtil.debug(Log_Banner, "onNativeExpressAdLoad")
                // An empty list reports failed() and returns without touching bannerContainer.
                if (bannerAds.isEmpty()) {
                    showAdsCallback.failed()
                    return
                }
                showAdsCallback.success()
                // 30 * 1000 = 30000 is passed as the slide interval for the first banner. Any
                // other banners in the list are ignored.
                bannerAds[0].setSlideIntervalTime(30 * 1000)
                bannerAds[0].setExpressInteractionListener(object :
                    TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(bannerView: View, type: Int) {

                    }

                    override fun onAdShow(bannerView: View, type: Int) {

                    }

                    // On a render failure the container is emptied and set to GONE, so no blank
                    // space is left where the banner would be.
                    override fun onRenderFail(bannerView: View, msg: String, code: Int) {
                        LogUtil.debug(Log_Banner, "onRenderFail")
                        bannerContainer.removeAllViews()
                        bannerContainer.visibility = View.GONE

                    }

                    // removeAllViews drops any earlier banner before this one is added, so the
                    // container holds exactly one banner view.
                    override fun onRenderSuccess(bannerView: View, width: Float, height: Float) {
                        LogUtil.debug(Log_Banner, "onRenderSuccess")
                        bannerContainer.visibility = View.VISIBLE
                        bannerContainer.removeAllViews()
                        bannerContainer.addView(bannerView)
                    }


                })
                // The dislike dialog is hosted on mActivity. Choosing an option removes the banner
                // and hides the container, the same as a render failure.
                bannerAds[0].setDislikeCallback(
                    mActivity,
                    object : TTAdDislike.DislikeInteractionCallback {
                        override fun onSelected(position: Int, value: String) {
                            LogUtil.debug(Log_Banner, "DislikeInteractionCallback: onSelected ")
                            bannerContainer.removeAllViews()
                            bannerContainer.visibility = View.GONE

                        }

                        override fun onCancel() {

                        }

                        override fun onRefuse() {

                        }

                    })
                // render() runs only after both listeners are attached, because onRenderSuccess is
                // the only place the banner view gets added to the container.
                bannerAds[0].render()

            }

        })
    }

    /**
     * Same flow as addBannerPangleWaterfall300x250, but with the 320x50 ad unit id and a 320 by 50
     * accepted size. A change to one copy normally needs the same change in the other.
     */
    fun addBannerPangleWaterfall320x50(bannerContainer: ViewGroup, showAdsCallback: ShowAdsCallback) {


        LogUtil.debug(Log_Banner, "addBannerPangleWaterfall320x50")
        val mSlotBanner: AdSlot = AdSlot.Builder()
            .setCodeId(mActivity.getString(R.string.id_Pangle_Banner_Waterfall_320x50))
            .setExpressViewAcceptedSize(320f, 50f)
            .build()
        mTTAdNative?.loadBannerExpressAd(mSlotBanner, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                LogUtil.debug(Log_Banner, "onError: $message")
                showAdsCallback.failed()
            }

            override fun onNativeExpressAdLoad(bannerAds: MutableList<out TTNativeExpressAd>) {
                LogUtil.debug(Log_Banner, "onNativeExpressAdLoad")
                // An empty result reports failed() and leaves bannerContainer untouched.
                if (bannerAds.isEmpty()) {
                    showAdsCallback.failed()
                    return
                }
                showAdsCallback.success()
                bannerAds[0].setSlideIntervalTime(30 * 1000)
                bannerAds[0].setExpressInteractionListener(object :
                    TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(bannerView: View, type: Int) {

                    }

                    override fun onAdShow(bannerView: View, type: Int) {

                    }

                    override fun onRenderFail(bannerView: View, msg: String, code: Int) {
                        LogUtil.debug(Log_Banner, "onRenderFail")
                        bannerContainer.removeAllViews()
                        bannerContainer.visibility = View.GONE

                    }

                    override fun onRenderSuccess(bannerView: View, width: Float, height: Float) {
                        LogUtil.debug(Log_Banner, "onRenderSuccess")
                        bannerContainer.visibility = View.VISIBLE
                        bannerContainer.removeAllViews()
                        bannerContainer.addView(bannerView)
                    }


                })
                bannerAds[0].setDislikeCallback(
                    mActivity,
                    object : TTAdDislike.DislikeInteractionCallback {
                        override fun onSelected(position: Int, value: String) {
                            LogUtil.debug(Log_Banner, "DislikeInteractionCallback: onSelected ")
                            bannerContainer.removeAllViews()
                            bannerContainer.visibility = View.GONE

                        }

                        override fun onCancel() {

                        }

                        override fun onRefuse() {

                        }

                    })
                bannerAds[0].render()

            }

        })
    }

    /**
     * True from the moment onRewardVideoAdLoad stores an ad until onAdClose or onVideoError clears
     * it. It does not check whether a show is in progress.
     */
    fun isRewardAvailable(): Boolean {
        return mRewardVideoAd != null
    }

    /**
     * Does nothing while an interstitial is cached or a request is pending. For example, two calls
     * before the first callback send only one request.
     */
    fun loadInterstitialPangle() {
        if (mInterstitialAd == null && !mInterstitialLoading) {
            Log.d(Log_Interstitial, "loadInterstitialPangle")
            mInterstitialLoading = true

            val mInterstitialRequest: AdSlot = AdSlot.Builder()
                .setCodeId(mActivity.getString(R.string.id_Pangle_Interstitial_Waterfall_Vertical))
                .build()

            mTTAdNative?.loadFullScreenVideoAd(
                mInterstitialRequest,
                object : TTAdNative.FullScreenVideoAdListener {
                    // Clearing both fields lets the next loadInterstitialPangle call retry. No
                    // retry is scheduled here.
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        LogUtil.debug(Log_Interstitial, "Load onError")
                        mInterstitialAd = null
                        mInterstitialLoading = false
                    }

                    // fullScreenAd may be null. In that case the cache stays empty and the flag is
                    // cleared, so the next call sends a new request.
                    override fun onFullScreenVideoAdLoad(fullScreenAd: TTFullScreenVideoAd?) {

                        LogUtil.debug(Log_Interstitial, "Load onFullScreenVideoAdLoad")
                        mInterstitialAd = fullScreenAd
                        mInterstitialLoading = false


                    }

                    // Only logs. The ad was already stored in onFullScreenVideoAdLoad, so a show
                    // can begin before this fires.
                    override fun onFullScreenVideoCached() {
                        LogUtil.debug(Log_Interstitial, "Load onFullScreenVideoCached")


                    }

                })
        }

    }

    /**
     * Requests one native feed ad on every call, with no caching. The ad unit id is read through
     * mActivity, while the view is inflated with mContext. loadSuccess() runs before
     * populateNativeAdView, so the callback fires before the container has its content.
     */
    fun loadNativeAds(adContainer: ViewGroup, mContext: Context, loadNativeCallback: LoadNativeCallback) {
        val adSlot = AdSlot.Builder()
            .setCodeId(mActivity.getString(R.string.id_Pangle_Native_Waterfall))
            .build()

        mTTAdNative?.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String) {
                LogUtil.debug(Log_Native, "onError")
                loadNativeCallback.loadFailed()
            }

            // Only the first ad in the list is shown; any others are dropped.
            override fun onFeedAdLoad(ttFeedAd: List<TTFeedAd>) {
                LogUtil.debug(Log_Native, "onFeedAdLoad size: " + ttFeedAd.size)
                if (ttFeedAd.isEmpty()) {
                    loadNativeCallback.loadFailed()
                    return
                }
                loadNativeCallback.loadSuccess()
                populateNativeAdView(mContext, ttFeedAd[0], adContainer)
            }
        })
    }

    /**
     * Same flow as loadNativeAds, except that the result goes to populateNativeAdViewInList, which
     * also records the inflated view in itemNative.
     */
    fun loadNativeAdsInList(adContainer: ViewGroup, mContext: Context, itemNative: ItemNative, loadNativeCallback: LoadNativeCallback) {
        val adSlot = AdSlot.Builder()
            .setCodeId(mActivity.getString(R.string.id_Pangle_Native_Waterfall))
            .build()

        mTTAdNative?.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String) {
                LogUtil.debug(Log_Native, "onError")
                loadNativeCallback.loadFailed()
            }

            override fun onFeedAdLoad(ttFeedAd: List<TTFeedAd>) {
                LogUtil.debug(Log_Native, "onFeedAdLoad size: " + ttFeedAd.size)
                if (ttFeedAd.isEmpty()) {
                    loadNativeCallback.loadFailed()
                    return
                }
                loadNativeCallback.loadSuccess()
                populateNativeAdViewInList(mContext, ttFeedAd[0], adContainer, itemNative)
            }
        })
    }

    /**
     * Does nothing while a reward video is cached or a request is pending, like
     * loadInterstitialPangle.
     */
    fun loadRewardVideo() {
        if (mRewardVideoAd == null && !mRewardVideoLoading) {
            LogUtil.debug(Log_RewardVideo, "loadRewardVideo")
            mRewardVideoLoading = true
            val gdtRewardSlot: AdSlot = AdSlot.Builder()
                .setCodeId(mActivity.getString(R.string.id_Pangle_RewardVideo_Waterfall_Vertical))
                .build()

            mTTAdNative?.loadRewardVideoAd(
                gdtRewardSlot,
                object : TTAdNative.RewardVideoAdListener {
                    // Clears both fields so that a later loadRewardVideo call can retry.
                    override fun onError(code: Int, message: String) {
                        LogUtil.debug(Log_RewardVideo, "onError")

                        mRewardVideoAd = null
                        mRewardVideoLoading = false
                    }

                    // Storing the ad makes isRewardAvailable true and blocks further loads until
                    // the ad is shown and closed.
                    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
                        LogUtil.debug(Log_RewardVideo, "onRewardVideoAdLoad")


                        mRewardVideoAd = ttRewardVideoAd
                        mRewardVideoLoading = false
                    }

                    // Only logs. mRewardVideoAd is already set, so showRewardVideo does not wait
                    // for this.
                    override fun onRewardVideoCached() {
                        LogUtil.debug(Log_RewardVideo, "onRewardVideoCached")


                    }

                })
        }
    }

    /**
     * Replaces the container's content with a freshly inflated native_pangle layout. It then binds
     * the text, icon and logo, picks an image or SDK media view by imageMode, and registers the
     * views with the ad.
     */
    @SuppressLint("SetTextI18n")
    fun populateNativeAdView(mContext: Context, ad: TTFeedAd, adContainer: ViewGroup) {
        // Inflated with a null root so the LayoutParams passed to addView apply.
        val view = LayoutInflater.from(mContext).inflate(R.layout.native_pangle, null)
        // The container is made visible and emptied before the new view is added, so repeated
        // calls leave only the latest ad inside it.
        adContainer.visibility = View.VISIBLE
        adContainer.removeAllViews()
        adContainer.addView(view, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val titleView: TextView = view.findViewById(R.id.ad_title)
        val descriptionView: TextView = view.findViewById(R.id.ad_desc)
        val adIcon: ImageView = view.findViewById(R.id.ad_icon)
        val creativeButton: Button = view.findViewById(R.id.creative_btn)
        val adLogo: RelativeLayout = view.findViewById(R.id.ad_logo)
        val adImage: ImageView = view.findViewById(R.id.ad_image)
        val adVideoLayout: FrameLayout = view.findViewById(R.id.ad_video)


        // Set the Title
        val title = ad.title
        titleView.text = title

        // Set the Description
        descriptionView.text = ad.description

        // Set the Icon
        val adLogoIcon: TTImage? = ad.icon
        // The icon is loaded only when the SDK marks it valid. Otherwise adIcon keeps whatever the
        // layout defines.
        if (adLogoIcon != null && adLogoIcon.isValid) {
            adIcon.showWithGlide(mContext, adLogoIcon.imageUrl)
        }
        //Set the Call to Action button
        if (ad.buttonText != null) {
            creativeButton.text = ad.buttonText
        } else {
            creativeButton.text = "view"
        }
        // This assumes the SDK's logo view is an ImageView; any other type throws
        // ClassCastException here. The params make it fill adLogo.
        val logoView: ImageView = ad.adLogoView as ImageView
        adLogo.addView(logoView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))


        // Add media view according to different style types:
        LogUtil.debug(Log_Native, "imageMode : " + ad.imageMode)
        // For imageMode 5 or 50, the SDK's adView goes into adVideoLayout and adImage is hidden.
        // The view must have no parent, because addView would throw for a child that is already
        // attached. If the view is null or attached, both views keep their layout defaults.
        if (ad.imageMode == 5 || ad.imageMode == 50) {
            val video = ad.adView
            if (video != null && video.parent == null) {
                adVideoLayout.removeAllViews()
                adVideoLayout.addView(video)
                adImage.visibility = View.GONE
            }
        }

        // For imageMode 3 or 33, the first entry of a non-empty, non-null imageList is loaded into
        // adImage if it is valid, and adVideoLayout is hidden. Any other mode touches neither
        // view.
        if (ad.imageMode == 3 || ad.imageMode == 33) {
            if (ad.imageList != null) {
                val images = ad.imageList
                if (!images.isEmpty()) {
                    val image = ad.imageList[0]
                    if (image != null && image.isValid) {
                        adImage.showWithGlide(mContext, image.imageUrl)
                        adVideoLayout.visibility = View.GONE
                    }
                }
            }
        }

        // The button, icon and title are the three views handed to the SDK as the clickViews list.
        val clickViews: MutableList<View> = ArrayList()
        clickViews.add(creativeButton)
        clickViews.add(adIcon)
        clickViews.add(titleView)

        // Media views of the current style
        val descriptionViews = ArrayList<View>()


        // At most one media view is added, chosen by the same imageMode values as above. For other
        // modes the list stays empty.
        if (ad.imageMode == 5 || ad.imageMode == 50) {
            descriptionViews.add(adVideoLayout)
        }

        if (ad.imageMode == 3 || ad.imageMode == 33) {
            descriptionViews.add(adImage)
        }

        // The inflated root is cast to ViewGroup, so native_pangle's root must be a ViewGroup, or
        // this throws ClassCastException. All interaction callbacks are empty.
        ad.registerViewForInteraction(
            view as ViewGroup,
            descriptionViews,
            clickViews,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {

                }

                override fun onAdCreativeClick(view: View, ad: TTNativeAd) {

                }

                override fun onAdShow(ad: TTNativeAd) {
                }
            })

        // Set the video callback
        ad.setVideoAdListener(object : TTFeedAd.VideoAdListener {
            override fun onVideoLoad(ad: TTFeedAd) {


            }

            override fun onVideoError(errorCode: Int, extraCode: Int) {

            }

            override fun onVideoAdStartPlay(ad: TTFeedAd?) {
            }

            override fun onVideoAdContinuePlay(ad: TTFeedAd?) {


            }

            override fun onProgressUpdate(current: Long, duration: Long) {

            }

            override fun onVideoAdPaused(ad: TTFeedAd?) {

            }

            override fun onVideoAdComplete(ad: TTFeedAd?) {

            }


        })

    }

    /**
     * A copy of populateNativeAdView that also stores the inflated root in itemNative.view.
     * Binding changes usually need to be made in both copies.
     */
    @SuppressLint("SetTextI18n")
    fun populateNativeAdViewInList(mContext: Context, ad: TTFeedAd, adContainer: ViewGroup, itemNative: ItemNative) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.native_pangle, null)
        adContainer.visibility = View.VISIBLE
        adContainer.removeAllViews()
        adContainer.addView(view, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // itemNative.view is assigned right after the view joins the container and before any
        // binding, so it points at the root even if a later step throws.
        itemNative.view = view

        val titleView: TextView = view.findViewById(R.id.ad_title)
        val descriptionView: TextView = view.findViewById(R.id.ad_desc)
        val adIcon: ImageView = view.findViewById(R.id.ad_icon)
        val creativeButton: Button = view.findViewById(R.id.creative_btn)
        val adLogo: RelativeLayout = view.findViewById(R.id.ad_logo)
        val adImage: ImageView = view.findViewById(R.id.ad_image)
        val adVideoLayout: FrameLayout = view.findViewById(R.id.ad_video)


        // Set the Title
        val title = ad.title
        titleView.text = title

        // Set the Description
        descriptionView.text = ad.description

        // Set the Icon
        val adLogoIcon: TTImage? = ad.icon
        if (adLogoIcon != null && adLogoIcon.isValid) {
            adIcon.showWithGlide(mContext, adLogoIcon.imageUrl)
        }
        //Set the Call to Action button
        if (ad.buttonText != null) {
            creativeButton.text = ad.buttonText
        } else {
            creativeButton.text = "view"
        }
        // Same assumption as in populateNativeAdView: the SDK's logo view must be an ImageView, or
        // the cast throws.
        val logoView: ImageView = ad.adLogoView as ImageView
        adLogo.addView(logoView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))


        // Add media view according to different style types:
        LogUtil.debug(Log_Native, "imageMode : " + ad.imageMode)
        // Same imageMode 5 or 50 branch as in populateNativeAdView: an unattached adView replaces
        // the image.
        if (ad.imageMode == 5 || ad.imageMode == 50) {
            val video = ad.adView
            if (video != null && video.parent == null) {
                adVideoLayout.removeAllViews()
                adVideoLayout.addView(video)
                adImage.visibility = View.GONE
            }
        }

        // Same imageMode 3 or 33 branch: the first valid image replaces the video layout.
        if (ad.imageMode == 3 || ad.imageMode == 33) {
            if (ad.imageList != null) {
                val images = ad.imageList
                if (!images.isEmpty()) {
                    val image = ad.imageList[0]
                    if (image != null && image.isValid) {
                        adImage.showWithGlide(mContext, image.imageUrl)
                        adVideoLayout.visibility = View.GONE
                    }
                }
            }
        }

        val clickViews: MutableList<View> = ArrayList()
        clickViews.add(creativeButton)
        clickViews.add(adIcon)
        clickViews.add(titleView)

        // Media views of the current style
        val descriptionViews = ArrayList<View>()


        if (ad.imageMode == 5 || ad.imageMode == 50) {
            descriptionViews.add(adVideoLayout)
        }

        if (ad.imageMode == 3 || ad.imageMode == 33) {
            descriptionViews.add(adImage)
        }

        // The root must again be a ViewGroup, and the click and media lists are built exactly as
        // in populateNativeAdView.
        ad.registerViewForInteraction(
            view as ViewGroup,
            descriptionViews,
            clickViews,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {

                }

                override fun onAdCreativeClick(view: View, ad: TTNativeAd) {

                }

                override fun onAdShow(ad: TTNativeAd) {
                }
            })

        // Set the video callback
        ad.setVideoAdListener(object : TTFeedAd.VideoAdListener {
            override fun onVideoLoad(ad: TTFeedAd) {


            }

            override fun onVideoError(errorCode: Int, extraCode: Int) {

            }

            override fun onVideoAdStartPlay(ad: TTFeedAd?) {
            }

            override fun onVideoAdContinuePlay(ad: TTFeedAd?) {


            }

            override fun onProgressUpdate(current: Long, duration: Long) {

            }

            override fun onVideoAdPaused(ad: TTFeedAd?) {

            }

            override fun onVideoAdComplete(ad: TTFeedAd?) {

            }


        })

    }


    /**
     * When an interstitial is cached, this attaches the listener, reports success(), marks it as
     * showing and starts it on mActivity. Otherwise it reports failed() at once. success() means
     * the show was started, not that it was seen.
     */
    fun showInterstitialPangle(showAdsCallback: ShowAdsCallback) {
        if (mInterstitialAd != null) {

            // The repeated null check matches the outer one; the real branch is the outer if.
            if (mInterstitialAd != null) {
                mInterstitialAd!!.setFullScreenVideoAdInteractionListener(object :
                    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        LogUtil.debug(Log_Interstitial, "onAdShow")
                    }

                    override fun onAdVideoBarClick() {
                        LogUtil.debug(Log_Interstitial, "onAdVideoBarClick")
                    }

                    // mInterstitialAd must be cleared before loadInterstitialPangle runs, because
                    // loading does nothing while an ad is cached. A second show succeeds only
                    // after that reload completes.
                    override fun onAdClose() {
                        LogUtil.debug(Log_Interstitial, "onAdClose")
                        mInterstitialShowing = false
                        mInterstitialAd = null
                        loadInterstitialPangle()

                    }

                    override fun onVideoComplete() {
                        LogUtil.debug(Log_Interstitial, "onVideoComplete")
                    }

                    override fun onSkippedVideo() {
                        LogUtil.debug(Log_Interstitial, "onSkippedVideo")
                    }

                })

                showAdsCallback.success()
                mInterstitialShowing = true
                mInterstitialAd?.showFullScreenVideoAd(mActivity)
            }
        } else {

            showAdsCallback.failed()

        }

    }

    /**
     * Shows the cached reward video on mActivity. If none is cached, it returns without calling
     * rewardVideoCallback, so callers can check isRewardAvailable first.
     */
    fun showRewardVideo(rewardVideoCallback: RewardVideoCallback) {
        if (mRewardVideoAd != null) {


            if (mRewardVideoAd != null) {
                mRewardVideoAd!!.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        LogUtil.debug(Log_RewardVideo, "onAdShow")


                    }

                    override fun onAdVideoBarClick() {
                        LogUtil.debug(Log_RewardVideo, "onAdVideoBarClick")
                    }

                    // As with the interstitial, the ad is cleared before loadRewardVideo, so the
                    // reload is not blocked by the old instance.
                    override fun onAdClose() {
                        LogUtil.debug(Log_RewardVideo, "onAdClose")



                        mRewardVideoShowing = false
                        mRewardVideoAd = null
                        loadRewardVideo()
                    }

                    override fun onVideoComplete() {
                        LogUtil.debug(Log_RewardVideo, "onVideoComplete")


                    }

                    // A playback error clears the ad, calls onRewarded, and starts a reload.
                    override fun onVideoError() {
                        LogUtil.debug(Log_RewardVideo, "onVideoError")



                        mRewardVideoShowing = false
                        mRewardVideoAd = null
                        rewardVideoCallback.onRewarded()
                        loadRewardVideo()
                    }

                    // onRewarded is called only when rewardVerify is true; rewardAmount,
                    // rewardName and the error fields are not used. Together with onVideoError,
                    // one show can call onRewarded more than once.
                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String,
                        errorCode: Int,
                        errorMsg: String
                    ) {
                        LogUtil.debug(Log_RewardVideo, "onRewardVerify")
                        if (rewardVerify) {
                            rewardVideoCallback.onRewarded()
                        }
                    }

                    override fun onSkippedVideo() {

                        LogUtil.debug(Log_RewardVideo, "onSkippedVideo")
                    }

                })
            }

            // The showing flag is set after the listener is attached and before showRewardVideoAd
            // is called.
            mRewardVideoShowing = true
            if (mRewardVideoAd != null) {
                mRewardVideoAd!!.showRewardVideoAd(mActivity)
            }

        }
    }
}
