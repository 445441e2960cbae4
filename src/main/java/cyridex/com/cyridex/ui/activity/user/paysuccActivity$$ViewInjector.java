/*
 * Binds paysuccActivity's six view fields by id and sends clicks on back and bt_tologon to its
 * onViewClicked. reset nulls the same fields, so inject must run before any of them is used.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class paysuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final paysuccActivity target, Object source) {
    View view;
    // Each required lookup fails with its description string when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    // commit and tvCommit are bound for display only and get no listener.
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.tvCommit = (TextView) finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.bt_tologon, "field 'btTologon' and method 'onViewClicked'");
    target.btTologon = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(paysuccActivity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.tvCommit = null;
    target.btTologon = null;
  }
}
