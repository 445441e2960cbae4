/*
 * Sets the trading password in two server calls. The user first requests an SMS code with setcode,
 * then submits the password and code with salePassword. initView loads the "abarInfo" preferences,
 * from which both calls read "phone", and creates a 60-second TimeCount. The countdown starts only
 * after the code request returns 0 and is cancelled in onDestroy. Both requests use the same
 * sorted-map signing, and both handle 40000 and 90000 the same way.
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
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

public class SettingPSwactivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.tv_jiaoyi)
    TextView tvJiaoyi;
    @InjectView(R.id.user_forget)
    RelativeLayout userForget;
    @InjectView(R.id.tv_code2)
    TextView tvCode2;
    @InjectView(R.id.ed_code)
    EditText edCode;
    @InjectView(R.id.bt_getAuthCode)
    Button btGetAuthCode;
    @InjectView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @InjectView(R.id.ed_psw)
    EditText edPsw;
    /**
     * Read for "phone"; a missing key yields "" and that empty string is what gets sent.
     */
    private SharedPreferences sp;
    private TimeCount time1;

    @Override
    public void initView() {
        AppManager.getAppManager().addActivity(this);
        sp = this.getSharedPreferences("abarInfo", MODE_PRIVATE);
        tvName.setText("设置交易密码");
        commit.setVisibility(View.VISIBLE);
        // 60000 ms total with 1000 ms ticks; the button shows whole seconds left, for example
        // 45500 ms shows 45秒.
        time1 = new TimeCount(1000 * 60, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_settingpsw;
    }


    @OnClick({R.id.back, R.id.bt_getAuthCode, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_getAuthCode:
                setcode();
                break;
            case R.id.commit:
                // The password is checked before the code, so if both are empty only "请输入交易密码"
                // appears. Only emptiness is checked, and whitespace passes.
                if (!edPsw.getText().toString().equals("")) {
                    if (!edCode.getText().toString().equals("")) {
                        salePassword();
                    } else {
                        toastLong("请输入短信验证码");
                    }
                } else {
                    toastLong("请输入交易密码");
                }
                break;
        }
    }

    private void salePassword() {
        String createTime = MyTimeUtils.getStringDate();
        // 封装一个map对象
        SortedMap<String, Object> parameters = new TreeMap<String, Object>();
        SortedMap<String, Object> resultParam = new TreeMap<String, Object>();
        // resultParam sorts its keys as phone, result, salepwd, which fixes the JSON order used in
        // the signature.
        resultParam.put("phone", sp.getString("phone", ""));
        resultParam.put("salepwd", edPsw.getText().toString());
        // The SMS code is sent under the key "result".
        resultParam.put("result", edCode.getText().toString());
        parameters.put("createTime", createTime);
        GlobalParams.encrypt(resultParam, parameters);
        // 对请求参数进行签名
        String sign = MD5.getMD5Str(createTime + new Gson().toJson(resultParam));
        parameters.put("sign", sign);
        new RxHttp<>().send(ApiManager.getService().salePassword(parameters),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            toastLong("设置密码成功");
                            // The screen closes only on code 0; every other outcome keeps the
                            // entered values for another try.
                            finish();
                        }else if(result.response.toString().equals("40000")){
                            Intent intent = new Intent();
                            // Action "abargold" is set on an explicit intent to MyReceiver, so
                            // only that receiver gets it.
                            intent.setAction("abargold");
                            intent.setComponent(new ComponentName(
                                    "cyridex.com.cyridex",
                                    "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
                        }else if(!result.response.toString().equals("90000")){
                            toastLong(result.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    private void setcode() {
        String createTime = MyTimeUtils.getStringDate();
        // 封装一个map对象
        SortedMap<String, Object> parameters = new TreeMap<String, Object>();
        SortedMap<String, Object> resultParam = new TreeMap<String, Object>();
        // Only the phone is sent when requesting a code; the code itself is checked later by
        // salePassword's request.
        resultParam.put("phone", sp.getString("phone", ""));
        parameters.put("createTime", createTime);
        GlobalParams.encrypt(resultParam, parameters);
        // 对请求参数进行签名
        String sign = MD5.getMD5Str(createTime + new Gson().toJson(resultParam));
        parameters.put("sign", sign);
        new RxHttp<>().send(ApiManager.getService().saleCode(parameters),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            toastLong("验证码已发送成功，请注意查收！");
                            // The countdown starts only on success, so a failed request leaves the
                            // button clickable.
                            time1.start();
                        }else if(result.response.toString().equals("40000")){
                            Intent intent = new Intent();
                            intent.setAction("abargold");
                            intent.setComponent(new ComponentName(
                                    "cyridex.com.cyridex",
                                    "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
                        }else if(!result.response.toString().equals("90000")){
                            toastLong(result.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so onTick and onFinish do not touch the button after the
        // activity is destroyed.
        time1.cancel();
        super.onDestroy();
    }

    /**
     * An inner class, so its callbacks can reach btGetAuthCode on the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the idle state: the original label, clickable again, an opaque ARGB text
            // colour and the codebtm1 background.
            btGetAuthCode.setText("获取验证码");
            btGetAuthCode.setClickable(true);
            btGetAuthCode.setTextColor(0xffff6501);
            btGetAuthCode.setBackgroundResource(R.drawable.codebtm1);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Setting unclickable on every tick keeps the button from requesting another code
            // while the countdown runs.
            btGetAuthCode.setClickable(false);
            btGetAuthCode.setText(millisUntilFinished / 1000 + "秒");
            btGetAuthCode.setTextColor(0xff666666);
            btGetAuthCode.setBackgroundResource(R.drawable.codebtm2);
        }
    }
}
