/*
 * Callback contract with a single no-argument hook, installNow.
 */
package enes.playvideo.pureplaytube.production.callback;

public interface RemoveAppCallback {
    void installNow();
}
