/*
 * Callback contract with a single no-argument hook, onComplete.
 */
package enes.playvideo.pureplaytube.production.remote;

public interface RemoteCompleteCallback {
    void onComplete();
}
