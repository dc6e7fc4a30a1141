/*
 * Holds one server response as a flat set of nullable settings that Gson fills from JSON, matching
 * each field to the snake_case key in its SerializedName. The fields cover a dialog asking to
 * remove or replace the app, a new-app promotion, an update prompt with a new version name, ad
 * identifiers and timing, and on/off switches for features such as downloads, background music,
 * popups, trending and browser sharing. No field has a default, so any value may be null when its
 * key is absent from the JSON. Serializable lets a whole instance be passed wherever Java
 * serialization is used.
 */
package enes.playvideo.pureplaytube.production

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a nullable var, so a key missing from the JSON leaves null rather than
 * failing, and callers must null-check each setting before use. Expose only takes effect when the
 * Gson instance is set to skip fields without that annotation. The empty body adds nothing beyond
 * the generated equals, hashCode, copy and toString.
 */
data class ResponseSever(
    @Expose
    @SerializedName("show_dialog_remove_app")
    var showDialogRemoveApp: Boolean?,
    @Expose
    @SerializedName("link_app_replace")
    var linkAppReplace: String?,
    @Expose
    @SerializedName("message_remove_app")
    var messageRemoveApp: String?,
    @Expose
    @SerializedName("link_image_app_replace")
    var linkImageAppReplace: String?,
    @Expose
    @SerializedName("title_remove_app")
    var titleRemoveApp: String?,
    @Expose
    @SerializedName("link_new_app")
    var linkNewApp: String?,
    @Expose
    @SerializedName("title_new_app")
    var titleNewApp: String?,
    @Expose
    @SerializedName("message_new_app")
    var messageNewApp: String?,
    @Expose
    @SerializedName("link_image_new_app")
    var linkImageNewApp: String?,
    @Expose
    @SerializedName("version_name_new")
    var versionNameNew: String?,
    @Expose
    @SerializedName("link_update_app")
    var linkUpdateApp: String?,
    @Expose
    @SerializedName("title_update_app")
    var titleUpdateApp: String?,
    @Expose
    @SerializedName("message_update_app")
    var messageUpdateApp: String?,
    @Expose
    @SerializedName("link_image_update_app")
    var linkImageUpdateApp: String?,
    @Expose
    @SerializedName("id_developer")
    var idDeveloper: String?,
    @Expose
    @SerializedName("interval_show_ads")
    var intervalShowAds: Int?,
    @Expose
    @SerializedName("count_click_first_show")
    var countClickFirstShow: Int?,
    @Expose
    @SerializedName("old_user")
    var oldUser: Boolean?,
    @Expose
    @SerializedName("show_option_left_menu")
    var showOptionLeftMenu: Boolean?,
    @Expose
    @SerializedName("show_download")
    var showDownload: Boolean?,
    @Expose
    @SerializedName("show_music_background")
    var showMusicBackground: Boolean?,
    @Expose
    @SerializedName("show_video_popup")
    var showVideoPopup: Boolean?,
    @Expose
    @SerializedName("show_browser_share")
    var showBrowserShare: Boolean?,
    @Expose
    @SerializedName("package_name_1")
    var packageNameApp1: String?,
    @Expose
    @SerializedName("package_name_2")
    var packageNameApp2: String?,
    @Expose
    @SerializedName("show_all_when_old")
    var showAllWhenOld: Boolean?,
    @Expose
    @SerializedName("id_fan_banner")
    var idFanBanner: String?,
    @Expose
    @SerializedName("id_fan_interstitial")
    var idFanInterstitial: String?,
    @Expose
    @SerializedName("id_fan_interstitial_splash")
    var idFanInterstitialSplash: String?,
    @Expose
    @SerializedName("id_fan_interstitial_advanced")
    var idFanInterstitialAdvanced: String?,
    @Expose
    @SerializedName("play_background")
    var playBackground: Boolean?,
    @Expose
    @SerializedName("show_ads")
    var showAds: Boolean?,
    @Expose
    @SerializedName("hide_trending_new_user")
    var hideTrendingNewUser: Boolean?,
    @Expose
    @SerializedName("type_show_ads")
    var typeShowAds: Int?,
    @Expose
    @SerializedName("show_trending")
    var showTrending: Boolean?
):Serializable{

}
