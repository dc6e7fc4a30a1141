/*
 * Starts the app's process-wide parts in a fixed order: the stored preferences first, then the
 * remote config holder, then the two app-open managers.
 */
package enes.playvideo.pureplaytube

import android.app.Application

import enes.playvideo.pureplaytube.production.quangcao.AppOpenAdPangleManager
import enes.playvideo.pureplaytube.production.quangcao.AppOpenMAXManager
import enes.playvideo.pureplaytube.production.remote.RemoteConfig
import enes.playvideo.pureplaytube.production.utils.Pref

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Everything reads Pref, so it is set up before any screen or manager runs.
        Pref.init(this)
        // After this call RemoteConfig.getInstance is no longer null. The call only creates the
        // holder and starts no fetch.
        RemoteConfig.init(this)
        // Each manager registers itself for activity callbacks and the process lifecycle.
        AppOpenMAXManager(this)
        AppOpenAdPangleManager(this)
    }
}
