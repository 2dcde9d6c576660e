// Stand-in for Google Mobile Ads' AdView (play-services-ads is not served): an empty banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        // Reads no ad attributes and never shows an ad, unlike Google's AdView.
        super(context, attrs);
    }
}
