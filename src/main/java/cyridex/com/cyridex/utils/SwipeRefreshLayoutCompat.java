package cyridex.com.cyridex.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of the home screen, around its ScrollView.
 */
public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {

    /**
     * Behaves as a plain SwipeRefreshLayout; only the layout-inflation constructor exists.
     */
    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
