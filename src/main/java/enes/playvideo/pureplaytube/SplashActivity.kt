/*
 * Runs the launch screen: each start records or checks the first-open time, then, when online,
 * starts two independent config fetches that write feature flags and ad settings into Pref and the
 * default shared preferences. One fetch is a remote-config string parsed by configRemote; the
 * other is the HTTP JSON request in getConfig. goToHome moves on to the language or main screen,
 * and the isInMainAct flag lets it act only once across its callers: the direct call in onCreate,
 * the 8-second timer and the interstitial callbacks. The two fetches have no ordering between
 * them, so for keys both write, the one finishing later decides the stored value.
 */
package enes.playvideo.pureplaytube

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.gson.Gson
import com.safedk.android.utils.Logger

import enes.playvideo.pureplaytube.production.ResponseSever
import enes.playvideo.pureplaytube.production.language.LanguageActivity
import enes.playvideo.pureplaytube.production.remote.RemoteCompleteCallback
import enes.playvideo.pureplaytube.production.remote.RemoteConfig
import enes.playvideo.pureplaytube.production.utils.AppConstant
import enes.playvideo.pureplaytube.production.utils.isConnectedInternet
import enes.playvideo.pureplaytube.production.utils.LogUtil
import enes.playvideo.pureplaytube.production.utils.Pref

import java.util.Calendar

import org.json.JSONObject

class SplashActivity : AppCompatActivity() {

    /**
     * Log tag used by every LogUtil.debug call in this class.
     */
    val LOG_INTERSTITIAL_SPLASH = "LOG_INTERSTITIAL_SPLASH"

    /**
     * Created on the first loadInterstitialMAXSplash call and kept, since that method does nothing
     * while this is non-null.
     */
    private var interstitialMAX: MaxInterstitialAd? = null

    /**
     * Stays null until getConfig's onResponse parses a body; goToHome hands over whatever it holds
     * at that moment, so a navigation that beats the network passes null.
     */
    private var responseSever: ResponseSever? = null

    /**
     * Once-only guard for goToHome: after the first navigation, the timer and ad callbacks that
     * also call goToHome do nothing.
     */
    private var isInMainAct = false

    /**
     * Set only by onAdLoaded; while false, the 8-second timer in onCreate still navigates.
     */
    private var adsLoaded = false
    /**
     * True once the getConfig request has finished either way, since onError sets it too; the ad
     * callbacks wait on it before navigating.
     */
    private var getConfigSuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Runs before either fetch, so the full-option values it may write can still be
        // overwritten by a config response.
        initApp()

