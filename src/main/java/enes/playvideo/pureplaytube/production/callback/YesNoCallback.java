/*
 * Callback contract with two no-argument answers, yes and no.
 */
package enes.playvideo.pureplaytube.production.callback;

public interface YesNoCallback {
    void yes();
    void no();
}
