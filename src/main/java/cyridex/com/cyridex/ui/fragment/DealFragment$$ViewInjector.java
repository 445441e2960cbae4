/*
 * Binds DealFragment's view fields and click handlers to a root view or activity. inject looks up
 * each required view by id through the Butter Knife finder, casts it to the field's type and
 * stores it on the target. The two tab text views also get listeners that pass every click to
 * onViewClicked. reset nulls the same seven fields, so the target no longer holds those views.
 */
package cyridex.com.cyridex.ui.fragment;

import cyridex.com.cyridex.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class DealFragment$$ViewInjector {
    /**
     * The description string passed with each lookup names the field, and the method where one is
     * bound. A missing id therefore produces an error that points at the right member. The two tab
     * views reuse the view local: each is cast and stored before the next lookup overwrites it.
     */
    public static void inject(ButterKnife.Finder finder, final DealFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_qiugou, "field 'tvQiugou' and method 'onViewClicked'");
        target.tvQiugou = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_endchushou, "field 'tvEndchushou' and method 'onViewClicked'");
        target.tvEndchushou = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.qiugouline = (ImageView) finder.findRequiredView(source, R.id.qiugouline, "field 'qiugouline'");
        target.chushouline = (ImageView) finder.findRequiredView(source, R.id.chushouline, "field 'chushouline'");
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.lltop = (LinearLayout) finder.findRequiredView(source, R.id.lltop, "field 'lltop'");
    }

    /**
     * Clears exactly the fields inject set; click listeners already attached to the views are not
     * removed here.
     */
    public static void reset(DealFragment target) {
        target.tvQiugou = null;
        target.tvEndchushou = null;
        target.qiugouline = null;
        target.chushouline = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
        target.lltop = null;
    }
}
