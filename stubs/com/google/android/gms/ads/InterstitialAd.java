// Stand-in for Google's ads SDK, which is not served here: an interstitial that no ad server ever
// fills, so show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad ever shows, so the listener is never called. */
    public void setAdListener(AdListener adListener) {
    }

    /** No ad server is reachable, so the request is dropped. */
    public void loadAd(AdRequest request) {
    }

    /** No ad server answers, so no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
