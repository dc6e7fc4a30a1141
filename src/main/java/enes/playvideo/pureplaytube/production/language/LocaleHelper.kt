/*
 * Turns the language code stored in Pref into a locale override on one activity. It keeps no state
 * of its own and reads Pref on every call.
 */
package enes.playvideo.pureplaytube.production.language

import android.app.Activity
import android.content.res.Configuration

import enes.playvideo.pureplaytube.production.utils.AppConstant
import enes.playvideo.pureplaytube.production.utils.Pref

import java.util.Locale

object LocaleHelper {

    /**
     * Applies the stored language to the activity's resources. It must run before the activity
     * has a base context (BaseActivity calls it from its constructor); with no stored language the
     * activity keeps the system's.
     */
    fun updateConfiguration(activity: Activity) {
        val language = Pref.getString(AppConstant.KEY_LANGUAGE, null) ?: return
        val configuration = Configuration()
        // The stored code is used as a bare language, so the resulting locale has no country part.
        configuration.setLocale(Locale(language))
        activity.applyOverrideConfiguration(configuration)
    }
}
