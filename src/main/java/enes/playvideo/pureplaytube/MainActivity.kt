/*
 * The home screen. Each time it is created it replaces the shared AdsProUtil with one built on
 * itself, and other code reads that helper through the companion.
 */
package enes.playvideo.pureplaytube

import android.os.Bundle

import enes.playvideo.pureplaytube.production.language.BaseActivity
import enes.playvideo.pureplaytube.production.quangcao.AdsProUtil

class MainActivity : BaseActivity() {

    companion object {
        // True while the splash is showing.
        var inSplash = false
        // The app's ad helper, which the app-open managers consult.
        var adsProUtil: AdsProUtil? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the companion refers to the helper of the most recently created
        // MainActivity, not the first one.
        adsProUtil = AdsProUtil(this)
    }
}
