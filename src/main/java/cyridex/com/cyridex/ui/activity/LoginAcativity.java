/*
 * Login screen with two modes, chosen by the field type: 1 is account and password, 2 is phone and
 * SMS code. onViewClicked validates the input and calls one of four request builders. Each builder
 * fills a sorted params map and a paramsAll map holding createTime, runs GlobalParams.encrypt,
 * adds a sign made from createTime plus the JSON of params, and sends the request through RxHttp.
 * A successful login stores the returned user fields in the abarInfo preferences, broadcasts, and
 * opens MainActivity. TimeCount locks the code button for sixty seconds after an SMS code is sent,
 * and both the back view and the back key return mode 2 to mode 1.
 */
package cyridex.com.cyridex.ui.activity;

import cyridex.com.cyridex.MainActivity;
import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.bean.userbean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.ui.activity.login.forgetActivity;
import cyridex.com.cyridex.utils.ClearEditText;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

public class LoginAcativity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.et_phone)
    ClearEditText etPhone;
    @InjectView(R.id.rled1)
    RelativeLayout rled1;
    @InjectView(R.id.fg_code)
    EditText fgCode;
    @InjectView(R.id.bt_getAuthCode)
    Button btGetAuthCode;
    @InjectView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @InjectView(R.id.fg_psw)
    EditText fgPsw;
    @InjectView(R.id.rl_account)
    RelativeLayout rlAccount;
    @InjectView(R.id.comnit)
    Button comnit;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.tv_nocode)
    TextView tvNocode;
    @InjectView(R.id.tvview1)
    TextView tvview1;
    @InjectView(R.id.tvview2)
    TextView tvview2;
    @InjectView(R.id.tvview_yuy)
    TextView tvviewYuy;
    @InjectView(R.id.ll_yuy)
    LinearLayout llYuy;
    /**
     * Sixty-second countdown for the SMS button: created in initView, started only after a
     * successful SMS code request, and cancelled in onDestroy.
     */
    private TimeCount time1;
    /**
     * Login mode: 1 shows the account row (rlAccount) and 2 shows the phone/code row (rlPhone). It
     * picks which request comnit sends and what back does.
     */
    public int type = 1;
    /**
     * Set only when a login succeeds, and then to the abarInfo preferences file.
     */
    private SharedPreferences sp;
    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Total of 60000 ms with a 1000 ms interval, so onTick runs about once a second for one
        // minute.
        time1 = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.back, R.id.bt_getAuthCode, R.id.tv_code, R.id.tv_nocode, R.id.comnit,R.id.tvview_yuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // In mode 1, back leaves the screen: it broadcasts homettype, starts MainActivity
                // and finishes. In mode 2 it restores the mode-1 layout instead.
                if (type==1){
                    sendBroadcast(new Intent("homettype"));
                    Intent intent = new Intent(LoginAcativity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    // This reset clears both etPhone and fgPsw and undoes every visibility change
                    // made by the tv_code case.
                    type = 1;
                    etPhone.setText("");
                    fgPsw.setText("");
                    rlPhone.setVisibility(View.GONE);
                    rlAccount.setVisibility(View.VISIBLE);
                    llYuy.setVisibility(View.GONE);
                    tvNocode.setVisibility(View.VISIBLE);
                    tvview2.setVisibility(View.VISIBLE);
                    tvview1.setVisibility(View.GONE);
                    tvCode.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.bt_getAuthCode:
                // Accepts only exactly 11 characters; the length check already excludes empty
                // text, so a 10-character entry also gets the toast. No digit check is made.
                if (!etPhone.getText().toString().equals("")&&etPhone.getText().toString().length()==11){
                    setcode(etPhone.getText().toString());
                }else{
                    toastLong("请输入正确的手机号码");
                }

                break;
            case R.id.tv_code:
                // Switching to code login clears etPhone but leaves the fgPsw and fgCode text in
                // place.
                type = 2;
                etPhone.setText("");
                rlPhone.setVisibility(View.VISIBLE);
                rlAccount.setVisibility(View.GONE);
                tvNocode.setVisibility(View.GONE);
                tvview2.setVisibility(View.GONE);
                tvCode.setVisibility(View.GONE);
                llYuy.setVisibility(View.VISIBLE);
                tvview1.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_nocode:
                startActivity(new Intent(LoginAcativity.this, forgetActivity.class));
                break;
            case R.id.comnit:
                // Mode 1 needs etPhone and fgPsw non-empty, and mode 2 needs etPhone and fgCode.
                // The phone is checked first, so with both fields empty only the account or phone
                // prompt shows. Here no length check is made on etPhone.
                if (type == 1) {
                    if (!etPhone.getText().toString().equals("")) {
                        if (!fgPsw.getText().toString().equals("")) {
                            Login();
                        } else {
                            toastLong("请输入密码");
                        }
                    } else {
                        toastLong("请输入账号");
                    }
                } else {
                    if (!etPhone.getText().toString().equals("")) {
                        if (!fgCode.getText().toString().equals("")) {
                            CodeLogin();
                        } else {
                            toastLong("请输入短信验证码");
                        }
                    } else {
                        toastLong("请输入手机号");
                    }
                }
                break;
            case R.id.tvview_yuy:
                // Uses the same 11-character rule as bt_getAuthCode, but a successful voice
                // request does not start the countdown.
                if (!etPhone.getText().toString().equals("")&&etPhone.getText().toString().length()==11){
                    setyuyucode(etPhone.getText().toString());
                }else{
                    toastLong("请输入正确的手机号码");
                }


                break;
        }
    }


    /**
     * Password login: sends phone and password to the login endpoint, then on success stores the
     * user and moves to MainActivity.
     */
    private void Login() {
        String createTime = MyTimeUtils.getStringDate();

        // params is a TreeMap, so Gson writes whatever keys it holds in sorted key order, giving
        // the signed text a stable layout.
        SortedMap<String, Object> params =
                new TreeMap();
        TreeMap<String, Object> paramsAll =
                new TreeMap();

        params.put("phone", etPhone.getText().toString());
        params.put("password", fgPsw.getText().toString());

        // The same createTime value goes into paramsAll and prefixes the signed text, so it is
        // read once above and reused in both places.
        paramsAll.put("createTime", createTime);
        // Runs before the sign is built, so the sign covers params as they stand after this call.
        GlobalParams.encrypt(params, paramsAll);


        // The signed text is createTime followed directly by the JSON of params; its MD5.getMD5Str
        // result is stored in paramsAll under sign.
        String src =
                createTime + new Gson().toJson(params);
        paramsAll.put("sign", MD5.getMD5Str(src));
        new RxHttp().send(ApiManager.getService().login(paramsAll),
                new Response<BaseResult<userbean>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<userbean> result) {
                        super.onNext(result);
                        // Success means the response's string form is 0; any other value shows
                        // desc, and + "" turns a null desc into the text null.
                        if (result.response.toString().equals("0")) {
                            sp=getSharedPreferences("abarInfo", Context.MODE_PRIVATE);
                            // Each key gets its own edit and synchronous commit, so the four
                            // values are written in four separate commits.
                            sp.edit().putString("id",result.data.getId()).commit();
                            sp.edit().putString("appuser_id",result.data.getAppuser_id()).commit();
                            sp.edit().putString("token",result.data.getToken()).commit();
                            sp.edit().putString("phone",result.data.getPhone()).commit();
                            // Broadcasts pullview and homettype before opening MainActivity and
                            // closing this screen.
                            sendBroadcast(new Intent("pullview"));
                            sendBroadcast(new Intent("homettype"));
                            startActivity(new Intent(LoginAcativity.this, MainActivity.class));
                            toastLong("登录成功");
                            finish();
                        } else {
                            toastLong(result.desc + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();

                    }
                });
    }

    /**
     * SMS-code login: the same build and sign steps as Login, but params carry the code under
     * result and the request goes to loginF. Success handling is identical.
     */
    private void CodeLogin() {
        String createTime = MyTimeUtils.getStringDate();

        SortedMap<String, Object> params =
                new TreeMap();
        TreeMap<String, Object> paramsAll =
                new TreeMap();

        params.put("phone", etPhone.getText().toString());
        params.put("result", fgCode.getText().toString());

        paramsAll.put("createTime", createTime);
        GlobalParams.encrypt(params, paramsAll);


        String src =
                createTime + new Gson().toJson(params);
        paramsAll.put("sign", MD5.getMD5Str(src));
        new RxHttp().send(ApiManager.getService().loginF(paramsAll),
                new Response<BaseResult<userbean>>(this, true, "") {
                    @Override
                    public void onNext(BaseResult<userbean> result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            sp=getSharedPreferences("abarInfo", Context.MODE_PRIVATE);
                            sp.edit().putString("id",result.data.getId()).commit();
                            sp.edit().putString("appuser_id",result.data.getAppuser_id()).commit();
                            sp.edit().putString("token",result.data.getToken()).commit();
                            sp.edit().putString("phone",result.data.getPhone()).commit();
                            sendBroadcast(new Intent("pullview"));
                            sendBroadcast(new Intent("homettype"));
                            startActivity(new Intent(LoginAcativity.this, MainActivity.class));
                            toastLong("登录成功");
                            finish();
                        } else {
                            toastLong(result.desc + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();

                    }
                });
    }

    /**
     * Requests an SMS code through vcode; params holds only phone, so the signed text is
     * createTime plus that one-key JSON.
     */
    private void setcode(String phone) {
        String createTime = MyTimeUtils.getStringDate();

        SortedMap<String, Object> params =
                new TreeMap();
        TreeMap<String, Object> paramsAll =
                new TreeMap();

        params.put("phone", phone);

        paramsAll.put("createTime", createTime);
        GlobalParams.encrypt(params, paramsAll);


        String src =
                createTime + new Gson().toJson(params);
        paramsAll.put("sign", MD5.getMD5Str(src));
        new RxHttp().send(ApiManager.getService().vcode(paramsAll),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            toastLong("验证码已发送成功，请注意查收！");
                            // The countdown starts only after the server reports success, so a
                            // failed request leaves the button clickable.
                            time1.start();
                        } else {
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
        // Stops the countdown so onTick and onFinish no longer touch btGetAuthCode after
        // destruction; relies on initView having created time1.
        time1.cancel();
        super.onDestroy();
    }

    /**
     * Inner class so its callbacks can reach btGetAuthCode: onTick locks and greys the button, and
     * onFinish restores its label, colour and background.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btGetAuthCode.setText("获取验证码");
            // Restores the clickability that onTick removed.
            btGetAuthCode.setClickable(true);
            btGetAuthCode.setTextColor(0xFFFF6501);
            btGetAuthCode.setBackgroundResource(R.drawable.codebtm1);

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btGetAuthCode.setClickable(false);
            // Integer division truncates, e.g. 45500 ms left shows 45秒; setClickable(false) is
            // repeated on every tick.
            btGetAuthCode.setText(millisUntilFinished / 1000 + "秒");
            btGetAuthCode.setTextColor(0xFF666666);
            btGetAuthCode.setBackgroundResource(R.drawable.codebtm2);
        }
    }

    /**
     * Requests a voice code through getCode, with the same params, createTime and sign layout as
     * setcode; success only shows a toast.
     */
    private void setyuyucode(String phone) {
        String createTime = MyTimeUtils.getStringDate();

        SortedMap<String, Object> params =
                new TreeMap();
        TreeMap<String, Object> paramsAll =
                new TreeMap();

        params.put("phone", phone);

        paramsAll.put("createTime", createTime);
        GlobalParams.encrypt(params, paramsAll);


        String src =
                createTime + new Gson().toJson(params);
        paramsAll.put("sign", MD5.getMD5Str(src));
        new RxHttp().send(ApiManager.getService().getCode(paramsAll),
                new Response<BaseResult>(this, true, "") {
                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            toastLong("语音验证码发送成功，请注意接听！");

                        } else {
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
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key falls through to the default handling
        // below.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In mode 2 the key is consumed and the mode-1 layout restored; this path clears
                // etPhone but leaves fgPsw as it is.
                if (type!=1) {
                    type = 1;
                    etPhone.setText("");
                    rlPhone.setVisibility(View.GONE);
                    rlAccount.setVisibility(View.VISIBLE);
                    llYuy.setVisibility(View.GONE);
                    tvNocode.setVisibility(View.VISIBLE);
                    tvview2.setVisibility(View.VISIBLE);
                    tvview1.setVisibility(View.GONE);
                    tvCode.setVisibility(View.VISIBLE);
                    return true;
                }
                else {
                    // In mode 1 the screen is left the same way as with the back view, and the key
                    // is still passed to the default handler after finish.
                    sendBroadcast(new Intent("homettype"));
                    Intent intent = new Intent(LoginAcativity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    return super.onKeyUp(keyCode, event);
                }
        }
        return super.onKeyUp(keyCode, event);
    }
}
