// Stand-in for PictureSelector 2.x's ScreenUtils (not served by any reachable registry): screen
// width in pixels from the context's display metrics.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {
    private ScreenUtils() { }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
