/*
 * Binds the views of a HomeFragment's layout to its fields and wires the three image buttons to
 * its click handler. inject looks up each id through the Finder, casts the result to the field's
 * declared type and assigns it; for Im1, Im2 and Im3 it also attaches a listener that forwards the
 * click to onViewClicked. reset clears every field that inject set, so inject must run before the
 * fields are used and reset once the views are no longer wanted.
 */
package cyridex.com.cyridex.ui.fragment;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.utils.AutoHorizontalScrollTextView;
import cyridex.com.cyridex.utils.MyScrollView;
import cyridex.com.cyridex.utils.SwipeRefreshLayoutCompat;
import cyridex.com.cyridex.utils.VerticalTextview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class HomeFragment$$ViewInjector {
  /**
   * Each lookup reuses the single view variable before casting it, so a layout whose view type
   * differs from the field type fails here with a ClassCastException rather than later when the
   * field is used.
   */
  public static void inject(ButterKnife.Finder finder, final cyridex.com.cyridex.ui.fragment.HomeFragment target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) view;
    view = finder.findRequiredView(source, R.id.Im_icon, "field 'ImIcon'");
    target.ImIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = (View) view;
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.tvContext = (AutoHorizontalScrollTextView) view;
    view = finder.findRequiredView(source, R.id.tvcontext2, "field 'tvcontext2'");
    target.tvcontext2 = (VerticalTextview) view;
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage'");
    target.rlMessage = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (MyScrollView) view;
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayoutCompat) view;
    view = finder.findRequiredView(source, R.id.Im_lvs, "field 'ImLvs'");
    target.ImLvs = (TextView) view;
    view = finder.findRequiredView(source, R.id.im_phan, "field 'imPhan'");
    target.imPhan = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_listiv, "field 'rlListiv'");
    target.rlListiv = (RelativeLayout) view;
    // The description names both the field and the method because this view is bound for both, so
    // a missing id reports the two together.
    view = finder.findRequiredView(source, R.id.Im1, "field 'Im1' and method 'onViewClicked'");
    target.Im1 = (ImageView) view;
    // The listener passes the clicked view through unchanged, so onViewClicked can tell the three
    // buttons apart by their ids.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Im2, "field 'Im2' and method 'onViewClicked'");
    target.Im2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Im3, "field 'Im3' and method 'onViewClicked'");
    target.Im3 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls each of the fields injected above; the click listeners set on Im1, Im2 and Im3 stay
   * attached to those views.
   */
  public static void reset(cyridex.com.cyridex.ui.fragment.HomeFragment target) {
    target.convenientBanner = null;
    target.ImIcon = null;
    target.line = null;
    target.tvContext = null;
    target.tvcontext2 = null;
    target.rlMessage = null;
    target.scrollView = null;
    target.swipeRefresh = null;
    target.ImLvs = null;
    target.imPhan = null;
    target.rlListiv = null;
    target.Im1 = null;
    target.Im2 = null;
    target.Im3 = null;
  }
}
