/*
 * Robolectric tests of LanguageActivity and of how MainActivity takes the stored language. The
 * list test reads the rows of the activity's RecyclerView after the main looper idles, then
 * compares their titles and radio states with R.array.language_names and the code stored under
 * KEY_LANGUAGE. The tap test covers what a choice does: it stores the code, clears
 * SHOW_SELECT_LANGUAGE_FIRST, starts MainActivity and finishes. The last test checks that only the
 * activity's resources take the stored language, while the application's keep the system one.
 */
package enes.playvideo.pureplaytube

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import enes.playvideo.pureplaytube.production.language.LanguageActivity
import enes.playvideo.pureplaytube.production.utils.Pref

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    /**
     * Pref is cleared before each test so that a language or flag stored by one test cannot reach
     * the next.
     */
    @Before
    fun clearSettings() {
        Pref.clearAll()
    }

    private fun rows(activity: LanguageActivity): List<ViewGroup> {
        // Runs pending main-looper work first, so that rows posted during setup are in the list
        // before they are read.
        idleMain()
        // This relies on the RecyclerView being the first child of the content view; a wrapping
        // layout would make the cast fail.
        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // childCount counts the views attached to the list, which are the laid-out rows, not the
        // adapter's item count.
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
    }

    private fun ViewGroup.title() = findViewById<TextView>(R.id.tv_title).text.toString()
    private fun ViewGroup.checked() = findViewById<RadioButton>(R.id.rd_select).isChecked

    @Test
    fun theLanguagesAreListedWithTheStoredOneChecked() {
        Pref.putString("KEY_LANGUAGE", "fr")
        val rows = rows(Robolectric.buildActivity(LanguageActivity::class.java).setup().get())
        assertEquals(app().resources.getStringArray(R.array.language_names).toList(), rows.map { it.title() })
        // The stored code "fr" must leave exactly one checked row, and that row's title must be
        // "Français".
        assertEquals(listOf("Français"), rows.filter { it.checked() }.map { it.title() })
    }

    @Test
    fun withNoStoredLanguageTheFirstIsChecked() {
        val rows = rows(Robolectric.buildActivity(LanguageActivity::class.java).setup().get())
        // With nothing stored there are five rows, and only the first is checked.
        assertEquals(listOf(true, false, false, false, false), rows.map { it.checked() })
    }

    @Test
    fun aTapStoresTheLanguageAndOpensMain() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // The fifth row (index 4) is the one that stores "vi".
        rows(activity)[4].performClick()
        assertEquals("vi", Pref.getString("KEY_LANGUAGE", null))
        assertFalse(Pref.getBoolean("SHOW_SELECT_LANGUAGE_FIRST", true))
        // nextStartedActivity removes the intent it returns, so a second read would give the next
        // start or null.
        assertEquals(MainActivity::class.java.name, shadowOf(app()).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aScreenShowsTheStoredLanguageAndNoneChangesWithout() {
        // The application's own resources give the language the device runs in, which is the
        // baseline for both checks below.
        val systemLanguage = app().resources.configuration.locales[0].language
        val plain = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(systemLanguage, plain.resources.configuration.locales[0].language)

        Pref.putString("KEY_LANGUAGE", "vi")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Storing "vi" changes only the new activity's configuration; the next line shows that the
        // application's resources still use the system language.
        assertEquals("vi", main.resources.configuration.locales[0].language)
        assertEquals(systemLanguage, app().resources.configuration.locales[0].language)
    }
}
