/*
 * Fragment counterpart of BaseActivity. Subclasses give a layout id and two hooks. The ButterKnife
 * binding lasts from onCreateView until onDestroyView, so the hooks and any later access to
 * injected views must fall inside that span.
 */
package cyridex.com.cyridex.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Inflates the subclass's layout, injects its views, then runs initView and initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int intiLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(intiLayout(), container, false);
        ButterKnife.inject(this, view);
        initView();
        initData();
        return view;
    }

    public void toastLong(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reset happens in onDestroyView, not onDestroy, because a fragment can outlive its
        // view and be given a new one in a later onCreateView.
        ButterKnife.reset(this);
    }
}
