/*
 * Lets the user change the login password: a form takes the old password and the new one twice,
 * onViewClicked checks it, and resetPassword sends a signed request through ApiManager's reset
 * call. The commit button, made visible in initView, starts the check, and back closes the screen.
 * Only a "0" reply shows a success toast and finishes the activity; other replies and errors leave
 * the form open.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.utils.AppManager;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

public class xiugaipswActivty extends BaseActivity{
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.tv_jiaoyi2)
    TextView tvJiaoyi2;
    @InjectView(R.id.ed_psw)
    EditText edPsw;
    @InjectView(R.id.tv_jiaoyi3)
    TextView tvJiaoyi3;
    @InjectView(R.id.ed_psw2)
    EditText edPsw2;
    @InjectView(R.id.tv_jiaoyi4)
    TextView tvJiaoyi4;
    @InjectView(R.id.ed_psw3)
    EditText edPsw3;

    @Override
    public int intiLayout() {
        return R.layout.activity_xgpsw;
    }

    @Override
    public void initView() {
        tvName.setText("修改登录密码");
        commit.setVisibility(View.VISIBLE);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                // Checks run in the order old, new, confirm, so only the first empty box is
                // reported, and the request goes out only when all three are filled and the new
                // and confirm texts match. Text is compared as typed, so " a" and "a" differ.
                if (edPsw.getText().toString().equals("")) {
                    toastLong("请输入旧密码");
                }else if(edPsw2.getText().toString().equals("")){
                    toastLong("请输入新密码");
                }else if(edPsw3.getText().toString().equals("")){
                    toastLong("请输入确认密码");
                }else {
                    if(edPsw2.getText().toString().equals(edPsw3.getText().toString())){
                        resetPassword();
                    }else {
                        toastLong("两次密码不一致");
                    }
                }
                break;
        }
    }

    private void resetPassword(){
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> mapAll = new TreeMap<>();

        SortedMap<String, Object> map1 = new TreeMap<>();
        // Only the old and new passwords go into map1; the confirm box was checked above and is
        // not sent.
        map1.put("oldPassword",edPsw.getText().toString());
        map1.put("password",edPsw2.getText().toString());
        mapAll.put("createTime", time);
        GlobalParams.encrypt(map1, mapAll);
        // The sign is the MD5 of createTime followed by map1 as JSON; TreeMap order puts
        // oldPassword before password, e.g. {"oldPassword":"a1","password":"b2"}.
        mapAll.put("sign", MD5.getMD5Str(time + new Gson().toJson(map1)));
        new RxHttp<BaseResult>().send(ApiManager.getService().reset(mapAll),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        // Only "0" closes the screen; 40000 sends the "abargold" broadcast to
                        // MyReceiver and keeps the form, 90000 does nothing, and any other code
                        // shows the server's desc text.
                        if (baseResult.response.toString().equals("0")) {
                            toastLong("修改密码成功");
                            finish();
                        } else if(baseResult.response.toString().equals("40000")){
                            Intent intent = new Intent();
                            intent.setAction("abargold");
                            intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
                        }else if(!baseResult.response.toString().equals("90000")){
                            toastLong(baseResult.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After Response's own error handling the stack trace is printed, and the
                        // form stays filled so the user can send again.
                        e.printStackTrace();
                    }
                });
    }

}
