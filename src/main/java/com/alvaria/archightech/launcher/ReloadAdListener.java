/*
 * Requests a new interstitial ad each time the shown ad is closed.
 */
package com.alvaria.archightech.launcher;

import com.google.android.gms.ads.AdListener;

class ReloadAdListener extends AdListener {
        @Override
        public void onAdClosed() {
            LauncherUtils.requestAdLoad();
        }
    }
