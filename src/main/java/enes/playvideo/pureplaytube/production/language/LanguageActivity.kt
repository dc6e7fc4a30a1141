/*
 * Shows the languages from two resource arrays, paired by index, in a RecyclerView that is built
 * in code and set as the whole content view. When a row is tapped it stores that code, clears the
 * first-run flag, opens the home screen and closes itself.
 */
package enes.playvideo.pureplaytube.production.language

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import enes.playvideo.pureplaytube.MainActivity
import enes.playvideo.pureplaytube.R
import enes.playvideo.pureplaytube.production.utils.AppConstant
import enes.playvideo.pureplaytube.production.utils.Pref

class LanguageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val names = resources.getStringArray(R.array.language_names)
        val codes = resources.getStringArray(R.array.language_codes)
        // names and codes are paired by position. codes needs at least as many entries as names,
        // or codes[it] throws.
        val languages = names.indices.map { ItemSelected(names[it], codes[it]) }
        // The adapter gets the stored code, with the first code as the default. codes[0] throws on
        // an empty array.
        val adapter = Language2Adapter(languages, this, Pref.getString(AppConstant.KEY_LANGUAGE, codes[0]))
        // The choice is stored, the language screen is not shown first again, and home opens.
        adapter.setOnItemClickListener { item ->
            Pref.putString(AppConstant.KEY_LANGUAGE, item.value)
            Pref.putBoolean(AppConstant.SHOW_SELECT_LANGUAGE_FIRST, false)
            // The language is stored before startActivity. MainActivity applies it from its
            // BaseActivity constructor, so it opens in the chosen language while this screen keeps
            // its own.
            startActivity(Intent(this, MainActivity::class.java))
            // finish removes this screen from the back stack, so Back from home does not return to
            // the list.
            finish()
        }
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
    }
}
