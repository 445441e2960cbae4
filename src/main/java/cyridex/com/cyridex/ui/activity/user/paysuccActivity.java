/*
 * Shows the payment-result screen that payActivity opens after a successful payment. It sets the
 * title in initView and loads the activit_paysucc layout.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

public class paysuccActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.bt_tologon)
    Button btTologon;

    @Override
    public void initView() {
        tvName.setText("支付详情");
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_paysucc;
    }

    /**
     * Both buttons just close this screen. payActivity finishes itself before opening this screen,
     * so closing it does not return to the payment form.
     */
    @OnClick({R.id.back, R.id.bt_tologon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_tologon:
                finish();
                break;
        }
    }

}
