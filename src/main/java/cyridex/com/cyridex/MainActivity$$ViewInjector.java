/*
 * Binds MainActivity's view fields from a view source through ButterKnife's Finder and makes the
 * four tab rows call onViewClicked; reset clears the same fields again. Every lookup is required,
 * so all the ids must already exist in source when inject runs. reset drops the references when
 * the views are no longer used.
 */
package cyridex.com.cyridex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with its description string if the id is absent. Each cast
   * throws ClassCastException if the layout uses a different widget type for that id.
   */
  public static void inject(final ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = (TextView) view;
    // The rows ll_home, ll_msg, ll_fax and ll_my each get a listener that passes the clicked view
    // to onViewClicked, which switches on the view's id.
    view = finder.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_fax, "field 'ivFax'");
    target.ivFax = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_fax, "field 'tvFax'");
    target.tvFax = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_fax, "field 'llFax' and method 'onViewClicked'");
    target.llFax = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_my, "field 'ivMy'");
    target.ivMy = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_dianpu, "field 'tvDianpu'");
    target.tvDianpu = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy' and method 'onViewClicked'");
    target.llMy = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // ImMissnie is only bound and gets no listener.
    view = finder.findRequiredView(source, R.id.Im_missnie, "field 'ImMissnie'");
    target.ImMissnie = (ImageView) view;
  }
  /**
   * Nulls all 14 fields that inject sets. The click listeners stay on the views and still hold
   * target.
   */
  public static void reset(MainActivity target) {
    target.flContainer = null;
    target.ivHome = null;
    target.tvHome = null;
    target.llHome = null;
    target.ivMsg = null;
    target.tvMsg = null;
    target.llMsg = null;
    target.ivFax = null;
    target.tvFax = null;
    target.llFax = null;
    target.ivMy = null;
    target.tvDianpu = null;
    target.llMy = null;
    target.ImMissnie = null;
  }
}
