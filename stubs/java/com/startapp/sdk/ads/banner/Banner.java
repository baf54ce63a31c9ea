/*
 * Stand-in for the StartApp ad SDK, which is not served here: a banner that never loads an ad and
 * shows as a blank, banner-sized strip.
 */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
