/*
 * Callback contract with two no-argument choices, agree and cancel.
 */
package enes.playvideo.pureplaytube.production.callback;

public interface NewAppCallback {
    void agree();
    void cancel();
}
