/*
 * Callback contract with no-argument hooks for success and for failure.
 */
package enes.playvideo.pureplaytube.production.callback;

public interface ShowAdsCallback {
    void success();
    void failed();
}
