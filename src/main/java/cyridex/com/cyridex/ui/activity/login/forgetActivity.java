/*
 * Runs the password-reset screen. The phone field feeds both a code request (findCode) and a reset
 * request (findPassword), and onClick validates the fields before it hands a sorted parameter map
 * to send. send stamps a createTime, passes the plain map and the outgoing map to
 * GlobalParams.encrypt, adds an MD5 sign and picks the endpoint by its reset flag. A response of
 * "0" counts as success: a reset then closes the screen, and a code request starts the 60-second
 * TimeCount that locks the code button until it runs out.
 */
package cyridex.com.cyridex.ui.activity.login;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

/** Forgot password: phone, SMS code (findCode), new password (findPassword). */
public class forgetActivity extends BaseActivity implements View.OnClickListener {
    EditText etPhone;
    EditText fgCode;
    EditText fgPsw;
    Button btGetAuthCode;
    /**
     * Created once in initView, started only after a successful code request, and cancelled in
     * onDestroy.
     */
    private TimeCount time1;

    @Override
    public int intiLayout() {
        return R.layout.activity_forget;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("忘记密码");
        etPhone = findViewById(R.id.et_phone);
        fgCode = findViewById(R.id.fg_code);
        fgPsw = findViewById(R.id.fg_psw);
        btGetAuthCode = findViewById(R.id.bt_getAuthCode);
        btGetAuthCode.setOnClickListener(this);
        findViewById(R.id.comnit).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        // 60000 ms in 1000 ms steps: the first tick labels the button 60秒 and the next one 59秒.
        time1 = new TimeCount(60000, 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Read before the switch, so a back click reads it too.
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_getAuthCode:
                // Only the length is tested. Exactly 11 characters sends the request, while 10, 12
                // or an empty field gets the toast.
                if (phone.length() == 11) {
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("phone", phone);
                    send(params, false);
                } else {
                    toastLong("请输入正确的手机号码");
                }
                break;
            case R.id.comnit:
                // Empty fields are checked in the order phone, code, password, and the first empty
                // one stops the submit. The phone's length is not checked here.
                if (phone.equals("")) {
                    toastLong("请输入手机号");
                } else if (fgCode.getText().toString().equals("")) {
                    toastLong("请输入短信验证码");
                } else if (fgPsw.getText().toString().equals("")) {
                    toastLong("请输入新密码");
                } else {
                    SortedMap<String, Object> params = new TreeMap<>();
                    params.put("phone", phone);
                    // The SMS code travels under the key result.
                    params.put("result", fgCode.getText().toString());
                    params.put("password", fgPsw.getText().toString());
                    send(params, true);
                }
                break;
        }
    }

    /** Sends findPassword when reset is true, else findCode. */
    private void send(SortedMap<String, Object> params, final boolean reset) {
        String createTime = MyTimeUtils.getStringDate();
        TreeMap<String, Object> paramsAll = new TreeMap<>();
        paramsAll.put("createTime", createTime);
        GlobalParams.encrypt(params, paramsAll);
        // The sign is MD5 of createTime followed by the Gson JSON of params. The TreeMap keeps its
        // keys sorted, so a reset signs {"password":…,"phone":…,"result":…} in that order.
        paramsAll.put("sign", MD5.getMD5Str(createTime + new Gson().toJson(params)));
        new RxHttp<BaseResult>().send(reset ? ApiManager.getService().findPassword(paramsAll)
                        : ApiManager.getService().findCode(paramsAll),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        // Any response other than "0" shows the server's desc and leaves the timer
                        // idle, so the code button stays usable after a refused request.
                        if (!result.response.toString().equals("0")) {
                            toastLong(result.desc);
                        } else if (reset) {
                            toastLong("密码重置成功");
                            finish();
                        } else {
                            toastLong("验证码已发送成功，请注意查收！");
                            time1.start();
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
        // Cancelled here so that no tick or finish touches the button after the screen is gone.
        time1.cancel();
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label, clickability and the codebtm1 background once the 60 seconds run
            // out.
            btGetAuthCode.setText("获取验证码");
            btGetAuthCode.setClickable(true);
            btGetAuthCode.setBackgroundResource(R.drawable.codebtm1);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Re-applied on every tick. millisUntilFinished / 1000 truncates, so 59400 ms shows
            // 59秒.
            btGetAuthCode.setClickable(false);
            btGetAuthCode.setText(millisUntilFinished / 1000 + "秒");
            btGetAuthCode.setBackgroundResource(R.drawable.codebtm2);
        }
    }
}
