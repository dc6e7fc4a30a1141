/*
 * Callback contract with no-argument hooks for interstitial close, load failure and load success.
 */
package enes.playvideo.pureplaytube.production.callback;

public interface LoadInterstitialCallback {
    void closeInterstitial();
    void loadFailed();
    void loadSuccess();
}
