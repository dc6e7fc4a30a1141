/*
 * Robolectric tests of SplashActivity. They cover how it records a first open and turns every
 * option on 48 hours later, how it stores the config and remote-config answers in Pref and in the
 * minimize-on-exit preference, and where it leads afterwards. launchOnline serves the bodies from
 * a ConfigServer at /config.json and /remote_config.json, the paths the test expects the two
 * resource URLs to name. It then waits with awaitGet for both GETs to be answered before
 * asserting, because the answers arrive on a background thread and reach the app through the main
 * looper. Each test starts from a cleared Pref.
 */
package enes.playvideo.pureplaytube

import android.content.Intent
import android.os.Looper

import androidx.preference.PreferenceManager

import enes.playvideo.pureplaytube.production.language.LanguageActivity
import enes.playvideo.pureplaytube.production.utils.Pref

import java.time.Duration

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Declared as getters, so each read resolves the string through the current test's
     * application.
     */
    private val configUrl get() = app().getString(R.string.link_sever)
    private val remoteUrl get() = app().getString(R.string.link_remote_config)

    @Before
    fun clearSettings() {
        Pref.clearAll()
    }

    /**
     * setup() creates, starts and resumes the splash, and the returned intent is the first
     * activity it started, or null if it started none.
     */
    private fun launch(): Intent {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return shadowOf(app()).nextStartedActivity
    }

    /**
     * The minimize-on-exit choice lives in the default SharedPreferences under
     * R.string.minimize_on_exit_key, not in Pref, and reads null when it is unset.
     */
    private fun minimizeOnExit(): String? = PreferenceManager.getDefaultSharedPreferences(app())
        .getString(app().getString(R.string.minimize_on_exit_key), null)

    /**
     * commit() writes synchronously, so the value is in place before the next launch reads it.
     */
    private fun setMinimizeOnExit(value: String) = PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putString(app().getString(R.string.minimize_on_exit_key), value).commit()

    /**
     * A null body leaves its path unserved, so that fetch gets a 404 and its answer goes to
     * onError.
     */
    private fun launchOnline(config: String?, remote: String?) {
        val bodies = mutableMapOf<String, String>()
        config?.let { bodies["/config.json"] = it }
        remote?.let { bodies["/remote_config.json"] = it }
        // awaitGet scans the whole log, so an old "GET" line for the same URL would end the wait
        // before this launch's answer had arrived.
        ShadowLog.clear() // an earlier launch's answers are not this one's
        // The waits run inside use, which keeps the server up until both answers are delivered;
        // close then frees the port for the next launch.
        ConfigServer(bodies).use {
            launch()
            awaitGet(configUrl)
            awaitGet(remoteUrl)
        }
    }

    /**
     * The remote answer carries its settings as a JSON string under key_response, not as a nested
     * object.
     */
    private fun remote(responseSever: String) = JSONObject().put("key_response", responseSever).toString()

    @Test
    fun firstOpenIsRecordedAndALaunchTwoDaysLaterTurnsEveryOptionOn() {
        // Offline, no fetch runs, so only the time rule below can set options.
        goOffline()
        // TIME_FIRST_OPEN is in seconds, hence the division by 1000.
        val before = System.currentTimeMillis() / 1000
        launch()
        assertFalse(Pref.getBoolean("IS_FIRST_OPEN", true))
        assertTrue(Pref.getLong("TIME_FIRST_OPEN", 0) in before..System.currentTimeMillis() / 1000)
        assertFalse(Pref.isContains("SHOW_DOWNLOAD"))

        // 48 hours is 2 × 24 × 3600 = 172800 s. A first open 172000 s ago is still inside that
        // window, so nothing is turned on yet.
        Pref.putLong("TIME_FIRST_OPEN", System.currentTimeMillis() / 1000 - 172_000)
        launch()
        assertFalse(Pref.isContains("SHOW_DOWNLOAD"))

        // 172801 s is one second past the 48 hours, so this launch turns every listed option on
        // and sets the minimize choice to the background key.
        Pref.putLong("TIME_FIRST_OPEN", System.currentTimeMillis() / 1000 - 172_801)
        launch()
        for (key in listOf("SHOW_TAB_TRENDING", "SHOW_DOWNLOAD", "SHOW_MUSIC_BACKGROUND", "SHOW_VIDEO_POPUP",
                "SHOW_BROWSER_SHARE", "SHOW_ADS", "PLAY_BACKGROUND")) {
            assertTrue(key, Pref.getBoolean(key, false))
        }
        assertEquals(app().getString(R.string.minimize_on_exit_background_key), minimizeOnExit())

        // Only "none" is switched: another choice of the user's stays.
        setMinimizeOnExit("minimize_on_exit_popup_key")
        launch()
        assertEquals("minimize_on_exit_popup_key", minimizeOnExit())
    }

    @Test
    fun theServersAnswerIsStoredByGetConfigsRules() {
        val none = app().getString(R.string.minimize_on_exit_none_key)
        setMinimizeOnExit(none)
        // Both options start as true so that the answer's false values visibly switch them off.
        // With those values false, the "none" choice stays as it is.
        Pref.putBoolean("SHOW_VIDEO_POPUP", true)
        Pref.putBoolean("PLAY_BACKGROUND", true)
        launchOnline("""{"show_download": true, "show_ads": false, "show_video_popup": false, "play_background": false,
            "show_trending": true, "hide_trending_new_user": true}""", null)
        assertTrue(Pref.getBoolean("SHOW_DOWNLOAD", false))
        assertFalse(Pref.getBoolean("SHOW_ADS", true))
        assertFalse(Pref.getBoolean("SHOW_VIDEO_POPUP", true))
        assertFalse(Pref.getBoolean("PLAY_BACKGROUND", true))
        assertEquals(none, minimizeOnExit())
        // With hide_trending_new_user true and no OLD_USER stored, the trending tab ends up hidden
        // even though show_trending is true.
        assertFalse(Pref.getBoolean("SHOW_TAB_TRENDING", true))
        assertFalse(Pref.isContains("OLD_USER"))

        // old_user stores its value; show_all_when_old turns the options on only when true, for an old user.
        Pref.clearAll()
        Pref.putBoolean("OLD_USER", true)
        // OLD_USER starts as true, but the answer's old_user false takes effect before
        // show_all_when_old is judged, so nothing is turned on and trending is hidden for a new
        // user.
        launchOnline("""{"old_user": false, "show_all_when_old": true, "show_download": false,
            "show_trending": true, "hide_trending_new_user": true}""", null)
        assertFalse(Pref.getBoolean("OLD_USER", true))
        assertFalse(Pref.getBoolean("SHOW_DOWNLOAD", true))
        assertFalse(Pref.getBoolean("SHOW_TAB_TRENDING", true))

        launchOnline("""{"old_user": true, "show_all_when_old": false, "show_download": false}""", null)
        assertTrue(Pref.getBoolean("OLD_USER", false))
        assertFalse(Pref.getBoolean("SHOW_DOWNLOAD", true))

        // OLD_USER stays true from the previous launch because nothing is cleared in between, so
        // show_all_when_old alone now turns the options on.
        launchOnline("""{"show_all_when_old": true}""", null)
        assertTrue(Pref.getBoolean("SHOW_DOWNLOAD", false))
        assertTrue(Pref.getBoolean("SHOW_BROWSER_SHARE", false))
        assertEquals(app().getString(R.string.minimize_on_exit_background_key), minimizeOnExit())
    }

    @Test
    fun anUnreachableServerChangesNothing() {
        // No server is listening, so both connections fail. The waits still end, because failures
        // are logged too.
        launch()
        awaitGet(configUrl)
        awaitGet(remoteUrl)
        assertEquals(setOf("IS_FIRST_OPEN", "TIME_FIRST_OPEN"), allKeys())
    }

    /**
     * Lists the keys that either answer could write and returns those that are present, so a set
     * of only the first-open keys means neither answer stored anything.
     */
    private fun allKeys() = listOf("IS_FIRST_OPEN", "TIME_FIRST_OPEN", "OLD_USER", "SHOW_DOWNLOAD", "SHOW_ADS",
        "SHOW_TAB_TRENDING", "PLAY_BACKGROUND", "ID_DEVELOPER", "INTERVAL_SHOW_ADS", "TYPE_SHOW_ADS",
        "VALUE_CLICK_FIRST_SHOW").filter { Pref.isContains(it) }.toSet()

    @Test
    fun theRemoteConfigIsStoredByConfigRemotesRules() {
        Pref.putBoolean("SHOW_DOWNLOAD", true)
        // The remote show_download false leaves the stored true in place. Here
        // hide_trending_new_user does not hide trending, unlike in the config answer, and
        // play_background true sets the background minimize choice.
        launchOnline(null, remote("""{"interval_show_ads": 6, "type_show_ads": 2, "count_click_first_show": 3,
            "id_developer": "Another+Developer", "show_download": false, "hide_trending_new_user": true,
            "show_trending": true, "play_background": true}"""))
        assertEquals(6, Pref.getInt("INTERVAL_SHOW_ADS", 0))
        assertEquals(2, Pref.getInt("TYPE_SHOW_ADS", 0))
        assertEquals(3, Pref.getInt("VALUE_CLICK_FIRST_SHOW", 0))
        assertEquals("Another+Developer", Pref.getString("ID_DEVELOPER", null))
        assertTrue(Pref.getBoolean("SHOW_DOWNLOAD", false))
        assertTrue(Pref.getBoolean("SHOW_TAB_TRENDING", false))
        assertTrue(Pref.getBoolean("PLAY_BACKGROUND", false))
        assertEquals(app().getString(R.string.minimize_on_exit_background_key), minimizeOnExit())
    }

    @Test
    fun anEmptyOrMissingKeyResponseChangesNothing() {
        // remote("") gives an empty key_response, and "{}" has no key_response at all. Both must
        // leave only the first-open keys.
        for (answer in listOf(remote(""), "{}")) {
            Pref.clearAll()
            launchOnline(null, answer)
            assertEquals(setOf("IS_FIRST_OPEN", "TIME_FIRST_OPEN"), allKeys())
        }
    }

    @Test
    fun theSplashLeavesOnceForLanguageThenForMain() {
        // Every path answers 404, so both fetches fail, yet the splash still leaves and passes
        // KEY_RESPONSE_SEVER on.
        ConfigServer(emptyMap()).use {
            val first = launch()
            assertEquals(LanguageActivity::class.java.name, first.component!!.className)
            assertTrue(first.hasExtra("KEY_RESPONSE_SEVER"))
            // Advancing the main looper by 8 seconds shows that no delayed second start follows
            // the first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
            assertNull(shadowOf(app()).nextStartedActivity)

            // With SHOW_SELECT_LANGUAGE_FIRST false, the splash skips the language screen.
            Pref.putBoolean("SHOW_SELECT_LANGUAGE_FIRST", false)
            val second = launch()
            assertEquals(MainActivity::class.java.name, second.component!!.className)
            assertTrue(second.hasExtra("KEY_RESPONSE_SEVER"))
        }
    }

    @Test
    fun offlineTheSplashLeavesAtOnceAndFetchesNothing() {
        ConfigServer(emptyMap()).use { server ->
            goOffline()
            assertEquals(LanguageActivity::class.java.name, launch().component!!.className)
            // The real-time sleep gives any background fetch time to reach the server, whose
            // counter is updated on its own thread, before hits is read.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
            assertEquals(0, server.hits.get())
            assertNull(shadowOf(app()).nextStartedActivity)
        }
    }
}
