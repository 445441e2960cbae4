/*
 * Connects teamActivity's fields to the views in its layout, and can undo that link. inject looks
 * up each id in source through ButterKnife's Finder, casts the view to the field's type and stores
 * it on target. For back, commit, tvQiugou2 and tvEndchushou2 it also installs a click listener
 * that passes the view to target.onViewClicked. reset clears the same fourteen fields to null.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class teamActivity$$ViewInjector {
  /**
   * findRequiredView throws, naming the quoted field, when source has no view with that id. Every
   * id here must therefore exist in the layout the activity inflates.
   */
  public static void inject(ButterKnife.Finder finder, final teamActivity target, Object source) {
    View view;
    // The view is kept in the local so one lookup fills both the field and the listener.
    // onViewClicked tells the clicked views apart by getId.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The cast is checked only here, so a layout view of a different type fails with
    // ClassCastException at inject time, not later.
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_qiugou2, "field 'tvQiugou2' and method 'onViewClicked'");
    target.tvQiugou2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_endchushou2, "field 'tvEndchushou2' and method 'onViewClicked'");
    target.tvEndchushou2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.qiugouline2 = (ImageView) finder.findRequiredView(source, R.id.qiugouline2, "field 'qiugouline2'");
    target.chushouline2 = (ImageView) finder.findRequiredView(source, R.id.chushouline2, "field 'chushouline2'");
    target.lltop = (LinearLayout) finder.findRequiredView(source, R.id.lltop, "field 'lltop'");
    target.flVis = (TextView) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.lltop1 = (LinearLayout) finder.findRequiredView(source, R.id.lltop1, "field 'lltop1'");
    target.lltop2 = (LinearLayout) finder.findRequiredView(source, R.id.lltop2, "field 'lltop2'");
  }

  /**
   * Only the references are cleared. The listeners set in inject stay on the views and still
   * capture target.
   */
  public static void reset(teamActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.tvQiugou2 = null;
    target.tvEndchushou2 = null;
    target.qiugouline2 = null;
    target.chushouline2 = null;
    target.lltop = null;
    target.flVis = null;
    target.lltop1 = null;
    target.lltop2 = null;
  }
}
