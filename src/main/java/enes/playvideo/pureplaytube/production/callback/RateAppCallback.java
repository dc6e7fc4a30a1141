/*
 * Callback contract with three no-argument choices: like, dislike and later.
 */
package enes.playvideo.pureplaytube.production.callback;

public interface RateAppCallback {
    void like();
    void dislike();
    void later();
}
