/*
 * Binds the views of MyengineActivity's layout to its fields. inject looks up each id in source
 * through the ButterKnife finder, casts the result to the field's type and stores it on target.
 * reset sets the same ten fields back to null. Four of the views (back, rigster, tv_qiugou2 and
 * tv_endchushou2) also get a click listener that passes the clicked view to target.onViewClicked,
 * which tells them apart by id. inject has to run before the activity reads any of these fields,
 * and reset undoes it.
 */
package cyridex.com.cyridex.ui.activity.engine;

import cyridex.com.cyridex.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public  class MyengineActivity$$ViewInjector {
    /**
     * findRequiredView fails when the id is absent from source, and the quoted text names the
     * field and method so that failure points at what could not be bound; target is final because
     * the anonymous listeners below capture it.
     */
    public static void inject(ButterKnife.Finder finder, final MyengineActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        // The listener holds target rather than the view, so one handler method serves every
        // clickable id and must branch on view.getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.rigster, "field 'rigster' and method 'onViewClicked'");
        target.rigster = (FrameLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.lltop = (LinearLayout) finder.findRequiredView(source, R.id.lltop, "field 'lltop'");
        view = finder.findRequiredView(source, R.id.tv_qiugou2, "field 'tvQiugou2' and method 'onViewClicked'");
        target.tvQiugou2 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_endchushou2, "field 'tvEndchushou2' and method 'onViewClicked'");
        target.tvEndchushou2 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.qiugouline2 = (ImageView) finder.findRequiredView(source, R.id.qiugouline2, "field 'qiugouline2'");
        target.chushouline2 = (ImageView) finder.findRequiredView(source, R.id.chushouline2, "field 'chushouline2'");
    }

    /**
     * Clears exactly the fields inject assigned; the click listeners stay set on the views
     * themselves.
     */
    public static void reset(MyengineActivity target) {
        target.back = null;
        target.tvName = null;
        target.rigster = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
        target.lltop = null;
        target.tvQiugou2 = null;
        target.tvEndchushou2 = null;
        target.qiugouline2 = null;
        target.chushouline2 = null;
    }
}
