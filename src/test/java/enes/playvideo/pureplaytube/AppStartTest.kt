/*
 * Checks that Robolectric creates the manifest's App, so Pref is set up before any test code runs.
 * It also checks that the launcher intent opens SplashActivity, whose content root is painted in
 * colorPrimary.
 */
package enes.playvideo.pureplaytube

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

import enes.playvideo.pureplaytube.production.utils.Pref

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theHostCreatesAppAndTheLauncherShowsTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertFalse(Pref.isNull())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val content = splash.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The root's background must be a plain ColorDrawable, or the cast fails before the colors
        // are compared.
        assertEquals(app.getColor(R.color.colorPrimary), (content.background as ColorDrawable).color)
    }
}
