/*
 * Gathers string keys for stored settings, together with default numbers and flags, as static
 * constants shared across the app. The text of each key equals its constant's name, so two keys
 * collide only if their names match. The private constructor leaves INSTANCE as the only object.
 */
package enes.playvideo.pureplaytube.production.utils;

public final class AppConstant {
    public static final AppConstant INSTANCE = new AppConstant();
    /**
     * This is a separate key from RemoteConstant.key_response, whose text differs in case.
     */
    public static final String KEY_RESPONSE_SEVER = "KEY_RESPONSE_SEVER";
    //set value in SharePrefenrences
    public static final String SHOW_SELECT_LANGUAGE_FIRST = "SHOW_SELECT_LANGUAGE_FIRST";
    public static final String COUNT_CLICK = "COUNT_CLICK";
    public static final String OLD_USER = "OLD_USER";
    public static final String SHOW_MUSIC_BACKGROUND = "SHOW_MUSIC_BACKGROUND";
    public static final String SHOW_OPTION_LEFT_MENU = "SHOW_OPTION_LEFT_MENU";
    public static final String SHOW_TAB_TRENDING = "SHOW_TAB_TRENDING";
    public static final String PLAY_BACKGROUND = "PLAY_BACKGROUND";
    public static final String SHOW_VIDEO_POPUP = "SHOW_VIDEO_POPUP";
    public static final String SHOW_BROWSER_SHARE = "SHOW_BROWSER_SHARE";
    public static final String SHOW_DOWNLOAD = "SHOW_DOWNLOAD";
    public static final String ID_DEVELOPER = "ID_DEVELOPER";
    public static final String LINK_NEW_APP = "LINK_NEW_APP";
    public static final String INTERVAL_SHOW_ADS = "INTERVAL_SHOW_ADS";
    public static final String TYPE_SHOW_ADS = "TYPE_SHOW_ADS";
    public static final String SHOW_ADS = "SHOW_ADS";
    public static final String SHOW_ADS_ON_RESUME = "SHOW_ADS_ON_RESUME";
    public static final String VALUE_CLICK_FIRST_SHOW = "VALUE_CLICK_FIRST_SHOW";
    public static final String TIME_FIRST_OPEN = "TIME_FIRST_OPEN";
    public static final String IS_FIRST_OPEN = "IS_FIRST_OPEN";
    public static final String IS_RATE = "IS_RATE";
    public static final String REMOVED_ADS = "REMOVED_ADS";
    public static final String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";
    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    /**
     * Default flags: in this block only SHOW_ADS_ON_RESUME_VALUE_DEFAULT,
     * DEFAULT_SHOW_TAB_TRENDING and DEFAULT_SHOW_ADS are true; all the others are false.
     */
    public static final boolean SHOW_ADS_ON_RESUME_VALUE_DEFAULT = true;
    public static final int DISTANCE_NATIVE_LIST = 10;
    public static final int INTERVAL_CLICK_ITEM_TO_SHOW_ADS_DEFAULT = 4;
    public static final boolean DEFAULT_PLAY_BACKGROUND = false;
    public static final boolean DEFAULT_SHOW_MUSIC_BACKGROUND = false;
    public static final boolean DEFAULT_SHOW_OPTION_LEFT_MENU = false;
    public static final boolean DEFAULT_SHOW_VIDEO_POPUP = false;
    public static final boolean DEFAULT_SHOW_TAB_TRENDING = true;
    public static final boolean DEFAULT_SHOW_BROWSER_SHARE = false;
    public static final boolean DEFAULT_SHOW_DOWNLOAD = false;
    public static final boolean DEFAULT_SHOW_ADS = true;

    /**
     * 172800 = 2 × 24 × 3600. Multiplied by 1000 it gives 172,800,000 milliseconds, which still
     * fits in an int.
     */
    public static final int TIME_FULL_ALL = 172800;// 2 ngày tính bằng giây
    /**
     * This equals APPLOVIN_IRONSOURCE below, and IRONSOURCE_APPLOVIN is the only other type value
     * defined here.
     */
    public static final int DEFAULT_TYPE_SHOW_ADS = 1;
    public static final int VALUE_CLICK_ITEM_TO_SHOW_ADS_FIRST_DEFAULT = 2;
    public static final int IRONSOURCE_APPLOVIN = 2;
    public static final int APPLOVIN_IRONSOURCE = 1;
    public static final int DEFAULT_COUNT_CLICK = 0;


    private AppConstant(){}
}
