/*
 * Binds the engine detail screen's views to MyenginedetailActivity's fields. inject looks up each
 * view by id in source, casts it to the field's type and stores it in the field. It also attaches
 * the click listener, which is only on back. reset clears the same ten fields afterwards.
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

public class MyenginedetailActivity$$ViewInjector {
  /**
   * finder hides where the views are looked up, so this one method serves any source it accepts.
   * The quoted text names the field and method, and it goes into the error raised when a required
   * id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final MyenginedetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // The cast throws ClassCastException if the layout gives this id a different widget type than
    // the field declares.
    target.back = (FrameLayout) view;
    // The listener ignores the clicked view and calls onViewClicked, which finishes the activity.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.tvCommiy = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.user_im, "field 'userIm'");
    target.userIm = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_zensonname, "field 'tvZensonname'");
    target.tvZensonname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zensontime, "field 'tvZensontime'");
    target.tvZensontime = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
    target.flVis = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (LuRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  /**
   * Nulls every field that inject filled, so the activity stops referencing its views. A callback
   * that runs after this sees null fields, which is why onError checks recyclerview before
   * touching any view.
   */
  public static void reset(MyenginedetailActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.userIm = null;
    target.tvZensonname = null;
    target.tvZensontime = null;
    target.flVis = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
