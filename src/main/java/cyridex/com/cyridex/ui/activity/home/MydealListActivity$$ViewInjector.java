/*
 * Looks up the views of a MydealListActivity layout by resource id and stores each one in the
 * activity's matching field. Six of them (back, the three tv_btm tabs, mairu and maichu) also get
 * a listener, so a tap calls target.onViewClicked with the tapped view. inject must run once the
 * layout is in place in the source, because every lookup is a required one. reset undoes only the
 * field part: it sets all thirteen fields back to null, and the click listeners stay attached to
 * the views themselves.
 */
package cyridex.com.cyridex.ui.activity.home;

import cyridex.com.cyridex.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class MydealListActivity$$ViewInjector {
    /**
     * finder decides how views are searched for, and source is the object searched.
     * findRequiredView never hands back null. A missing id ends in an exception whose message uses
     * the quoted description string. A layout that lacks any of these ids therefore fails here
     * instead of with a later NullPointerException in the activity.
     */
    public static void inject(ButterKnife.Finder finder, final MydealListActivity target, Object source) {
        View view;
        // The local view is reused for each view that also gets a listener. The same object is
        // cast into the field and then given the click handler.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (FrameLayout) view;
        // Each listener forwards the tapped view unchanged, so onViewClicked must tell the six
        // sources apart by view.getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        // These are plain bindings with no listener, so only the cast matters. A view of another
        // class under this id would fail here with a ClassCastException.
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.rigster = (FrameLayout) finder.findRequiredView(source, R.id.rigster, "field 'rigster'");
        view = finder.findRequiredView(source, R.id.tv_btm1, "field 'tvBtm1' and method 'onViewClicked'");
        target.tvBtm1 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_btm2, "field 'tvBtm2' and method 'onViewClicked'");
        target.tvBtm2 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_btm3, "field 'tvBtm3' and method 'onViewClicked'");
        target.tvBtm3 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.imLine1 = (ImageView) finder.findRequiredView(source, R.id.im_line1, "field 'imLine1'");
        target.imLine2 = (ImageView) finder.findRequiredView(source, R.id.im_line2, "field 'imLine2'");
        target.imLine3 = (ImageView) finder.findRequiredView(source, R.id.im_line3, "field 'imLine3'");
        view = finder.findRequiredView(source, R.id.mairu, "field 'mairu' and method 'onViewClicked'");
        target.mairu = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.maichu, "field 'maichu' and method 'onViewClicked'");
        target.maichu = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                });
        target.recyclerview = (LuRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    /**
     * After this runs, code that touches these fields sees null. Callbacks that arrive later, such
     * as network replies, must check the fields before using them.
     */
    public static void reset(MydealListActivity target) {
        target.back = null;
        target.tvName = null;
        target.rigster = null;
        target.tvBtm1 = null;
        target.tvBtm2 = null;
        target.tvBtm3 = null;
        target.imLine1 = null;
        target.imLine2 = null;
        target.imLine3 = null;
        target.mairu = null;
        target.maichu = null;
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
