// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain FrameLayout that
// layouts can hold. It takes a request and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request, whereas the SDK's AdView starts an asynchronous ad load.
     */
    public void loadAd(AdRequest request) {
    }
}
