/*
 * An AlertDialog that shows a caller-supplied layout with a text message. The message is fixed at
 * construction and applied only when onCreate builds the view.
 */
package cyridex.com.cyridex.http;

import cyridex.com.cyridex.R;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class LoadingDialog extends AlertDialog {
    private String message = null;
    private TextView tips_loading_msg;
    private int layoutResId;

    public LoadingDialog(Context context, int resLayout) {
        super(context);
        this.layoutResId = resLayout;
        message = context.getResources().getString(R.string.loading);
    }

    public LoadingDialog(Context context, int themeResId, int resLayout,
            String message) {
        super(context, themeResId);
        this.layoutResId = resLayout;
        // A null or empty message falls back to R.string.loading, the same default the
        // two-argument constructor uses.
        if (TextUtils.isEmpty(message)) {
            this.message = context.getResources().getString(R.string.loading);
        } else {
            this.message = message;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);

        // The layout must contain a TextView with id tips_loading_msg; otherwise findViewById
        // returns null and setText throws a NullPointerException.
        tips_loading_msg = findViewById(R.id.tips_loading_msg);
        tips_loading_msg.setText(message);
    }
}
