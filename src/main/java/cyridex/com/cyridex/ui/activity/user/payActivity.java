/*
 * Shows a payment screen where the user picks one of two options. For the first option it requests
 * a signed order string from the server and hands it to PayUtils, whose result comes back through
 * onpay. The flags istrue and istrue2 record which option is checked; onViewClicked keeps them
 * exclusive and swaps the check icons to match. onpay opens paysuccActivity on state "1" and
 * otherwise shows a failure toast.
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
import cyridex.com.cyridex.pay.PayUtils;
import cyridex.com.cyridex.pay.paytool;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

public class payActivity extends BaseActivity implements paytool {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.im_check1)
    ImageView imCheck1;
    @InjectView(R.id.alipay)
    RelativeLayout alipay;
    @InjectView(R.id.im_check2)
    ImageView imCheck2;
    @InjectView(R.id.wchatpay)
    RelativeLayout wchatpay;
    @InjectView(R.id.bt_tologon)
    Button btTologon;
    /**
     * Both false means nothing is selected. At most one is ever true, because each branch that
     * sets one flag clears the other.
     */
    boolean istrue=false;
    boolean istrue2=false;
    @Override
    public void initView() {
        tvName.setText("激活支付");
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activit_pay;
    }

    @OnClick({R.id.back, R.id.alipay, R.id.wchatpay, R.id.bt_tologon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.alipay:
                // Tapping the option that is already checked unchecks it and leaves nothing
                // selected. Otherwise it becomes the only selection; for example, istrue=false,
                // istrue2=true becomes istrue=true, istrue2=false.
                if (istrue){
                    imCheck1.setImageResource(R.mipmap.icon_unselected);
                    istrue=false;
                }else {
                    imCheck1.setImageResource(R.mipmap.icon_selected);
                    imCheck2.setImageResource(R.mipmap.icon_unselected);
                    istrue=true;
                    istrue2=false;
                }
                break;
            case R.id.wchatpay:
                if (istrue2){
                    imCheck2.setImageResource(R.mipmap.icon_unselected);
                    istrue2=false;
                }else {
                    imCheck2.setImageResource(R.mipmap.icon_selected);
                    imCheck1.setImageResource(R.mipmap.icon_unselected);
                    istrue2=true;
                    istrue=false;
                }
                break;
            // Only the first option starts a server request. The second only shows a toast, and
            // with no selection the user is prompted to choose.
            case R.id.bt_tologon:
                if (istrue){
                    getpay();
                }else {
                    if (istrue2){
                        toastLong("微信支付");
                    }else {
                        toastLong("请选择支付方式");
                    }
                }
                break;
        }
    }

    private void getpay() {
        String createTime = MyTimeUtils.getStringDate();

        SortedMap<String, Object> valuemap = new TreeMap<String, Object>();
        // encrypt is a TreeMap, so Gson writes its entries in sorted key order, and the same
        // content always yields the same signed JSON.
        TreeMap<String, Object> encrypt = new TreeMap<String, Object>();
        valuemap.put("createTime", createTime);

        // The signature below is computed after this call, so whatever it places in encrypt
        // becomes part of the signed input.
        GlobalParams.encrypt(encrypt, valuemap);
        // sign is added to valuemap only after signing, so it is not part of its own input. The
        // MD5 covers createTime followed directly by the JSON of encrypt.
        valuemap.put("sign",MD5.getMD5Str(createTime +new Gson().toJson(encrypt)));

        new RxHttp<BaseResult<String>>().send(ApiManager.getService().ali_pay(valuemap), new Response<BaseResult<String>>(this, true, "") {

            @Override
            public void onNext(BaseResult<String> stringBaseResult) {
                super.onNext(stringBaseResult);
                // response is compared as a string with "0", and any other value shows desc as a
                // toast. response must be non-null, because toString is called on it.
                if (stringBaseResult.response.toString().equals("0")) {

                // This activity is passed both as the context and as the paytool receiver, so the
                // payment outcome arrives in onpay below.
                new PayUtils().payV2(payActivity.this,stringBaseResult.data,payActivity.this,"1");



                } else
                    toastLong(stringBaseResult.desc);
            }

            @Override
            public void onError(Throwable e) {
                // The Response base handling runs first, and only then is the stack trace printed.
                super.onError(e);
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onpay(String state) {
        // Only "1" counts as success. state must be non-null, since equals is called on it.
        if (state.equals("1")){
            Intent intent = new Intent(payActivity.this, paysuccActivity.class);
startActivity(intent);
            // finish removes the payment screen, so pressing back on the success screen does not
            // lead back to it.
            finish();
        }else {
            toastLong("支付失败");
        }
    }
}
