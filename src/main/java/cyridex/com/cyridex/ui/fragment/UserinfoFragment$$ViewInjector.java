/*
 * Connects the profile fragment to its layout. inject looks up twelve view ids in source through
 * the finder, casts each result into the matching field of target, and gives eight of those views
 * a click listener that passes the clicked view to target.onViewClicked. reset sets the same
 * twelve fields back to null. inject can only succeed once the layout holding these ids exists in
 * source, because every lookup is required.
 */
package cyridex.com.cyridex.ui.fragment;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.tool.RoundAngleImageView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserinfoFragment$$ViewInjector {
    /**
     * Each findRequiredView call passes a description as its third argument, which ButterKnife
     * puts into the exception it throws when the id is not found, so a missing view stops binding
     * at that lookup.
     */
    public static void inject(ButterKnife.Finder finder, final UserinfoFragment target, Object source) {
        // A single local is reused for each clickable view so it can be both cast into its field
        // and given a listener.
        View view;
        target.userIm = (RoundAngleImageView) finder.findRequiredView(source, R.id.user_im, "field 'userIm'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvId = (TextView) finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
        target.tvNumprice = (TextView) finder.findRequiredView(source, R.id.tv_numprice, "field 'tvNumprice'");
        // The description names both the field and the handler method because this view is stored
        // and also wired for clicks.
        view = finder.findRequiredView(source, R.id.user_shiming, "field 'userShiming' and method 'onViewClicked'");
        target.userShiming = (RelativeLayout) view;
        // target is declared final so each anonymous listener can capture it.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        // Every listener calls the same method, which tells the sources apart by
                        // view id, so a new clickable entry needs a case there as well as a lookup
                        // here.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.user_shart, "field 'userShart' and method 'onViewClicked'");
        target.userShart = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.user_tem, "field 'userTem' and method 'onViewClicked'");
        target.userTem = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.user_qq, "field 'userQq' and method 'onViewClicked'");
        target.userQq = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.user_xinshou, "field 'userXinshou' and method 'onViewClicked'");
        target.userXinshou = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onViewClicked'");
        target.userSetting = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_jihuo, "field 'tvJihuo' and method 'onViewClicked'");
        // This clickable view is cast to TextView rather than RelativeLayout, so its layout
        // element must be a TextView or the cast throws.
        target.tvJihuo = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.user_myorder, "field 'userMyorder' and method 'onViewClicked'");
        target.userMyorder = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }
    /**
     * Clears exactly the fields that inject assigns, listed in the same order.
     */
    public static void reset(UserinfoFragment target) {
        target.userIm = null;
        target.tvName = null;
        target.tvId = null;
        target.tvNumprice = null;
        target.userShiming = null;
        target.userShart = null;
        target.userTem = null;
        target.userQq = null;
        target.userXinshou = null;
        target.userSetting = null;
        target.tvJihuo = null;
        target.userMyorder = null;
    }
}
