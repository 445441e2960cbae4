/*
 * Control runs from onClick to onActivityResult, then to upload and on to cert, each network step
 * going through the nested Reply subscriber. Reply calls ok only on a success code, so cert runs
 * only after the upload succeeded. picture is the only state shared between these steps, and
 * nothing is sent until it is set.
 */
package cyridex.com.cyridex.ui.activity.home;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The buyer's proof of payment for the trade in the extra row_id: pick a picture, upload it
 * (uploadPic), send its address (order_cert), then return a result to MydealListActivity.
 */
public class IssueOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that matches the picker's reply in onActivityResult to the intent started by
     * tapping im_phan.
     */
    private static final int PICK = 1;
    ImageView imPhan;
    /**
     * Content Uri of the chosen image. It stays null until a pick succeeds, and while it is null
     * tv_issue shows a toast instead of uploading.
     */
    private Uri picture;

    @Override
    public int intiLayout() {
        return R.layout.activity_issueorder;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("上传凭证");
        imPhan = findViewById(R.id.im_phan);
        imPhan.setOnClickListener(this);
        findViewById(R.id.tv_issue).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.im_phan:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK);
                break;
            case R.id.tv_issue:
                if (picture == null) {
                    toastLong("请选择凭证图片");
                } else {
                    upload();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a reply with no Uri, keeps any earlier picture.
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            picture = data.getData();
            imPhan.setImageURI(picture);
        }
    }

    private void upload() {
        byte[] bytes;
        // try-with-resources closes the stream even when reading fails. An unreadable Uri throws,
        // and the catch below shows a toast and sends nothing.
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream; the whole
            // image is held in memory.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            bytes = out.toByteArray();
        } catch (Exception e) {
            toastLong("图片读取失败");
            return;
        }
        Map<String, RequestBody> parts = new HashMap<>();
        // Retrofit puts the map key inside the part's quoted name, so this key yields name="file";
        // filename="proof.png" in the Content-Disposition.
        parts.put("file\"; filename=\"proof.png", RequestBody.create(MediaType.parse("image/*"), bytes));
        new RxHttp<BaseResult<String>>().send(ApiManager.getService().uploadPic(parts),
                new Reply<BaseResult<String>>() {
                    @Override
                    void ok(BaseResult<String> result) {
                        // The returned data is taken as the uploaded picture's address and passed
                        // to cert.
                        cert(result.data);
                    }
                });
    }

    private void cert(String pic) {
        String createTime = MyTimeUtils.getStringDate();
        // TreeMap keeps keys sorted, so the JSON used for the sign has a fixed key order: pic
        // comes before row_id.
        SortedMap<String, Object> params = new TreeMap<>();
        TreeMap<String, Object> paramsAll = new TreeMap<>();
        params.put("row_id", getIntent().getStringExtra("row_id"));
        params.put("pic", pic);
        paramsAll.put("createTime", createTime);
        GlobalParams.encrypt(params, paramsAll);
        // createTime is read once above because the same value goes into both the request and the
        // sign. Example: with createTime T, pic p and row_id r, the hashed text is T followed by
        // {"pic":"p","row_id":"r"}.
        paramsAll.put("sign", MD5.getMD5Str(createTime + new Gson().toJson(params)));
        new RxHttp<BaseResult>().send(ApiManager.getService().order_cert(paramsAll),
                new Reply<BaseResult>() {
                    @Override
                    void ok(BaseResult result) {
                        toastLong("上传成功");
                        // RESULT_OK tells the calling screen the proof was accepted; the empty
                        // Intent carries no data.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                });
    }

    /**
     * Both requests' replies: ok() on "0"; on "40000" the "no valid login" broadcast to MyReceiver,
     * as the other screens send it; otherwise desc as a toast.
     */
    @SuppressWarnings("rawtypes")
    private abstract class Reply<R extends BaseResult> extends Response<R> {
        Reply() {
            // Every request from this screen shows the loading dialog with an empty message.
            super(IssueOrderActivity.this, true, "");
        }

        abstract void ok(R result);

        @Override
        public void onNext(R result) {
            super.onNext(result);
            // response is compared through toString, so the reply code matches whether it is held
            // as a number or as text.
            if (result.response.toString().equals("0")) {
                ok(result);
            } else if (result.response.toString().equals("40000")) {
                Intent intent = new Intent("abargold");
                // The explicit component delivers the broadcast to MyReceiver alone.
                intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                sendBroadcast(intent);
            } else {
                // Any other code shows the server's desc as a toast and leaves the screen open, so
                // the user can try again.
                toastLong(result.desc);
            }
        }

        @Override
        public void onError(Throwable e) {
            // super dismisses the loading dialog; the failure itself is only logged, with no toast
            // to the user.
            super.onError(e);
            e.printStackTrace();
        }
    }
}
