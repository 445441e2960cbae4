/*
 * Shows an image fetched from the server together with an invitation code and a count, and lets
 * the user share that image or copy a server-supplied string. initData sends a signed request. On
 * success the response fills the image view and the two text views, and stores url and codeurl.
 * The share and copy actions read those two fields later. If the user taps before a successful
 * response, they act on empty strings.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BasedataResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.utils.AppManager;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

public class shartActivity extends BaseActivity {
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.Im_shatimg)
    ImageView ImShatimg;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.tv_yqcode)
    TextView tvYqcode;
    @InjectView(R.id.tv_numren)
    TextView tvNumren;
    @InjectView(R.id.comnit2)
    ImageView comnit2;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.commit)
    FrameLayout commit;
    /**
     * Image address taken from the response data. It is loaded into ImShatimg and read by
     * showShare and its per-platform callback.
     */
    private String url = "";
    /**
     * Copied to the clipboard by the comnit2 tap. It is set from data3 of a successful response.
     */
    private String codeurl = "";
    @InjectView(R.id.comnit)
    LinearLayout comnit;

    @Override
    public int intiLayout() {
        return R.layout.activity_shart;
    }

    @Override
    public void initView() {
        AppManager.getAppManager().addActivity(this);
    }


    @Override
    public void initData() {
        // Starts the request. The views and both string fields keep their initial values until it
        // succeeds.
        getshatim();
    }

    @OnClick({R.id.tv_commiy, R.id.back, R.id.comnit, R.id.comnit2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.comnit:
                //分享
                showShare();
                break;
            case R.id.comnit2:
                //复制
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); // 获取剪贴板管理器
                // Copies codeurl, which is still "" if no successful response has arrived yet.
                clip.setText(codeurl); // 复制
                toastLong("复制成功");
                break;
        }
    }

    /**
     * Builds a one-key share whose default image is url. The callback then adjusts the parameters
     * per platform just before each share.
     */
    private void showShare(){
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(url);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Platform names are compared case-insensitively. QQ gets its text and title
                // cleared, with both the title link and the image set to url. QZone gets text and
                // title cleared and only the image set. Any other platform keeps the defaults set
                // on oks.
                if (platform.getName().equalsIgnoreCase(QQ.NAME)) {
                    paramsToShare.setText(null);
                    paramsToShare.setTitle(null);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setImageUrl(url);
                } else if (platform.getName().equalsIgnoreCase(QZone.NAME)) {
                    paramsToShare.setText(null);
                    paramsToShare.setTitle(null);
                    paramsToShare.setImageUrl(url);
                }

            }
        });
        // 启动分享GUI
        oks.show(this);
    }


    private void getshatim() {
        // The same time string serves both as the createTime parameter and as the prefix of the
        // signature input, so both must come from this one value.
        String time = MyTimeUtils.getStringDate();
        SortedMap map = new TreeMap<>();
        TreeMap map2 = new TreeMap<>();
        map.put("createTime", time);
        // The signature below is computed from map2 after this call, so this step must come first.
        GlobalParams.encrypt(map2, map);
        // sign is the MD5 of the time followed by map2 serialized with Gson. Because map2 is a
        // TreeMap, its keys serialize in sorted order, which keeps the input stable. sign itself
        // is put only into map, not into map2.
        map.put("sign", MD5.getMD5Str(time + new Gson().toJson(map2)));
        new RxHttp<BasedataResult<String>>().send(ApiManager.getService().share(map), new Response<BasedataResult<String>>(shartActivity.this, false, "") {
            @Override
            public void onNext(BasedataResult<String> stringBasedataResult) {
                super.onNext(stringBasedataResult);
                // Code "0": loads the image with full disk caching, shows data2 as the code and
                // data4 inside the count text, and stores data3 for copying.
                if (stringBasedataResult.response.toString().equals("0")) {
                    url = stringBasedataResult.data;
                    RequestOptions requestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(shartActivity.this)
                            .load(url + "")
                            .apply(requestOptions)
                            .into(ImShatimg);
                    tvYqcode.setText(stringBasedataResult.data2);
                    tvNumren.setText("邀请实名:" + stringBasedataResult.data4 + "人");
                    codeurl = stringBasedataResult.data3;
                } else if (stringBasedataResult.response.toString().equals("40000")) {
                    Intent intent = new Intent();
                    intent.setAction("abargold");
                    intent.setComponent(new ComponentName("cyridex.com.cyridex",
                            "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                    shartActivity.this.sendBroadcast(intent);
                } else if (!stringBasedataResult.response.toString().equals("90000")) {
                    toastLong("" + stringBasedataResult.desc);
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling, the error is only printed. url and codeurl keep
                // whatever values they had.
                super.onError(e);
                e.printStackTrace();
            }
        });
    }

}
