/*
 * Base class for the app's screens. Subclasses supply a layout id and two setup hooks, and they
 * inherit toastLong. The ButterKnife binding lasts from onCreate until onDestroy.
 */
package cyridex.com.cyridex.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout, injects its views, then runs initView and initData in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before inject, because ButterKnife finds the annotated views
        // inside it.
        setContentView(intiLayout());
        ButterKnife.inject(this);
        initView();
        initData();
    }

    public void toastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the injected view references once the activity is destroyed.
        ButterKnife.reset(this);
    }
}
