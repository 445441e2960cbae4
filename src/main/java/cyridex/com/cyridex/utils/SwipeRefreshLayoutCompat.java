package cyridex.com.cyridex.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * The pull-to-refresh layout of the home screen. It wraps a ScrollView, possibly inside other
 * layouts, and does not start a refresh while that ScrollView can still scroll up.
 */
public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {

    public SwipeRefreshLayoutCompat(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        ScrollView scrollView = findScrollView(this);
        if (scrollView != null && scrollView.canScrollVertically(-1)) {
            return true;
        }
        return super.canChildScrollUp();
    }

    private static ScrollView findScrollView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ScrollView) {
                return (ScrollView) child;
            }
            if (child instanceof ViewGroup) {
                ScrollView found = findScrollView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
