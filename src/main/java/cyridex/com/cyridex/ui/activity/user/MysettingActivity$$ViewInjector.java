/*
 * Binds MysettingActivity's ten view fields from its layout and routes eight of them, back and the
 * seven user_* rows, to the single onViewClicked(View). The clicked view is passed along so the
 * activity can switch on its id. tvName and rigster are bound without listeners. reset clears all
 * ten references.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MysettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MysettingActivity target, Object source) {
    // view is reused for each lookup that also needs a listener; lookups without a listener cast
    // straight into their field.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          // p0 is the clicked view; forwarding it lets one handler tell the rows apart by getId.
          target.onViewClicked(p0);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // rigster is bound only as a field; no click listener is attached to it.
    target.rigster = (FrameLayout) finder.findRequiredView(source, R.id.rigster, "field 'rigster'");
    view = finder.findRequiredView(source, R.id.user_forget, "field 'userForget' and method 'onViewClicked'");
    target.userForget = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // user_renzhen gets a listener here, but MysettingActivity's switch has no case for its id, so
    // the click passes through the switch without an action.
    view = finder.findRequiredView(source, R.id.user_renzhen, "field 'userRenzhen' and method 'onViewClicked'");
    target.userRenzhen = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone' and method 'onViewClicked'");
    target.userPhone = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_yanl, "field 'userYanl' and method 'onViewClicked'");
    target.userYanl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // user_alipay and user_wchat below are wired the same way and likewise match no case in the
    // activity's switch.
    view = finder.findRequiredView(source, R.id.user_alipay, "field 'userAlipay' and method 'onViewClicked'");
    target.userAlipay = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_wchat, "field 'userWchat' and method 'onViewClicked'");
    target.userWchat = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // user_tologin's click reaches the case that opens the logout confirmation dialog.
    view = finder.findRequiredView(source, R.id.user_tologin, "field 'userTologin' and method 'onViewClicked'");
    target.userTologin = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls all ten fields set by inject; the listeners stay on the views, but the activity no
   * longer holds references to them.
   */
  public static void reset(MysettingActivity target) {
    target.back = null;
    target.tvName = null;
    target.rigster = null;
    target.userForget = null;
    target.userRenzhen = null;
    target.userPhone = null;
    target.userYanl = null;
    target.userAlipay = null;
    target.userWchat = null;
    target.userTologin = null;
  }
}