        // Paired with the reset in onDestroy.
        MainActivity.inSplash = true
        if (isConnectedInternet()) {
            // fetchConfig is reached through a safe call, so with no RemoteConfig instance
            // configRemote never runs; its callback and the getConfig request below proceed
            // independently.
            RemoteConfig.getInstance()?.fetchConfig(object : RemoteCompleteCallback {
                override fun onComplete() {
                    configRemote()
                }
            })
            getConfig()
            Pref.getBoolean("REMOVED_ADS", false)
            // The splash interstitial is disabled, so this always goes straight to home
            if (false) {
                loadInterstitialMAXSplash()
            } else {
                goToHome()
            }

            // Fallback: after 8000 ms, go home unless an ad has loaded. When goToHome has already
            // run, isInMainAct turns this into a no-op.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!adsLoaded) {
                    goToHome()
                }
            }, 8000)
        } else {
            // Offline: nothing is fetched, so the next screen gets a null responseSever and
            // preferences keep earlier values plus whatever initApp wrote.
            goToHome()
        }
    }

    /**
     * Applies the remote-config string key_response, parsed with Gson into the same ResponseSever
     * type getConfig uses. Unlike getConfig, most booleans here can only switch a flag on: a false
     * or missing value leaves the stored pref alone. A null parse result skips every block through
     * the safe calls.
     */
    private fun configRemote() {

        val strRemote = RemoteConfig.getInstance()!!.getString("key_response")
        LogUtil.debug(LOG_INTERSTITIAL_SPLASH, "strRemote: $strRemote")
        val responseRemote = Gson().fromJson(strRemote, ResponseSever::class.java)
        LogUtil.debug(LOG_INTERSTITIAL_SPLASH, "responseRemote: $responseRemote")
        // OLD_USER is read before this same response's oldUser is stored below, so the previously
        // stored value decides. Example: stored OLD_USER false, hideTrendingNewUser true, oldUser
        // true: the trending tab is hidden, then OLD_USER becomes true.
        responseRemote?.hideTrendingNewUser?.let {
            val oldUser = Pref.getBoolean("OLD_USER", false)
            if (it && !oldUser) {
                Pref.putBoolean("SHOW_TAB_TRENDING", false)
            }
        }
        responseRemote?.oldUser?.let {
            if (it) {
                Pref.putBoolean("OLD_USER", true)
            }
        }
        responseRemote?.showOptionLeftMenu?.let {
            if (it) {
                Pref.putBoolean("SHOW_OPTION_LEFT_MENU", true)
            }
        }
        responseRemote?.showDownload?.let {
            if (it) {
                Pref.putBoolean("SHOW_DOWNLOAD", true)
            }
        }
        responseRemote?.showMusicBackground?.let {
            if (it) {
                Pref.putBoolean("SHOW_MUSIC_BACKGROUND", true)
            }
        }
        responseRemote?.showVideoPopup?.let {
            if (it) {
                Pref.putBoolean("SHOW_VIDEO_POPUP", true)
            }
        }
        responseRemote?.showBrowserShare?.let {
            if (it) {
                Pref.putBoolean("SHOW_BROWSER_SHARE", true)
            }
        }
        responseRemote?.playBackground?.let {
            if (it) {
                Pref.putBoolean("PLAY_BACKGROUND", true)

                // The default equals the none key, so an unset preference counts as none and is
                // switched to background; any other action already chosen is left as is.
                val defValue = this.getString(R.string.minimize_on_exit_none_key)
                val minimizeOnExitAction = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(getString(R.string.minimize_on_exit_key), defValue)
                if (minimizeOnExitAction == this.getString(R.string.minimize_on_exit_none_key)) {
                    PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putString(
                            getString(R.string.minimize_on_exit_key),
                            getString(R.string.minimize_on_exit_background_key)
                        )
                        .apply()
                }
            }
        }
        // The integers are stored as given, with no range check, so zero and negatives are kept
        // too.
        responseRemote?.intervalShowAds?.let {
            Pref.putInt("INTERVAL_SHOW_ADS", it)
        }
        responseRemote?.typeShowAds?.let {
            Pref.putInt("TYPE_SHOW_ADS", it)
        }
        responseRemote?.countClickFirstShow?.let {
            Pref.putInt("VALUE_CLICK_FIRST_SHOW", it)
        }
        // Runs after the hideTrendingNewUser block, so a true here wins: for a new user with both
        // set true, SHOW_TAB_TRENDING ends true.
        responseRemote?.showTrending?.let {
            if (it) {
                Pref.putBoolean("SHOW_TAB_TRENDING", true)
            }
        }

        // The stored id defaults to the id_develop resource; it is replaced only by a non-null
        // remote id that differs from it.
        val oldIdDeveloper = Pref.getString("ID_DEVELOPER", getString(R.string.id_develop))

        val idDeveloper = responseRemote?.idDeveloper
        if (idDeveloper != null && idDeveloper != oldIdDeveloper) {
            Pref.putString("ID_DEVELOPER", idDeveloper)
        }
    }

    /**
     * Stores the first launch time in epoch seconds; on later launches, compares the elapsed
     * seconds with AppConstant.TIME_FULL_ALL.
     */
    private fun initApp() {
        val isFirstOpen = Pref.getBoolean("IS_FIRST_OPEN", true)
        if (isFirstOpen) {
            Pref.putBoolean("IS_FIRST_OPEN", false)
            val currentTime = Calendar.getInstance().timeInMillis
            // Integer division truncates the milliseconds, e.g. 5,999 ms is stored as 5.
            Pref.putLong("TIME_FIRST_OPEN", currentTime / 1000)
        } else {
            // The default 0 applies only if TIME_FIRST_OPEN is missing while IS_FIRST_OPEN is
            // already false; the whole epoch time then counts as elapsed. The test is strict: with
            // TIME_FULL_ALL = T, an elapsed T changes nothing, while T + 1 calls setFullOption, on
            // every launch past that point.
            val firstOpenTime = Pref.getLong("TIME_FIRST_OPEN", 0)
            val currentTime = Calendar.getInstance().timeInMillis / 1000
            // Two days, in seconds
            if (currentTime - firstOpenTime > AppConstant.TIME_FULL_ALL) {
                setFullOption()
            }
        }
    }

    /**
     * Turns on the trending, download, music, popup, share, ads and background-play flags, and
     * switches the minimize-on-exit action from none or unset to background. It writes only true
     * values, so a later config response can still turn single flags off.
     */
    private fun setFullOption() {

        Pref.putBoolean("SHOW_TAB_TRENDING", true)
        Pref.putBoolean("SHOW_DOWNLOAD", true)
        Pref.putBoolean("SHOW_MUSIC_BACKGROUND", true)
        Pref.putBoolean("SHOW_VIDEO_POPUP", true)
        Pref.putBoolean("SHOW_BROWSER_SHARE", true)
        Pref.putBoolean("SHOW_ADS", true)
        Pref.putBoolean("PLAY_BACKGROUND", true)

        val defValue = this.getString(R.string.minimize_on_exit_none_key)
        val minimizeOnExitAction = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(getString(R.string.minimize_on_exit_key), defValue)
        if (minimizeOnExitAction == this.getString(R.string.minimize_on_exit_none_key)) {
            PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString(
                    getString(R.string.minimize_on_exit_key),
                    getString(R.string.minimize_on_exit_background_key)
                )
                .apply()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag set in onCreate.
        MainActivity.inSplash = false
    }

    /**
     * Fetches the server JSON at link_sever from the network only, skipping the cache. Values are
     * stored as received, so a false here turns a flag off, which configRemote never does.
     */
    private fun getConfig() {
        AndroidNetworking.get(getString(R.string.link_sever))
            .setTag(this)
            .doNotCacheResponse()
            .getResponseOnlyFromNetwork()
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // Set before the body is checked, so a null response also counts as finished.
                    getConfigSuccess = true
                    response?.let { jsonObject ->
                        val gson = Gson()
                        responseSever = gson.fromJson(jsonObject.toString(), ResponseSever::class.java)
                        // oldUser stores its value, false included; configRemote only ever sets
                        // true.
                        responseSever?.oldUser?.let {
                            Pref.putBoolean("OLD_USER", it)
                        }
                        // Any showDownload or showMusicBackground value, true or false, forces
                        // SHOW_ADS on; the showAds block below runs later and overrides that when
                        // present.
                        responseSever?.showDownload?.let {
                            Pref.putBoolean("SHOW_DOWNLOAD", it)
                            Pref.putBoolean("SHOW_ADS", true)
                        }
                        responseSever?.showMusicBackground?.let {
                            Pref.putBoolean("SHOW_MUSIC_BACKGROUND", it)
                            Pref.putBoolean("SHOW_ADS", true)
                        }
                        responseSever?.showVideoPopup?.let {
                            Pref.putBoolean("SHOW_VIDEO_POPUP", it)
                        }
                        responseSever?.showBrowserShare?.let {
                            Pref.putBoolean("SHOW_BROWSER_SHARE", it)
                        }
                        responseSever?.showOptionLeftMenu?.let {
                            Pref.putBoolean("SHOW_OPTION_LEFT_MENU", it)
                        }
                        // Comes after the two blocks that force SHOW_ADS true, so the server's own
                        // showAds value is the one kept.
                        responseSever?.showAds?.let {
                            Pref.putBoolean("SHOW_ADS", it)
                        }
                        // playBackground stores its value; only true switches the minimize action.
                        responseSever?.playBackground?.let {
                            Pref.putBoolean("PLAY_BACKGROUND", it)
                            val defValue = getString(R.string.minimize_on_exit_none_key)
                            val minimizeOnExitAction = PreferenceManager.getDefaultSharedPreferences(this@SplashActivity)
                                .getString(getString(R.string.minimize_on_exit_key), defValue)
                            if (it && minimizeOnExitAction == this@SplashActivity.getString(R.string.minimize_on_exit_none_key)) {
                                PreferenceManager.getDefaultSharedPreferences(this@SplashActivity)
                                    .edit()
                                    .putString(
                                        getString(R.string.minimize_on_exit_key),
                                        getString(R.string.minimize_on_exit_background_key)
                                    )
                                    .apply()
                            }
                        }

                        // This depends on OLD_USER, which may have just been set from oldUser
                        // above, so that block must stay before this one. Only a true
                        // showAllWhenOld triggers it.
                        responseSever?.showAllWhenOld?.let {
                            val oldUser = Pref.getBoolean("OLD_USER", false)
                            if (it && oldUser) {
                                // Only these four flags change here; SHOW_ADS, PLAY_BACKGROUND and
                                // the trending tab keep what the earlier blocks stored.
                                Pref.putBoolean("SHOW_DOWNLOAD", true)
                                Pref.putBoolean("SHOW_MUSIC_BACKGROUND", true)
                                Pref.putBoolean("SHOW_VIDEO_POPUP", true)
                                Pref.putBoolean("SHOW_BROWSER_SHARE", true)

                                val defValue = getString(R.string.minimize_on_exit_none_key)
                                val minimizeOnExitAction = PreferenceManager.getDefaultSharedPreferences(this@SplashActivity)
                                    .getString(getString(R.string.minimize_on_exit_key), defValue)
                                if (minimizeOnExitAction == this@SplashActivity.getString(R.string.minimize_on_exit_none_key)) {
                                    PreferenceManager.getDefaultSharedPreferences(this@SplashActivity)
                                        .edit()
                                        .putString(
                                            getString(R.string.minimize_on_exit_key),
                                            getString(R.string.minimize_on_exit_background_key)
                                        )
                                        .apply()
                                }
                            }
                        }

                        responseSever?.showTrending?.let {
                            Pref.putBoolean("SHOW_TAB_TRENDING", it)
                        }
                        // Runs after showTrending, the reverse of configRemote, so hiding wins
                        // here: showTrending true, hideTrendingNewUser true and OLD_USER false
                        // leave SHOW_TAB_TRENDING false.
                        responseSever?.hideTrendingNewUser?.let {
                            val oldUser = Pref.getBoolean("OLD_USER", false)
                            if (it && !oldUser) {
                                Pref.putBoolean("SHOW_TAB_TRENDING", false)
                            }
                        }
                    }
                    LogUtil.debug(LOG_INTERSTITIAL_SPLASH, "Get Config Success: $responseSever")
                }

                override fun onError(anError: ANError) {
                    // Failure also sets the flag, so ad callbacks waiting on it can navigate even
                    // though no server config arrived; responseSever stays null.
                    getConfigSuccess = true
                }
            })
    }

    private fun loadInterstitialMAXSplash() {
        if (this.interstitialMAX == null) {
            LogUtil.debug(LOG_INTERSTITIAL_SPLASH, "loadInterstitialMAX")
            this.interstitialMAX = MaxInterstitialAd(getString(R.string.id_Applovin_Interstitial_Splash), this)
            this.interstitialMAX?.let {
                it.setListener(object : MaxAdListener {
                    // Marks the ad as loaded, which stops the 8-second fallback in onCreate from
                    // navigating.
                    override fun onAdLoaded(maxAd: MaxAd) {
                        LogUtil.debug(LOG_INTERSTITIAL_SPLASH, "loadInterstitialMAX onAdLoaded")
                        adsLoaded = true
                        if (!isInMainAct) {
                            if (interstitialMAX != null && interstitialMAX?.isReady == true) {
                            }
                        }
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        LogUtil.debug(LOG_INTERSTITIAL_SPLASH, "loadInterstitialMAX onAdDisplayed")
                    }

                    // Hidden, load-failure and display-failure callbacks all go home, but only
                    // after getConfig has finished; before that they only log or return.
                    override fun onAdHidden(ad: MaxAd) {
                        LogUtil.debug(LOG_INTERSTITIAL_SPLASH, "loadInterstitialMAX onAdHidden")
                        if (getConfigSuccess) {
                            goToHome()
                        }
                    }

                    override fun onAdClicked(maxAd: MaxAd) {
                    }

                    override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
                        LogUtil.debug(LOG_INTERSTITIAL_SPLASH, "loadInterstitialMAX onAdLoadFailed")
                        if (getConfigSuccess) {
                            goToHome()
                        }
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        if (getConfigSuccess) {
                            goToHome()
                        }
                    }

                })
            }
        }
    }

    /**
     * Picks LanguageActivity while SHOW_SELECT_LANGUAGE_FIRST is true, which is also the case when
     * it was never set, and MainActivity otherwise. It passes responseSever as the
     * KEY_RESPONSE_SEVER extra, then finishes this activity so Back does not return to it.
     */
    private fun goToHome() {
        if (!isInMainAct) {
            // Set before starting the next screen, so any later call is ignored.
            isInMainAct = true
            val showSelectLanguage = Pref.getBoolean("SHOW_SELECT_LANGUAGE_FIRST", true)
            val intent = if (showSelectLanguage) {
                Intent(this, LanguageActivity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
            intent.putExtra("KEY_RESPONSE_SEVER", responseSever)
            safedkStartActivity(this, intent)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
