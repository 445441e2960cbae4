/*
 * Settings screen whose rows open other screens or, for logout, a confirmation dialog. initView
 * sets the title and adds the activity to AppManager. onViewClicked dispatches on the clicked
 * view's id: password rows start their activities, "about us" opens H5Activity with type "1", and
 * logout calls tologin. Confirming the dialog clears the "abarInfo" preferences, broadcasts
 * "noLogin" and finishes this screen.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.utils.AppManager;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

public class MysettingActivity extends BaseActivity {


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.rigster)
    FrameLayout rigster;
    @InjectView(R.id.user_forget)
    RelativeLayout userForget;
    @InjectView(R.id.user_renzhen)
    RelativeLayout userRenzhen;
    @InjectView(R.id.user_phone)
    RelativeLayout userPhone;
    @InjectView(R.id.user_yanl)
    RelativeLayout userYanl;
    @InjectView(R.id.user_alipay)
    RelativeLayout userAlipay;
    @InjectView(R.id.user_wchat)
    RelativeLayout userWchat;
    @InjectView(R.id.user_tologin)
    RelativeLayout userTologin;
    /**
     * Assigned only inside the logout confirm handler; it is null before the user confirms.
     */
    private SharedPreferences sp;

    @Override
    public void initView() {
        tvName.setText("设置");
        AppManager.getAppManager().addActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_setting;
    }


    @OnClick({R.id.back, R.id.user_forget, R.id.user_renzhen, R.id.user_phone, R.id.user_tologin, R.id.user_yanl, R.id.user_alipay, R.id.user_wchat})
    public void onViewClicked(View view) {
        // Ids bound to this handler without a case here, user_renzhen, user_alipay and user_wchat,
        // fall through with no effect.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_forget:
                startActivity(new Intent(this, xiugaipswActivty.class));
                break;
            case R.id.user_phone:
                startActivity(new Intent(this, SettingPSwactivity.class));
                break;
            case R.id.user_yanl:
                // H5Activity reads both extras: "name" becomes its title, and "type" is sent to
                // the server as the page key.
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("name", "关于我们");
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.user_tologin:
                tologin();
                break;

        }
    }

    public void tologin() {
        Dialog dl = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.tologin, null);
        TextView commit = view.findViewById(R.id.commit);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView qchu = view.findViewById(R.id.qchu);
        tvMessage.setText("                 是否退出当前账号                    ");
        // Touches outside do not close the dialog; the back key still can, because the dialog
        // stays cancelable.
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        dl.show();
        qchu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel only dismisses; nothing is cleared.
                dl.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so it is not left attached to a finishing
                // activity.
                dl.dismiss();
                /**退出登陆成功后清楚所有存储数据**/
                sp = MysettingActivity.this.getSharedPreferences("abarInfo", MODE_PRIVATE);
                // commit() writes synchronously, so any receiver of the broadcast below that reads
                // "abarInfo" already finds it empty.
                sp.edit().clear().commit();
                // Implicit broadcast with only the action "noLogin"; any registered receiver for
                // that action can get it.
                sendBroadcast(new Intent("noLogin"));

                finish();
            }
        });
    }

}
