/*
 * Stand-in for the StartApp ad SDK, which is not served here. It stands for an ad network that is
 * never reached: no ad ever loads, so isReady() stays false and showAd answers adNotDisplayed.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd {
    public enum AdMode { REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(new Ad());
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
