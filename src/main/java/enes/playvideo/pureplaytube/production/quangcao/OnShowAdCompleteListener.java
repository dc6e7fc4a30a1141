/*
 * Listener contract with a single no-argument hook, onShowAdComplete.
 */
package enes.playvideo.pureplaytube.production.quangcao;

public interface OnShowAdCompleteListener {
    void onShowAdComplete();

}
