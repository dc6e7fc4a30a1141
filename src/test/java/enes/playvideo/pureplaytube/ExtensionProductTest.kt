/*
 * Robolectric tests of the utility extensions used by screens: the four dialogs, opening links,
 * the store, share, feedback and the browser, image loading on a finishing activity, visibility,
 * and lists stored in Pref. Started intents are read back through started(), which takes each
 * intent only once.
 */
package enes.playvideo.pureplaytube

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent

import enes.playvideo.pureplaytube.production.callback.RateAppCallback
import enes.playvideo.pureplaytube.production.callback.SeeAdsCallback
import enes.playvideo.pureplaytube.production.callback.YesNoCallback
import enes.playvideo.pureplaytube.production.utils.Pref
import enes.playvideo.pureplaytube.production.utils.goToLink
import enes.playvideo.pureplaytube.production.utils.newApp
import enes.playvideo.pureplaytube.production.utils.openFeedback
import enes.playvideo.pureplaytube.production.utils.openInBrowser
import enes.playvideo.pureplaytube.production.utils.rateApp
import enes.playvideo.pureplaytube.production.utils.setVisibility
import enes.playvideo.pureplaytube.production.utils.shareApp
import enes.playvideo.pureplaytube.production.utils.show
import enes.playvideo.pureplaytube.production.utils.showDialogExit
import enes.playvideo.pureplaytube.production.utils.showDialogRateApp
import enes.playvideo.pureplaytube.production.utils.showDialogRestart
import enes.playvideo.pureplaytube.production.utils.showDialogSeeAds
import enes.playvideo.pureplaytube.production.utils.showWithGlide

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExtensionProductTest {
    private lateinit var main: MainActivity
    private val calls = mutableListOf<String>()
    private val yesNo = object : YesNoCallback {
        override fun yes() { calls += "yes" }
        override fun no() { calls += "no" }
    }

    @Before
    fun openMain() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun started(): Intent? = shadowOf(app()).nextStartedActivity

    /** Shows a dialog, taps one button, and gives the dialog back. */
    private fun tap(show: () -> Unit, button: Int, expected: String): AlertDialog {
        calls.clear()
        show()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(button).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf(expected), calls)
        return dialog
    }

    @Test
    fun eachDialogButtonDismissesThenCallsBackOnce() {
        val exit = { showDialogExit(main, yesNo) }
        // The exit dialog can be cancelled; the restart dialog below cannot.
        assertTrue(shadowOf(tap(exit, R.id.btn_yes, "yes")).isCancelable)
        tap(exit, R.id.btn_no, "no")

        val rateCallback = object : RateAppCallback {
            override fun like() { calls += "like" }
            override fun dislike() { calls += "dislike" }
            override fun later() { calls += "later" }
        }
        val rate = { showDialogRateApp(main, rateCallback) }
        tap(rate, R.id.btn_like, "like")
        tap(rate, R.id.btn_dislike, "dislike")
        tap(rate, R.id.btn_later, "later")

        val restart = { showDialogRestart(main, "Restart now?", yesNo) }
        val restartDialog = tap(restart, R.id.btn_yes_restart, "yes")
        // The header shows the text passed to showDialogRestart.
        assertEquals("Restart now?", restartDialog.findViewById<TextView>(R.id.txt_header).text.toString())
        assertFalse(shadowOf(restartDialog).isCancelable)
        tap(restart, R.id.btn_no_restart, "no")

        val seeAdsCallback = object : SeeAdsCallback {
            override fun agree() { calls += "agree" }
            override fun cancel() { calls += "cancel" }
        }
        val seeAds = { showDialogSeeAds(main, seeAdsCallback) }
        tap(seeAds, R.id.btn_agree, "agree")
        tap(seeAds, R.id.btn_cancel, "cancel")
    }

    @Test
    fun goToLinkOpensALinkAndRefusesBlankOrNull() {
        main.goToLink("https://example.com/a")
        assertEquals(Intent.ACTION_VIEW, started()!!.action)
        // Both an empty link and the literal text "null" are refused with an "Invalid path" toast
        // and start nothing.
        for (link in listOf("", "null")) {
            main.goToLink(link)
            assertEquals("Invalid path", ShadowToast.getTextOfLatestToast())
            assertNull(started())
        }
    }

    @Test
    fun theStoreIsAskedForTheDeveloperAndThisAppAndMissingStoresAreIgnored() {
        main.newApp("Example+Developer")
        // The developer name goes into a pub: search query, and rating opens the details page for
        // this package.
        assertEquals("market://search?q=pub:Example+Developer", started()!!.dataString)
        main.rateApp()
        assertEquals("market://details?id=${main.packageName}", started()!!.dataString)

        // With checkActivities on, starting an intent that no installed activity handles throws.
        // newApp and rateApp must handle that, so nothing is recorded as started.
        shadowOf(app()).checkActivities(true)
        main.newApp("Example+Developer")
        main.rateApp()
        assertNull(started())
    }

    @Test
    fun shareAndFeedbackOpenChoosers() {
        main.shareApp()
        // Share opens a chooser, and the share intent inside it is read from EXTRA_INTENT; its
        // text must end with base_link_apk followed by the package name.
        val share = started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = main.getString(R.string.base_link_apk) + main.packageName
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))

        openFeedback(main)
        val email = started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Feedback also opens a chooser, around an rfc822 mail addressed to email_feedback, whose
        // body includes the device model and "App Version: 1.0".
        assertEquals("message/rfc822", email.type)
        assertArrayEquals(arrayOf(main.getString(R.string.email_feedback)), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Device Model: " + Build.MODEL))
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App Version: 1.0"))
    }

    @Test
    fun theBrowserOpensTheUrlWithAToolbarInColorPrimary() {
        main.openInBrowser("https://example.com/b")
        val intent = started()!!
        assertEquals("https://example.com/b", intent.dataString)
        // The custom tab gets the URL as its data and colorPrimary as its toolbar color.
        assertEquals(main.getColor(R.color.colorPrimary), intent.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
    }

    @Test
    fun imagesAreSkippedForAFinishingActivity() {
        val image = ImageView(main)
        image.setImageResource(R.mipmap.ic_launcher)
        val drawable = image.drawable
        // The activity is finished first. Both loaders must then leave the existing drawable in
        // place, so no image is loaded.
        main.finish()
        image.show(main, "https://example.com/c.png")
        image.showWithGlide(main, "https://example.com/c.png")
        assertSame(drawable, image.drawable)
    }

    @Test
    fun setVisibilityFalseIsGone() {
        val view = View(main)
        // false gives GONE, not INVISIBLE, so a hidden view takes no space in its layout.
        view.setVisibility(false)
        assertEquals(View.GONE, view.visibility)
        view.setVisibility(true)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun aStoredListDropsDuplicatesAndAMissingOneIsEmpty() {
        Pref.putListString(arrayListOf("a", "b", "a"), "LIST")
        // The duplicate "a" is dropped and no order is promised, so the list is sorted before
        // comparing. A key never stored reads as an empty list.
        assertEquals(listOf("a", "b"), Pref.getList("LIST").map { it as String }.sorted())
        assertTrue(Pref.getList("NO_LIST").isEmpty())
    }
}
