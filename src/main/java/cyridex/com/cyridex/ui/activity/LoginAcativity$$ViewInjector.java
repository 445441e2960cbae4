/*
 * Binds LoginAcativity's fifteen view fields to views looked up by ID in source, and sends clicks
 * on six of them (back, bt_getAuthCode, comnit, tv_code, tv_nocode, tvview_yuy) to
 * target.onViewClicked. inject must run before the activity touches any of these fields, and reset
 * nulls every field that inject set. Each lookup goes through ButterKnife's findRequiredView,
 * which fails with an error naming the field when the ID is missing.
 */
package cyridex.com.cyridex.ui.activity;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.utils.ClearEditText;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginAcativity$$ViewInjector {
  /**
   * Each found View is cast to the field's declared type, so a layout view of another class fails
   * here with a ClassCastException rather than at first use.
   */
  public static void inject(final ButterKnife.Finder finder, final cyridex.com.cyridex.ui.activity.LoginAcativity target, Object source) {
    View view;
    // The description string is used only in the error message raised when R.id.back is absent
    // from source.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // Each of the six listeners passes the clicked view through unchanged, so onViewClicked must
    // tell the sources apart by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // Fields that need no click handling are assigned straight from the lookup, with no listener
    // attached.
    target.etPhone = (ClearEditText) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.rled1 = (RelativeLayout) finder.findRequiredView(source, R.id.rled1, "field 'rled1'");
    target.fgCode = (EditText) finder.findRequiredView(source, R.id.fg_code, "field 'fgCode'");
    view = finder.findRequiredView(source, R.id.bt_getAuthCode, "field 'btGetAuthCode' and method 'onViewClicked'");
    target.btGetAuthCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.rlPhone = (RelativeLayout) finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.fgPsw = (EditText) finder.findRequiredView(source, R.id.fg_psw, "field 'fgPsw'");
    target.rlAccount = (RelativeLayout) finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'");
    view = finder.findRequiredView(source, R.id.comnit, "field 'comnit' and method 'onViewClicked'");
    target.comnit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nocode, "field 'tvNocode' and method 'onViewClicked'");
    target.tvNocode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvview1 = (TextView) finder.findRequiredView(source, R.id.tvview1, "field 'tvview1'");
    target.tvview2 = (TextView) finder.findRequiredView(source, R.id.tvview2, "field 'tvview2'");
    view = finder.findRequiredView(source, R.id.tvview_yuy, "field 'tvviewYuy' and method 'onViewClicked'");
    target.tvviewYuy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.llYuy = (LinearLayout) finder.findRequiredView(source, R.id.ll_yuy, "field 'llYuy'");
  }

  /**
   * Nulls all fifteen fields that inject set, so the target no longer holds the views; the click
   * listeners already attached to the views are not removed here.
   */
  public static void reset(cyridex.com.cyridex.ui.activity.LoginAcativity target) {
    target.back = null;
    target.etPhone = null;
    target.rled1 = null;
    target.fgCode = null;
    target.btGetAuthCode = null;
    target.rlPhone = null;
    target.fgPsw = null;
    target.rlAccount = null;
    target.comnit = null;
    target.tvCode = null;
    target.tvNocode = null;
    target.tvview1 = null;
    target.tvview2 = null;
    target.tvviewYuy = null;
    target.llYuy = null;
  }
}
