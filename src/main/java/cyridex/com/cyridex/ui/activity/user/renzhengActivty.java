/*
 * Screen where the user enters a real name, ID number, bank card number, bank name, WeChat and
 * Alipay accounts and submits them, or sees them read-only once the server reports them finished.
 * initData creates a 60-second countdown, opens the abarInfo preferences and loads the user's
 * record, and the reply decides whether the fields are filled and locked or left editable with a
 * submit button. Clicks arrive in onViewClicked, which closes the screen, asks the server to send
 * a code, or checks the inputs and submits them. Each of the three requests builds sorted maps
 * with createTime and sign, and each reply is dispatched on its response code.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.bean.userinfobean;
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
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

public class renzhengActivty extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.comnit2)
    Button comnit2;
    @InjectView(R.id.user_sfzname)
    TextView userSfzname;
    @InjectView(R.id.ed_user_sfzname)
    EditText edUserSfzname;
    @InjectView(R.id.user_sfzname2)
    TextView userSfzname2;
    @InjectView(R.id.ed_user_sfzname2)
    EditText edUserSfzname2;
    @InjectView(R.id.user_sfzname3)
    TextView userSfzname3;
    @InjectView(R.id.ed_user_sfzname3)
    EditText edUserSfzname3;
    @InjectView(R.id.user_sfzname4)
    TextView userSfzname4;
    @InjectView(R.id.ed_user_sfzname4)
    EditText edUserSfzname4;
    @InjectView(R.id.user_sfzname5)
    TextView userSfzname5;
    @InjectView(R.id.ed_user_sfzname5)
    EditText edUserSfzname5;
    @InjectView(R.id.user_sfzname6)
    TextView userSfzname6;
    @InjectView(R.id.ed_user_sfzname6)
    EditText edUserSfzname6;
    @InjectView(R.id.user_sfzphone)
    TextView userSfzphone;
    @InjectView(R.id.ed_user_sfzphone)
    TextView edUserSfzphone;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.fg_code)
    EditText fgCode;
    @InjectView(R.id.bt_getAuthCode)
    Button btGetAuthCode;
    @InjectView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @InjectView(R.id.user_sfzcode)
    TextView userSfzcode;
    @InjectView(R.id.switch1)
    Switch switch1;
    /**
     * Holds the last user record from a successful getuserinfo reply and stays null until then.
     */
    userinfobean info;
    /**
     * Created in initData and cancelled in onDestroy, so onDestroy relies on initData having run.
     */
    private TimeCount time1;
    /**
     * Preferences named abarInfo; only the phone key is read, with an empty string as the default.
     */
    private SharedPreferences sp;

    @Override
    public void initView() {
        // tvName must already be injected when this runs. The title text means real-name
        // authentication.
        tvName.setText("实名认证");
        AppManager.getAppManager().addActivity(this);

    }

    @Override
    public void initData() {
        // A total of 60000 ms with a tick every 1000 ms counts the button down in whole seconds
        // for about a minute.
        time1 = new TimeCount(60000, 1000);
        sp = getSharedPreferences("abarInfo", MODE_PRIVATE);
        // sp must be set before this call because the not-finished branch of the reply reads it.
        getuserinfo();

    }

    /**
     * The ViewInjector listeners also route these three ids here, and the switch picks the action
     * by view id.
     */
    @OnClick({R.id.back, R.id.bt_getAuthCode, R.id.comnit2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_getAuthCode:
                setcode();
                break;
            case R.id.comnit2:
                // Checks the six inputs in the order name, ID number, card number, bank name,
                // WeChat, Alipay, and shows a toast for the first empty one. Only an exact empty
                // string fails, so a field holding spaces passes. For example, a filled name and
                // an empty ID field show the ID prompt, and no request is sent.
                if (!edUserSfzname.getText().toString().equals("")) {

                    if (!edUserSfzname2.getText().toString().equals("")) {
                        if (!edUserSfzname3.getText().toString().equals("")) {
                            if (!edUserSfzname4.getText().toString().equals("")) {
                                if (!edUserSfzname5.getText().toString().equals("")) {
                                    if (!edUserSfzname6.getText().toString().equals("")) {
                                        // Reached only when all six inputs are non-empty.
                                        finishto();
                                    } else {
                                        toastLong("请输入支付宝账号");
                                    }
                                } else {
                                    toastLong("请输入微信账号");
                                }
                            } else {
                                toastLong("请输入银行名称");
                            }
                        } else {
                            toastLong("请输入银行卡号");
                        }
                    } else {
                        toastLong("请输入身份证号");
                    }
                } else {
                    toastLong("请输入真实姓名");
                }
                break;
        }
    }

    /**
     * Submits the six inputs plus the saved phone number. The only caller shown is the comnit2
     * branch, which has already checked the inputs.
     */
    public void finishto() {
        String date = MyTimeUtils.getStringDate();
        // TreeMap keeps its keys sorted, so Gson serializes map in alphabetical key order and the
        // sign depends only on the values, not on the order of the put calls.
        SortedMap<String, Object> queryInfoDto = new TreeMap<>();
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        map.put("alipay_no", edUserSfzname6.getText().toString());
        map.put("bank_name", edUserSfzname4.getText().toString());
        map.put("bank_no", edUserSfzname3.getText().toString());
        // bank_phone comes from the saved preference and not from edUserSfzphone, which only
        // displays a value.
        map.put("bank_phone", sp.getString("phone", ""));
        map.put("card_id", edUserSfzname2.getText().toString());
        map.put("truename", edUserSfzname.getText().toString());
        map.put("wechat_no", edUserSfzname5.getText().toString());

        queryInfoDto.put("createTime", date);
        GlobalParams.encrypt(map, queryInfoDto);
        // sign is computed from the createTime string immediately followed by the JSON of map, and
        // is added after encrypt returns.
        queryInfoDto.put("sign", MD5.getMD5Str(date + new Gson().toJson(map)));
        new RxHttp<BaseResult>().send(ApiManager.getService().finish(queryInfoDto), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);

                // response is compared as text: 0 is success, 40000 sends the abargold broadcast,
                // 90000 triggers nothing in this handler, and any other code shows desc.
                if (baseResult.response.toString().equals("0")) {
                    toastLong("恭喜您，验证通过");
                    // The screen closes only after a 0 reply, so any other reply leaves the inputs
                    // in place for another try.
                    finish();

                } else if (baseResult.response.toString().equals("40000")) {
                    Intent intent = new Intent();
                    intent.setAction("abargold");
                    // The explicit component sends the broadcast to MyReceiver in this package,
                    // not to every receiver for the action.
                    intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (baseResult.response.toString().equals("90000")) {

                } else {
                    toastLong(baseResult.desc);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base handling, the stack trace is printed, and this handler shows no
                // toast.
                e.printStackTrace();
            }
        });

    }

    /**
     * Fetches the current user's record with an empty map, so Gson yields "{}" and sign is
     * computed over the date followed by "{}".
     */
    private void getuserinfo() {
        String date = MyTimeUtils.getStringDate();
        SortedMap<String, Object> queryInfoDto = new TreeMap<>();
        SortedMap<String, Object> map = new TreeMap<String, Object>();
        queryInfoDto.put("createTime", date);
        GlobalParams.encrypt(map, queryInfoDto);
        queryInfoDto.put("sign", MD5.getMD5Str(date + new Gson().toJson(map)));
        new RxHttp<BaseResult<userinfobean>>().send(ApiManager.getService().getuser(queryInfoDto), new Response<BaseResult<userinfobean>>(this, false, "") {
            @Override
            public void onNext(BaseResult<userinfobean> baseResult) {
                super.onNext(baseResult);

                if (baseResult.response.toString().equals("0")) {

                    info = baseResult.data;
                    // A finish value of 1 fills all seven fields from the record and locks the six
                    // inputs. Any other value leaves the inputs editable and shows the submit
                    // button.
                    if (info.getFinish() == 1) {
                        edUserSfzname.setText(info.getTruename());
                        edUserSfzname2.setText(info.getCard_id());
                        edUserSfzname3.setText(info.getBank_no());
                        edUserSfzname4.setText(info.getBank_name());
                        edUserSfzname5.setText(info.getWechat_no());
                        edUserSfzname6.setText(info.getAlipay_no());
                        edUserSfzphone.setText(info.getBank_phone());
                        // Disabling the field, removing its focus and clearing its key listener
                        // together stop both taps and typing on it.
                        edUserSfzname.setEnabled(false);
                        edUserSfzname.setFocusable(false);
                        edUserSfzname.setKeyListener(null);
                        edUserSfzname2.setEnabled(false);
                        edUserSfzname2.setFocusable(false);
                        edUserSfzname2.setKeyListener(null);
                        edUserSfzname3.setEnabled(false);
                        edUserSfzname3.setFocusable(false);
                        edUserSfzname3.setKeyListener(null);
                        edUserSfzname4.setEnabled(false);
                        edUserSfzname4.setFocusable(false);
                        edUserSfzname4.setKeyListener(null);
                        edUserSfzname5.setEnabled(false);
                        edUserSfzname5.setFocusable(false);
                        edUserSfzname5.setKeyListener(null);
                        edUserSfzname6.setEnabled(false);
                        edUserSfzname6.setFocusable(false);
                        edUserSfzname6.setKeyListener(null);
                        // With comnit2 hidden, locked data cannot be submitted again from this
                        // screen.
                        comnit2.setVisibility(View.GONE);
                        rlPhone.setVisibility(View.GONE);
                    } else {
                        // Shows the saved phone number when the record is not finished; finishto
                        // sends the same saved value.
                        edUserSfzphone.setText(sp.getString("phone", ""));
                        comnit2.setVisibility(View.VISIBLE);
                        // rlPhone is hidden in both branches, so this method never shows that row.
                        rlPhone.setVisibility(View.GONE);
                    }

                } else if (baseResult.response.toString().equals("40000")) {
                    Intent intent = new Intent();
                    intent.setAction("abargold");
                    intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (baseResult.response.toString().equals("90000")) {

                } else {
                    // Appending "" passes the text null to toastLong when desc is null, instead of
                    // a null reference.
                    toastLong(baseResult.desc + "");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate requires the layout to be set by then, or findRequiredView
        // throws.
        ButterKnife.inject(this);
    }

    /**
     * Asks the server to send a code. The map is empty, so sign is built from the date and "{}",
     * as in getuserinfo.
     */
    private void setcode() {
        String date = MyTimeUtils.getStringDate();
        SortedMap<String, Object> queryInfoDto = new TreeMap<>();
        SortedMap<String, Object> map = new TreeMap<String, Object>();

        queryInfoDto.put("createTime", date);
        GlobalParams.encrypt(map, queryInfoDto);
        queryInfoDto.put("sign", MD5.getMD5Str(date + new Gson().toJson(map)));
        new RxHttp<BaseResult>().send(ApiManager.getService().certCode(queryInfoDto), new Response<BaseResult>(this, true, "") {
            @Override
            public void onNext(BaseResult baseResult) {
                super.onNext(baseResult);

                if (baseResult.response.toString().equals("0")) {
                    toastLong("验证码已发送成功，请注意查收！");
                    // The countdown starts only on a 0 reply, so a failed request leaves the
                    // button clickable.
                    time1.start();
                } else if (baseResult.response.toString().equals("40000")) {
                    Intent intent = new Intent();
                    intent.setAction("abargold");
                    intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (baseResult.response.toString().equals("90000")) {
                } else {
                    toastLong(baseResult.desc);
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
    public int intiLayout() {
        // Layout resource for this screen; every id bound in the ViewInjector must exist in it.
        return R.layout.activity_renzheng;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise update
        // btGetAuthCode after the screen is destroyed.
        time1.cancel();
        super.onDestroy();
    }

    /**
     * Inner class so it can reach btGetAuthCode. While it runs, the button is unclickable and
     * shows the remaining seconds; when it finishes, the button's label, text color and background
     * are restored.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            btGetAuthCode.setText("获取验证码");
            // Makes the button clickable again so another code can be requested.
            btGetAuthCode.setClickable(true);
            btGetAuthCode.setTextColor(0xFFff6501);
            btGetAuthCode.setBackgroundResource(R.drawable.codebtm1);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            btGetAuthCode.setClickable(false);
            // Integer division truncates: 59400 ms left shows 59 followed by 秒.
            btGetAuthCode.setText(millisUntilFinished / 1000 + "秒");
            btGetAuthCode.setTextColor(0xFF666666);
            btGetAuthCode.setBackgroundResource(R.drawable.codebtm2);
        }
    }
}
