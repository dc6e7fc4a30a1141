package enes.playvideo.pureplaytube.production.utils;

public interface LoadAdsInterstitial {
    void onClosedInterstitial();
    void onLoadInterstitialSuccess();
    void onLoadInterstitialFailed();
}
