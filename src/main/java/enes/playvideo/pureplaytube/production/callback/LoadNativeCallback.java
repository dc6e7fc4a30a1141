/*
 * Callback contract with no-argument hooks for native load failure and success.
 */
package enes.playvideo.pureplaytube.production.callback;

public interface LoadNativeCallback {
    void loadFailed();
    void loadSuccess();
}
