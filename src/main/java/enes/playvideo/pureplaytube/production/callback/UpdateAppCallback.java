/*
 * Callback contract with two no-argument choices, agree and cancel.
 */
package enes.playvideo.pureplaytube.production.callback;

public interface UpdateAppCallback {
    void agree();
    void cancel();
}
