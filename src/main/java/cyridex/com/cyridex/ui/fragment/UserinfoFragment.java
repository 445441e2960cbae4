/*
 * Shows the user's profile screen and sends its entries to other screens. On each resume it checks
 * the token in the "abarInfo" preferences and, when one is present, schedules a signed profile
 * request; a success reply sets the avatar, id, gold balance and whether the activation entry
 * shows. Clicks on the eight bound entries arrive in onViewClicked, which starts an activity,
 * opens a guide popup or launches a group-join link. The handler, the request subscription and the
 * lazily built popup are fields that these callbacks share.
 */
package cyridex.com.cyridex.ui.fragment;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseFragment;
import cyridex.com.cyridex.bean.userinfobean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.tool.RoundAngleImageView;
import cyridex.com.cyridex.ui.activity.home.MydealListActivity;
import cyridex.com.cyridex.ui.activity.user.MysettingActivity;
import cyridex.com.cyridex.ui.activity.user.payActivity;
import cyridex.com.cyridex.ui.activity.user.renzhengActivty;
import cyridex.com.cyridex.ui.activity.user.shartActivity;
import cyridex.com.cyridex.ui.activity.user.teamActivity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

import rx.Subscription;

/**
 * 用户
 */
public class UserinfoFragment extends BaseFragment {

