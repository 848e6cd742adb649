// Stand-in for Google's ads SDK, which is not served here: a banner view that never receives an ad
// and so takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Google's AdView starts visible; this one hides itself.
        setVisibility(GONE);
    }

    /** No ad server is reachable, so the request is dropped and the view stays hidden. */
    public void loadAd(AdRequest request) {
    }
}
