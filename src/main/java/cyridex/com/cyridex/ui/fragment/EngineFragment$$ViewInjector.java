/*
 * Connects the fragment's views to the fields of an EngineFragment instance, and undoes that
 * later. inject looks up each view by id in the given source through the Finder, casts it to the
 * field's declared type and assigns it; one of those views also gets a click listener. reset
 * clears the same fields once the views are no longer needed.
 */
package cyridex.com.cyridex.ui.fragment;

import cyridex.com.cyridex.R;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EngineFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so every one of these ids must exist in the source
   * layout; the quoted text names the field for the finder's failure message.
   */
  public static void inject(ButterKnife.Finder finder, final cyridex.com.cyridex.ui.fragment.EngineFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_gallery_vp, "field 'vpGalleryVp'");
    target.vpGalleryVp = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_gallery_outer, "field 'llGalleryOuter'");
    target.llGalleryOuter = (LinearLayout) view;
    // This view both fills the tvMyengine field and forwards its clicks to onViewClicked, whose
    // switch on the view id picks the action.
    view = finder.findRequiredView(source, R.id.tv_myengine, "field 'tvMyengine' and method 'onViewClicked'");
    target.tvMyengine = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tom_product, "field 'tvTomProduct'");
    target.tvTomProduct = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_td_product, "field 'tvTdProduct'");
    target.tvTdProduct = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_th_product, "field 'tvThProduct'");
    target.tvThProduct = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_numbott, "field 'tvNumbott'");
    target.tvNumbott = (TextView) view;
  }

  /**
   * Nulls every field that inject assigns, so the fragment keeps no references to views from a
   * layout that has been torn down.
   */
  public static void reset(cyridex.com.cyridex.ui.fragment.EngineFragment target) {
    target.vpGalleryVp = null;
    target.llGalleryOuter = null;
    target.tvMyengine = null;
    target.tvTomProduct = null;
    target.tvTdProduct = null;
    target.tvThProduct = null;
    target.tvNumbott = null;
  }
}
