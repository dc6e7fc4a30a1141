/*
 * Walks the launch chain by building each started activity from the previous one's intent until an
 * activity starts nothing. After the first screen it passes the two server links to awaitGet, and
 * on any language list it taps row 0. Finally it prints the Pref file and the default preferences,
 * each sorted by key, and then the companion's helper.
 */
package enes.playvideo.pureplaytube

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider

import enes.playvideo.pureplaytube.production.language.LanguageActivity

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start in Robolectric, its host here (run.sh runs it; the test suite does not): from
 * the manifest's launcher activity, with the config server of stubs/server answering. It follows
 * the screens the app opens, choosing the first language, and prints them and the settings stored.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

    @Test
    fun run() {
        // The host's part: Robolectric does not create the manifest's providers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app().packageName}.androidx-startup")
        var intent = app().packageManager.getLaunchIntentForPackage(app().packageName)
        var firstScreen = true
        // nextStartedActivity removes the intent it returns, so each screen is built once and the
        // loop ends when a screen starts nothing.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screenClass = Class.forName(intent.component!!.className) as Class<out Activity>
            val screen = Robolectric.buildActivity(screenClass, intent).setup().get()
            println("screen: ${screenClass.simpleName}")
            // Only the first screen is followed by awaitGet, on the server link and then the
            // remote config link; later screens go on at once.
            if (firstScreen) {
                awaitGet(app().getString(R.string.link_sever))
                awaitGet(app().getString(R.string.link_remote_config))
                firstScreen = false
            }
            if (screen is LanguageActivity) {
                idleMain()
                // The rows are read after idleMain, because a RecyclerView has no children until
                // it has been laid out.
                val list = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
                println("  tap: ${list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text}")
                // Clicking row 0 picks the first language, and the intent that screen starts is
                // taken by the next loop step.
                list.getChildAt(0).performClick()
            }
            intent = shadowOf(app()).nextStartedActivity
        }
        println("settings (Pref):")
        // The Pref file is opened by its name with mode 0, which is MODE_PRIVATE.
        app().getSharedPreferences("TubieVideo", 0).all.toSortedMap().forEach { (key, value) -> println("  $key = $value") }
        println("settings (preferences):")
        PreferenceManager.getDefaultSharedPreferences(app()).all.toSortedMap()
            .forEach { (key, value) -> println("  $key = $value") }
        println("MainActivity.adsProUtil: ${MainActivity.adsProUtil}")
    }
}
