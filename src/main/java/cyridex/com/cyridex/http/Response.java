/*
 * Base subscriber for RxHttp requests. Subclasses handle the reply in onNext. Subclasses that
 * override onError or onCompleted must call super, or the dialog stays on screen.
 */
package cyridex.com.cyridex.http;

import android.content.Context;

import cyridex.com.cyridex.R;

import rx.Subscriber;

/**
 * A request's subscriber. With showLoading it shows LoadingDialog from the start of the request
 * until it completes or fails.
 */
public class Response<T> extends Subscriber<T> {
    private LoadingDialog loadingDialog;

    public Response(Context context, boolean showLoading, String msg) {
        if (showLoading) {
            loadingDialog = new LoadingDialog(context, R.style.dialog, R.layout.loading_dialog, msg);
        }
    }

    @Override
    public void onStart() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing here; subclasses such as IssueOrderActivity's Reply read the reply in their own
     * onNext.
     */
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
    }

    private void dismissLoading() {
        // The isShowing check makes a second call, or a call after the user closed the dialog, do
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
