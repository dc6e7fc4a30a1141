/*
 * Callback contract with no-argument hooks for a reward and for the video closing.
 */
package enes.playvideo.pureplaytube.production.callback;

public interface RewardVideoCallback {
    void onRewarded();
    void onVideoClose();
}
