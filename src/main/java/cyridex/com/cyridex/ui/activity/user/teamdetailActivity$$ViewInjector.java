/*
 * Binds the views of teamdetailActivity from its layout: inject looks up each id in source through
 * the ButterKnife Finder, casts the view to the field's type and stores it on target, and reset
 * sets the same eleven fields back to null. Three views (back, tv_qiugou2 and tv_endchushou2) also
 * get a click listener that passes the clicked view to target.onViewClicked, which tells them
 * apart by id. inject must run before the activity touches any of these fields.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class teamdetailActivity$$ViewInjector {

     public static void inject(ButterKnife.Finder finder, final teamdetailActivity target, Object source) {
          View view;
          // findRequiredView throws an exception naming the quoted field and method when the id is
          // not in the layout, so a renamed or removed id fails here instead of leaving a null
          // field.
          view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
          target.back = (FrameLayout) view;
          // target is final so the anonymous listener can capture it; the clicked view p0 is
          // handed on unchanged, which is what lets one handler serve all three views.
          view.setOnClickListener(
            new android.view.View.OnClickListener() {
               @Override public void onClick(
                 android.view.View p0
               ) {
                  target.onViewClicked(p0);
               }
            });
          
          target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
          
          target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
          
          // commit is bound as a field only and gets no click listener, unlike the other
          // FrameLayout, back.
          target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
          
          view = finder.findRequiredView(source, R.id.tv_qiugou2, "field 'tvQiugou2' and method 'onViewClicked'");
          target.tvQiugou2 = (TextView) view;
          view.setOnClickListener(
            new android.view.View.OnClickListener() {
               @Override public void onClick(
                 android.view.View p0
               ) {
                  target.onViewClicked(p0);
               }
            });
          
          view = finder.findRequiredView(source, R.id.tv_endchushou2, "field 'tvEndchushou2' and method 'onViewClicked'");
          target.tvEndchushou2 = (TextView) view;
          view.setOnClickListener(
            new android.view.View.OnClickListener() {
               @Override public void onClick(
                 android.view.View p0
               ) {
                  target.onViewClicked(p0);
               }
            });
          
          target.qiugouline2 = (ImageView) finder.findRequiredView(source, R.id.qiugouline2, "field 'qiugouline2'");
          
          target.chushouline2 = (ImageView) finder.findRequiredView(source, R.id.chushouline2, "field 'chushouline2'");
          
          target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
          
          target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
          
          target.flVis = (TextView) finder.findRequiredView(source, R.id.fl_vis, "field 'flVis'");
          
     }

     /**
      * Clears only the fields that inject set; the listeners already attached to the views are not
      * removed.
      */
     public static void reset(teamdetailActivity target) {
          target.back = null;
          target.tvName = null;
          target.tvCommiy = null;
          target.commit = null;
          target.tvQiugou2 = null;
          target.tvEndchushou2 = null;
          target.qiugouline2 = null;
          target.chushouline2 = null;
          target.recyclerview = null;
          target.swipeRefreshLayout = null;
          target.flVis = null;
     }
}
