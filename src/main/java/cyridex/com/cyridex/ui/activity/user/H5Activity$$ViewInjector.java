/*
 * Binds H5Activity's view fields to views looked up in its layout through ButterKnife's Finder,
 * and hooks the back view's click to the activity's no-argument onViewClicked. reset clears the
 * same five references. Each lookup is required, so an id missing from the layout fails during
 * inject instead of leaving a null field.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class H5Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final H5Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (FrameLayout) view;
    // The listener captures the final target and forwards the click without the view, matching
    // H5Activity's parameterless handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
    target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.tvContext = (WebView) finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
  }

  /**
   * Nulls exactly the five fields inject assigned, so the activity keeps no view references after
   * teardown.
   */
  public static void reset(H5Activity target) {
    target.back = null;
    target.tvName = null;
    target.tvCommiy = null;
    target.commit = null;
    target.tvContext = null;
  }
}