    @InjectView(R.id.user_im)
    RoundAngleImageView userIm;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_id)
    TextView tvId;
    @InjectView(R.id.tv_numprice)
    TextView tvNumprice;
    @InjectView(R.id.user_shiming)
    RelativeLayout userShiming;
    @InjectView(R.id.user_shart)
    RelativeLayout userShart;
    @InjectView(R.id.user_tem)
    RelativeLayout userTem;
    @InjectView(R.id.user_qq)
    RelativeLayout userQq;
    @InjectView(R.id.user_xinshou)
    RelativeLayout userXinshou;
    @InjectView(R.id.user_setting)
    RelativeLayout userSetting;
    @InjectView(R.id.tv_jihuo)
    TextView tvJihuo;
    @InjectView(R.id.user_myorder)
    RelativeLayout userMyorder;
    /**
     * Read again on every onResume before the token check.
     */
    private SharedPreferences sp;
    /**
     * Built on the first showPopupsettingWindow call and reused on later calls, together with its
     * inflated view and close button.
     */
    private PopupWindow popupmesssettingWindow;
    private View settingwindos;
    private TextView tv_context;
    private ImageView colse;
    private ImageView Im_missnie;
    private Button bt_colse;
    /**
     * Holds the last successful profile reply; it stays null until a request succeeds.
     */
    userinfobean info;
    /**
     * A no-argument Handler posts to the looper of the thread that constructs the fragment, and
     * the delayed profile request runs there.
     */
    private Handler handler = new Handler();
    /**
     * Stored so onPause can unsubscribe a request that is still running; it is null until the
     * first request is sent.
     */
    private Subscription profileCall;

    @Override
    protected int intiLayout() {
        return R.layout.fragment_we;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        sp = getActivity().getSharedPreferences("abarInfo",getActivity().MODE_PRIVATE);
        // The profile is fetched only when a non-empty "token" is stored in "abarInfo", and it is
        // fetched again on every resume so the shown balance and status refresh. The request runs
        // 1000 ms after the resume; onPause drops it, and its reply, when the user leaves first.
        if(!(sp.getString("token","")==null||sp.getString("token","").equals(""))){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getuserinfo();
                }
            },1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending runnable and message on this handler, including a
        // delayed profile request that has not started.
        handler.removeCallbacksAndMessages(null);
        if (profileCall != null) {
            profileCall.unsubscribe();
        }
    }

    @Override
    protected void initData() {

    }
    private void getuserinfo() {
        // 获取数据
        String createTime = MyTimeUtils.getStringDate();
        // Both maps are TreeMaps, so they iterate in sorted key order and the JSON produced from
        // tmap has a stable key order.
        SortedMap<String, Object> map = new TreeMap<>();
        TreeMap<String, Object> tmap = new TreeMap<>();
        map.put("createTime", createTime);

        // The sign below is computed over whatever GlobalParams.encrypt leaves in tmap, so this
        // call must come before the sign is made.
        GlobalParams.encrypt(tmap, map);

        // The signed input is createTime followed by tmap as JSON; for example, if tmap held
        // {"a":1}, the input would be createTime + "{\"a\":1}".
        String md5Sign = MD5.getMD5Str(createTime + new Gson().toJson(tmap));

        // The sign is added only after it is computed, so it is never part of its own input.
        map.put("sign", md5Sign);

        profileCall = new RxHttp<BaseResult<userinfobean>>().send(ApiManager.getService()
                .getuser(map), new Response<BaseResult<userinfobean>>(getActivity(), false, "") {
            @Override
            public void onNext(BaseResult<userinfobean> userinfobeanBaseResult) {
                super.onNext(userinfobeanBaseResult);
                // A response code of "0" is handled as success; each code is compared as a string
                // through toString.
                if (userinfobeanBaseResult.response.toString().equals("0")) {
                    // 请求成功
                    info = userinfobeanBaseResult.data;

                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.ct_13)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // DiskCacheStrategy.ALL caches the image on disk, and ct_13 is shown when the
                    // load fails.
                    Glide.with(getActivity()).load("" + info.getLogo()).apply(options).into(userIm);
                    tvId.setText("代号:"+info.getId());
                    tvNumprice.setText(info.getGold());
                    // Only status "2" hides the activation entry that opens payActivity; any other
                    // status shows it.
                    if (info.getStatus().equals("2")){
                        tvJihuo.setVisibility(View.GONE);
                    }else {
                        tvJihuo.setVisibility(View.VISIBLE);
                    }

                } else if (userinfobeanBaseResult.response.toString().equals("40000")) {
                    // For code "40000" an explicit broadcast with action "abargold" is sent to
                    // MyReceiver in this package, and the profile views are left unchanged.
                    Intent intent = new Intent();
                    intent.setAction("abargold");
                    intent.setComponent(new ComponentName("cyridex.com.cyridex","cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                    getActivity().sendBroadcast(intent);
                } else if (userinfobeanBaseResult.response.toString().equals("90000")) {

                } else {
                    // Any other code shows the reply's desc as a long toast.
                    toastLong("" + userinfobeanBaseResult.desc);
                }

            }

            @Override
            public void onError(Throwable e) {
                // After super.onError, the error is only printed; the views keep their last
                // values.
                super.onError(e);
                e.printStackTrace();
            }
        });
    }
    @OnClick({R.id.user_shiming, R.id.user_xinshou, R.id.user_setting, R.id.tv_jihuo, R.id.user_shart, R.id.user_tem, R.id.user_qq, R.id.user_myorder})
    public void onViewClicked(View view) {
        // Ids that match no case are ignored, so each id in the annotation above needs its own
        // case.
        switch (view.getId()) {
            case R.id.user_shiming:
                startActivity(new Intent(getActivity(),renzhengActivty.class));
                break;
            case R.id.user_xinshou:
                // The anchor view only supplies the window to attach to, since the popup is
                // centered with zero offsets.
                showPopupsettingWindow(userXinshou);
                break;
            case R.id.user_setting:
                startActivity(new Intent(getActivity(),MysettingActivity.class));
                break;
            case R.id.tv_jihuo:
                startActivity(new Intent(getActivity(),payActivity.class));
                break;
            case R.id.user_shart:
                startActivity(new Intent(getActivity(),shartActivity.class));
                break;
            case R.id.user_tem:
                startActivity(new Intent(getActivity(),teamActivity.class));
                break;
            case R.id.user_qq:
                // The boolean result is ignored, so a failed launch shows the user nothing.
                joinQQGroup("IMoJjcHYx4tOc1X0Z9qN5T5RQ93IJYEd");
                break;
            case R.id.user_myorder:
                startActivity(new Intent(getActivity(),MydealListActivity.class));
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    public void callPhone(String phonenum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phonenum));
        startActivity(intent);
    }

    /****************
     *
     * 发起添加群流程。调用 joinQQGroup(key) 即可发起手Q客户端申请加群
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to a query value that is already percent-encoded, so it must not
        // contain characters that need encoding.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws when no installed app handles this URI scheme; the catch turns that
        // into a false result.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }
    // 新手引导弹窗
    @SuppressLint("WrongConstant")
    public void showPopupsettingWindow(View view) {

        if (popupmesssettingWindow == null) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root drops the layout's own root parameters; the window's
            // MATCH_PARENT sizes set its size.
            settingwindos = layoutInflater.inflate(R.layout.tosminssine2, null);
            colse = settingwindos.findViewById(R.id.colse);
            popupmesssettingWindow = new PopupWindow(settingwindos, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The close listener is set again on every call, replacing the previous one, and it only
        // dismisses the cached window.
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupmesssettingWindow.dismiss();
            }
        });
        // 设置非PopupWindow区域可触摸
        popupmesssettingWindow.setFocusable(false);
        // 设置软键盘模式
        popupmesssettingWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupmesssettingWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupmesssettingWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown in the center of the anchor's window with no offset.
        popupmesssettingWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }
}
