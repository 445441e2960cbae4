/*
 * Binds the views of shartActivity to its fields and routes taps to its click handler. inject
 * looks up each view by id in source through the finder, casts it into the matching field of
 * target, and for four of them also attaches a listener that forwards the tap to
 * target.onViewClicked. That method tells the views apart by id. reset undoes the field
 * assignments.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class shartActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails if its id is absent from source. The local view is reused so
   * that the object stored in a field is the same one that gets the listener.
   */
  public static void inject(ButterKnife.Finder finder, final shartActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    // ImShatimg, tvName, commit, tvYqcode and tvNumren are only stored and get no listener.
    target.ImShatimg = (ImageView) finder.findRequiredView(source, R.id.Im_shatimg, "field 'ImShatimg'");
    view = finder.findRequiredView(source, R.id.comnit, "field 'comnit' and method 'onViewClicked'");
    target.comnit = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy' and method 'onViewClicked'");
    target.tvCommiy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.tvYqcode = (TextView) finder.findRequiredView(source, R.id.tv_yqcode, "field 'tvYqcode'");
    target.tvNumren = (TextView) finder.findRequiredView(source, R.id.tv_numren, "field 'tvNumren'");
    view = finder.findRequiredView(source, R.id.comnit2, "field 'comnit2' and method 'onViewClicked'");
    target.comnit2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Sets all nine fields that inject assigns back to null, so the activity holds no view
   * references once this runs. A field added to inject must also be cleared here.
   */
  public static void reset(shartActivity target) {
    target.back = null;
    target.ImShatimg = null;
    target.comnit = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.tvYqcode = null;
    target.tvNumren = null;
    target.comnit2 = null;
  }
}
