/*
 * Binds a payActivity's views to its fields and sends clicks on four of them to its single
 * onViewClicked handler. inject looks up each view by id in source through the ButterKnife Finder
 * and casts it to the field's type. For back, alipay, wchatpay and bt_tologon it also installs a
 * listener that passes the clicked view on. reset clears the same nine fields, so inject must run
 * before any field is used, and reset undoes it.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class payActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final payActivity target, Object source) {
        View view;
        // findRequiredView fails with this description string when the layout lacks the id, so
        // every id bound here must exist in the layout. The local view is reused for each of the
        // four ids that also get a listener.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        // The listener captures the final target and forwards the clicked view unchanged, so
        // onViewClicked tells the four sources apart only by their ids.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvCommiy = (TextView) finder.findRequiredView(source, R.id.tv_commiy, "field 'tvCommiy'");
        // commit is bound but gets no listener, so a tap on it reaches no handler.
        target.commit = (FrameLayout) finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.imCheck1 = (ImageView) finder.findRequiredView(source, R.id.im_check1, "field 'imCheck1'");
        view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'onViewClicked'");
        target.alipay = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.imCheck2 = (ImageView) finder.findRequiredView(source, R.id.im_check2, "field 'imCheck2'");
        view = finder.findRequiredView(source, R.id.wchatpay, "field 'wchatpay' and method 'onViewClicked'");
        target.wchatpay = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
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

    /**
     * Sets every field that inject bound back to null. Using any of them before another inject
     * call would throw a NullPointerException.
     */
    public static void reset(payActivity target) {
        target.back = null;
        target.tvName = null;
        target.tvCommiy = null;
        target.commit = null;
        target.imCheck1 = null;
        target.alipay = null;
        target.imCheck2 = null;
        target.wchatpay = null;
        target.btTologon = null;
    }
}
