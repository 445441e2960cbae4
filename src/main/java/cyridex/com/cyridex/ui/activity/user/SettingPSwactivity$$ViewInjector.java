/*
 * Binds SettingPSwactivity's ten view fields from its layout and routes the clicks of back, commit
 * and bt_getAuthCode to the single onViewClicked(View). The clicked view is passed on so the
 * activity can switch on its id. The other seven lookups are plain required field bindings, and
 * reset clears all ten references.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingPSwactivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingPSwactivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // commit is both a field and a click target; the activity makes it visible in initView.
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvJiaoyi = (TextView) finder.findRequiredView(source, R.id.tv_jiaoyi, "field 'tvJiaoyi'");
    target.userForget = (RelativeLayout) finder.findRequiredView(source, R.id.user_forget, "field 'userForget'");
    target.tvCode2 = (TextView) finder.findRequiredView(source, R.id.tv_code2, "field 'tvCode2'");
    target.edCode = (EditText) finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    // The code button is stored as a field because TimeCount changes its text, colour, background
    // and clickability.
    view = finder.findRequiredView(source, R.id.bt_getAuthCode, "field 'btGetAuthCode' and method 'onViewClicked'");
    target.btGetAuthCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.rlPhone = (RelativeLayout) finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    // edPsw and edCode are read as text when the request is submitted.
    target.edPsw = (EditText) finder.findRequiredView(source, R.id.ed_psw, "field 'edPsw'");
  }

  /**
   * Nulls every field inject set, so the activity releases its view references.
   */
  public static void reset(SettingPSwactivity target) {
    target.back = null;
    target.tvName = null;
    target.commit = null;
    target.tvJiaoyi = null;
    target.userForget = null;
    target.tvCode2 = null;
    target.edCode = null;
    target.btGetAuthCode = null;
    target.rlPhone = null;
    target.edPsw = null;
  }
}
