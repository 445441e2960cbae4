/*
 * Binds the views of renzhengActivty's layout to its fields and wires three of them to its click
 * handler. inject looks up each of the 24 required views by id through the ButterKnife Finder in
 * source, casts each view to its field's type and stores it on target. The views back,
 * bt_getAuthCode and comnit2 also get listeners that forward to target.onViewClicked. reset nulls
 * the same 24 fields, so target no longer references the views.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

public class renzhengActivty$$ViewInjector {
  /**
   * findRequiredView throws an exception carrying the quoted description when the id is not found
   * in source, so inject must run after the layout is in place. Once it returns, every field below
   * is non-null. source is the object searched for views, which is the activity itself when called
   * as ButterKnife.inject(this).
   */
  public static void inject(ButterKnife.Finder finder, final renzhengActivty target, Object source) {
    View view;
    // The description names both the field and the method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // The listener captures the final target, so every click on back reaches onViewClicked with
    // the clicked view, which then switches on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.userSfzname = (TextView) finder.findRequiredView(source, R.id.user_sfzname, "field 'userSfzname'");
    target.edUserSfzname = (EditText) finder.findRequiredView(source, R.id.ed_user_sfzname, "field 'edUserSfzname'");
    target.userSfzname2 = (TextView) finder.findRequiredView(source, R.id.user_sfzname2, "field 'userSfzname2'");
    target.edUserSfzname2 = (EditText) finder.findRequiredView(source, R.id.ed_user_sfzname2, "field 'edUserSfzname2'");
    target.userSfzname3 = (TextView) finder.findRequiredView(source, R.id.user_sfzname3, "field 'userSfzname3'");
    target.edUserSfzname3 = (EditText) finder.findRequiredView(source, R.id.ed_user_sfzname3, "field 'edUserSfzname3'");
    target.userSfzname4 = (TextView) finder.findRequiredView(source, R.id.user_sfzname4, "field 'userSfzname4'");
    target.edUserSfzname4 = (EditText) finder.findRequiredView(source, R.id.ed_user_sfzname4, "field 'edUserSfzname4'");
    target.userSfzname5 = (TextView) finder.findRequiredView(source, R.id.user_sfzname5, "field 'userSfzname5'");
    target.edUserSfzname5 = (EditText) finder.findRequiredView(source, R.id.ed_user_sfzname5, "field 'edUserSfzname5'");
    target.userSfzname6 = (TextView) finder.findRequiredView(source, R.id.user_sfzname6, "field 'userSfzname6'");
    target.edUserSfzname6 = (EditText) finder.findRequiredView(source, R.id.ed_user_sfzname6, "field 'edUserSfzname6'");
    target.userSfzphone = (TextView) finder.findRequiredView(source, R.id.user_sfzphone, "field 'userSfzphone'");
    // The field is a TextView, so the cast accepts any TextView subclass; a view of another class
    // throws ClassCastException here.
    target.edUserSfzphone = (TextView) finder.findRequiredView(source, R.id.ed_user_sfzphone, "field 'edUserSfzphone'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.fgCode = (EditText) finder.findRequiredView(source, R.id.fg_code, "field 'fgCode'");
    // Same pattern as back: the Button is stored, and its clicks go to onViewClicked, which
    // requests a code.
    view = finder.findRequiredView(source, R.id.bt_getAuthCode, "field 'btGetAuthCode' and method 'onViewClicked'");
    target.btGetAuthCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.rlPhone = (RelativeLayout) finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.userSfzcode = (TextView) finder.findRequiredView(source, R.id.user_sfzcode, "field 'userSfzcode'");
    // Clicks on comnit2 reach onViewClicked, which checks the six inputs before submitting.
    view = finder.findRequiredView(source, R.id.comnit2, "field 'comnit2' and method 'onViewClicked'");
    target.comnit2 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.switch1 = (Switch) finder.findRequiredView(source, R.id.switch1, "field 'switch1'");
  }

  /**
   * Clears every field that inject set, including the three views with listeners; the listeners
   * themselves stay attached to the views.
   */
  public static void reset(renzhengActivty target) {
    target.back = null;
    target.tvName = null;
    target.commit = null;
    target.userSfzname = null;
    target.edUserSfzname = null;
    target.userSfzname2 = null;
    target.edUserSfzname2 = null;
    target.userSfzname3 = null;
    target.edUserSfzname3 = null;
    target.userSfzname4 = null;
    target.edUserSfzname4 = null;
    target.userSfzname5 = null;
    target.edUserSfzname5 = null;
    target.userSfzname6 = null;
    target.edUserSfzname6 = null;
    target.userSfzphone = null;
    target.edUserSfzphone = null;
    target.tvCommiy = null;
    target.fgCode = null;
    target.btGetAuthCode = null;
    target.rlPhone = null;
    target.userSfzcode = null;
    target.comnit2 = null;
    target.switch1 = null;
  }
}
