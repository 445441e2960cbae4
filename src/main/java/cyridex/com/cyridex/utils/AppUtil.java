package cyridex.com.cyridex.utils;

import android.content.Context;

public class AppUtil {

    /**
     * Converts a dp value to pixels using the screen density.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 3 dp at density
        // 1.5 gives 4.5 + 0.5, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
