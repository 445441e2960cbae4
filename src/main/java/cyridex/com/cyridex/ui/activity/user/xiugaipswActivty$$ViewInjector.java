/*
 * Binds the views of xiugaipswActivty: inject finds each id in source through the ButterKnife
 * Finder, casts the view and stores it on target, and reset sets all nine fields back to null.
 * back and commit also get click listeners that pass the clicked view to target.onViewClicked,
 * which tells the two apart by id. The three password boxes and their labels are plain field
 * bindings.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class xiugaipswActivty$$ViewInjector {

     public static void inject(ButterKnife.Finder finder, final xiugaipswActivty target, Object source) {
          View view;
          // findRequiredView throws, naming the quoted field and method, if the layout lacks the
          // id, so a missing view fails here instead of as a null later.
          view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
          target.back = (FrameLayout) view;
          view.setOnClickListener(
            new android.view.View.OnClickListener() {
               @Override public void onClick(
                 android.view.View p0
               ) {
                  target.onViewClicked(p0);
               }
            });
          
          target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
          
          // commit needs this listener because onViewClicked is where the password form is checked
          // and sent.
          view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
          target.commit = (FrameLayout) view;
          view.setOnClickListener(
            new android.view.View.OnClickListener() {
               @Override public void onClick(
                 android.view.View p0
               ) {
                  target.onViewClicked(p0);
               }
            });
          
          target.tvJiaoyi2 = (TextView) finder.findRequiredView(source, R.id.tv_jiaoyi2, "field 'tvJiaoyi2'");
          
          target.edPsw = (EditText) finder.findRequiredView(source, R.id.ed_psw, "field 'edPsw'");
          
          target.tvJiaoyi3 = (TextView) finder.findRequiredView(source, R.id.tv_jiaoyi3, "field 'tvJiaoyi3'");
          
          target.edPsw2 = (EditText) finder.findRequiredView(source, R.id.ed_psw2, "field 'edPsw2'");
          
          target.tvJiaoyi4 = (TextView) finder.findRequiredView(source, R.id.tv_jiaoyi4, "field 'tvJiaoyi4'");
          
          target.edPsw3 = (EditText) finder.findRequiredView(source, R.id.ed_psw3, "field 'edPsw3'");
          
     }

     /**
      * Clears only the fields; listeners already set on the views stay on them.
      */
     public static void reset(xiugaipswActivty target) {
          target.back = null;
          target.tvName = null;
          target.commit = null;
          target.tvJiaoyi2 = null;
          target.edPsw = null;
          target.tvJiaoyi3 = null;
          target.edPsw2 = null;
          target.tvJiaoyi4 = null;
          target.edPsw3 = null;
     }
}
