/*
 * Shows a titled page whose HTML body is fetched from the server by a "type" key and rendered in a
 * WebView. initView reads "name" and "type" from the launching intent's extras. initData
 * configures the WebView and then calls geth5, so type must already be set when the request is
 * built. geth5 signs the request with an MD5 over createTime plus the JSON of the sorted business
 * parameters. The response code then chooses between rendering the content, sending a broadcast to
 * a receiver, or showing the server's message.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.bean.H5bean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.net.URL;
import java.util.SortedMap;
import java.util.TreeMap;

public class H5Activity extends BaseActivity {
    /**
     * name is the title written into tvName; type is the only business field sent to the server.
     */
    String name, type;
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.tv_context)
    WebView tvContext;

    @Override
    public void initView() {
        // getExtras() is null when the launching intent carried no extras, so callers must put
        // both "name" and "type", as MysettingActivity does with type "1".
        name = getIntent().getExtras().getString("name");
        type = getIntent().getExtras().getString("type");
        tvName.setText(name);
    }

    @Override
    public void initData() {
        WebSettings settings = tvContext.getSettings();
        // JavaScript and DOM storage are turned on so that scripts in the fetched HTML can run and
        // keep local storage.
        settings.setJavaScriptEnabled(true);
        tvContext.getSettings().setSavePassword(false);
        tvContext.setVerticalScrollBarEnabled(false);
        tvContext.setHorizontalScrollBarEnabled(false);
        tvContext.getSettings().setSupportZoom(true);
        // Wide viewport together with overview mode below makes the page open zoomed out to the
        // screen width.
        tvContext.getSettings().setUseWideViewPort(true);
        tvContext.getSettings().setDisplayZoomControls(false); // 隐藏webview缩放按钮
        tvContext.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕
        tvContext.getSettings().setLoadWithOverviewMode(true);
        tvContext.getSettings().setDomStorageEnabled(true);
        
        settings.setBuiltInZoomControls(true);// 设置支持缩放  
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置webviewclient 类
        tvContext.setWebViewClient(new WebViewClient());
        // Called after every setting above, so the loaded content is rendered with them.
        geth5();


    }

    @Override
    public int intiLayout() {
        return R.layout.activit_h5;
    }


    private void geth5() {
        String createTime = MyTimeUtils.getStringDate();
        // 封装一个map对象
        SortedMap<String, Object> parameters = new TreeMap<String, Object>();
        // resultParam holds the business fields and parameters holds the transport fields; TreeMap
        // keeps both key-sorted.
        SortedMap<String, Object> resultParam = new TreeMap<String, Object>();
        resultParam.put("type", type);
        parameters.put("createTime", createTime);

        // The signature below is computed from resultParam as it stands after this call.
        GlobalParams.encrypt(resultParam,parameters);
        // 对请求参数进行签名
        String sign = MD5.getMD5Str(createTime + new Gson().toJson(resultParam));
        parameters.put("sign", sign);
        new RxHttp<>().send(ApiManager.getService().wordget(parameters),
                new Response<BaseResult<H5bean>>(this, true,"") {
                    @Override
                    public void onNext(BaseResult<H5bean> result) {
                        super.onNext(result);
                        // On code 0 the HTML is loaded directly; the null base URL means relative
                        // links in the content have no page origin to resolve against.
                        if (result.response.toString().equals("0")) {
                            tvContext.loadDataWithBaseURL(null, result.data.getContent(), "text/html", "utf-8", null);
                        }else if(result.response.toString().equals("40000")){
                            Intent intent = new Intent();
                            intent.setAction("abarInfo");
                            intent.setComponent(new ComponentName(
                                    "cyridex.com.cyridex",
                                    "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
                        }else if(!result.response.toString().equals("90000")){
                            toastLong(result.desc+"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base Response handles the error first; the stack trace is only
                        // logged and the request is not retried.
                        super.onError(e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Downloads each image src synchronously with URL.openStream and returns a drawable sized to
     * its intrinsic dimensions, or null when the URL is malformed or the read throws.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            URL url;
            Drawable d;
            Log.i("RG", "source---?>>>" + source);
            try {
                url = new URL(source);
                Log.i("RG", "url---?>>>" + url);
                // openStream blocks on the network, so this getter must run off the main thread,
                // where Android rejects network access.
                d = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // A drawable with no bounds draws nothing; intrinsic width and height give it the
            // image's own size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            Log.i("RG", "url---?>>>" + url);
            return d;
        }
    };

    @OnClick(R.id.back)
    public void onViewClicked() {
        // The back view closes this screen and returns to the one that launched it.
        finish();
    }
}
