/*
 * Hosts a four-tab screen whose bottom rows swap fragments inside fl_container, sends a signed
 * version check at start, and may show an optional or forced update dialog. initData loads the
 * "abarInfo" preferences and the fragment manager, shows tab 0, then calls getVcode. onViewClicked
 * and both broadcast receivers recolor the tab bar and go through setTabSelection, which creates
 * each fragment once and reuses it. Tabs 1 to 3 open only when a non-empty "token" is stored;
 * otherwise LoginAcativity starts. The receivers registered in initView are unregistered in
 * onDestroy, and a second back press within 2000 ms exits through AppManager.
 */
package cyridex.com.cyridex;

import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.bean.versionbean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.ui.activity.LoginAcativity;
import cyridex.com.cyridex.ui.fragment.DealFragment;
import cyridex.com.cyridex.ui.fragment.EngineFragment;
import cyridex.com.cyridex.ui.fragment.HomeFragment;
import cyridex.com.cyridex.ui.fragment.UserinfoFragment;
import cyridex.com.cyridex.utils.AppManager;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

public class MainActivity extends BaseActivity {
    /**
     * These fields are assigned by MainActivity$$ViewInjector.inject, which needs them non-private
     * and needs each id present in activity_main.
     */
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    @InjectView(R.id.iv_home)
    ImageView ivHome;
    @InjectView(R.id.tv_home)
    TextView tvHome;
    @InjectView(R.id.ll_home)
    LinearLayout llHome;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.tv_msg)
    TextView tvMsg;
    @InjectView(R.id.ll_msg)
    LinearLayout llMsg;
    @InjectView(R.id.iv_fax)
    ImageView ivFax;
    @InjectView(R.id.tv_fax)
    TextView tvFax;
    @InjectView(R.id.ll_fax)
    LinearLayout llFax;
    @InjectView(R.id.iv_my)
    ImageView ivMy;
    @InjectView(R.id.tv_dianpu)
    TextView tvDianpu;
    @InjectView(R.id.ll_my)
    LinearLayout llMy;
    @InjectView(R.id.Im_missnie)
    ImageView ImMissnie;
    /**
     * Assigned in initData; setTabSelection dereferences it, so no tab can be selected before
     * that.
     */
    private FragmentManager fragmentManager;
    /**
     * Each fragment stays null until its tab is first chosen; after that it is kept and only
     * hidden or shown. crystalFragment holds the DealFragment used for index 2.
     */
    HomeFragment homeFragment;
    DealFragment crystalFragment;
    EngineFragment engineFragment;
    UserinfoFragment userinfoFragment;
    /**
     * Filled by getVcode from the package's versionName; it keeps its earlier value if that lookup
     * throws.
     */
    public String VERSION_NO;
    @Override
    public void initView() {
        // Both receivers registered here are unregistered in onDestroy. Unregistering a receiver
        // that was never registered throws IllegalArgumentException, so this must run for every
        // instance that reaches onDestroy.
        AppManager.getAppManager().addActivity(this);
        registerBoradcastReceiver();
        registerBoradcastReceiver2();

    }
    private SharedPreferences sp;
    @Override
    public void initData() {
        // sp must be set before any tab row is tapped, because onViewClicked reads the token from
        // it.
        sp = getSharedPreferences("abarInfo",
                Context.MODE_PRIVATE);
        fragmentManager = getSupportFragmentManager();
        // Tab 0 needs no token, so it is shown without checking login state.
        setTabSelection(0);

        // Starts the asynchronous version check; any update dialog appears later, from onNext.
        getVcode();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }
    /**
     * Hides every fragment created so far, then adds the chosen one on first use or shows the kept
     * instance, all in one transaction. Example: selecting 2 after 0 hides homeFragment and adds a
     * new DealFragment; selecting 0 again hides that one and shows homeFragment. An index outside
     * 0 to 3 leaves every fragment hidden.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_container, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (engineFragment == null) {
                    engineFragment = new EngineFragment();
                    transaction.add(R.id.fl_container, engineFragment);
                } else {
                    transaction.show(engineFragment);
                }
                break;
            case 2:
                if (crystalFragment == null) {
                    crystalFragment = new DealFragment();
                    transaction.add(R.id.fl_container, crystalFragment);
                } else {
                    transaction.show(crystalFragment);
                }
                break;
            case 3:
                if (userinfoFragment == null) {
                    userinfoFragment = new UserinfoFragment();
                    transaction.add(R.id.fl_container, userinfoFragment);
                } else {
                    transaction.show(userinfoFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state was
        // saved, for example when a broadcast arrives in the background. commit would throw
        // IllegalStateException there; the cost is that the change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }
    /**
     * Null fields are skipped because hide needs a fragment that was already added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (userinfoFragment != null) {
            transaction.hide(userinfoFragment);
        }
        if (engineFragment != null) {
            transaction.hide(engineFragment);
        }
        if (crystalFragment != null) {
            transaction.hide(crystalFragment);
        }
    }

    /**
     * Also reached through the injector's listeners on the four rows. The tapped row's text turns
     * 0xffffc861 and the others 0xffBBBBBB, and the icons are swapped to match, before the
     * fragment switch.
     */
    @OnClick({R.id.ll_home, R.id.ll_msg, R.id.ll_fax, R.id.ll_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                ivHome.setImageResource(R.mipmap.icon_home2);
                ivMsg.setImageResource(R.mipmap.icon_engine2);
                ivFax.setImageResource(R.mipmap.icon_crystal);
                ivMy.setImageResource(R.mipmap.icon_mine);

                tvHome.setTextColor(0xffffc861);
                tvMsg.setTextColor(0xffBBBBBB);
                tvFax.setTextColor(0xffBBBBBB);
                tvDianpu.setTextColor(0xffBBBBBB);
                setTabSelection(0);
                break;
            case R.id.ll_msg:
                // getString returns the "" default when no token is stored, so an empty token
                // counts as logged out. In that case the tab bar is left as it was and
                // LoginAcativity opens with the extra type "0".
                if (sp.getString("token", "")!=null&&!sp.getString("token", "").equals("")){
                    ivHome.setImageResource(R.mipmap.icon_home);
                    ivMsg.setImageResource(R.mipmap.icon_engine);
                    ivFax.setImageResource(R.mipmap.icon_crystal);
                    ivMy.setImageResource(R.mipmap.icon_mine);

                    tvHome.setTextColor(0xffBBBBBB);
                    tvMsg.setTextColor(0xffffc861);
                    tvFax.setTextColor(0xffBBBBBB);
                    tvDianpu.setTextColor(0xffBBBBBB);
                    setTabSelection(1);
                }else {

                    Intent intent=new Intent(MainActivity.this, LoginAcativity.class);
                    intent.putExtra("type","0");
                    startActivity(intent);

                }

                break;
            case R.id.ll_fax:
                if (sp.getString("token", "")!=null&&!sp.getString("token", "").equals("")){
                    ivHome.setImageResource(R.mipmap.icon_home);
                    ivMsg.setImageResource(R.mipmap.icon_engine2);
                    ivFax.setImageResource(R.mipmap.icon_crystal_selected3);
                    ivMy.setImageResource(R.mipmap.icon_mine);


                    tvHome.setTextColor(0xffBBBBBB);
                    tvMsg.setTextColor(0xffBBBBBB);
                    tvFax.setTextColor(0xffffc861);
                    tvDianpu.setTextColor(0xffBBBBBB);
                    setTabSelection(2);
                }else {

                    Intent intent=new Intent(MainActivity.this, LoginAcativity.class);
                    intent.putExtra("type","0");
                    startActivity(intent);
                }



                break;
            case R.id.ll_my:
                if (sp.getString("token", "")!=null&&!sp.getString("token", "").equals("")){
                    ivHome.setImageResource(R.mipmap.icon_home);
                    ivMsg.setImageResource(R.mipmap.icon_engine2);
                    ivFax.setImageResource(R.mipmap.icon_crystal);
                    ivMy.setImageResource(R.mipmap.icon_mine_selected2);


                    tvHome.setTextColor(0xffBBBBBB);
                    tvMsg.setTextColor(0xffBBBBBB);
                    tvFax.setTextColor(0xffBBBBBB);
                    tvDianpu.setTextColor(0xffffc861);
                    setTabSelection(3);
                }else {

                    Intent intent=new Intent(MainActivity.this, LoginAcativity.class);
                    intent.putExtra("type","0");
                    startActivity(intent);
                }



                break;
        }
    }
    /**
     * Runs on a "noLogin" broadcast and returns to tab 0. It uses the text colors 0xffff6501 and
     * 0xff878787, which differ from the ones onViewClicked uses. Delivery is on the main thread,
     * so touching views here is allowed.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //这里可以根据接受的广播动作来执行相应的操作

            ivHome.setImageResource(R.mipmap.icon_home2);
            ivMsg.setImageResource(R.mipmap.icon_engine2);
            ivFax.setImageResource(R.mipmap.icon_crystal);
            ivMy.setImageResource(R.mipmap.icon_mine);

            tvHome.setTextColor(0xffff6501);
            tvMsg.setTextColor(0xff878787);
            tvFax.setTextColor(0xff878787);
            tvDianpu.setTextColor(0xff878787);
            setTabSelection(0);




        }
    };
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("noLogin");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
    /**
     * Sends the version check. Both maps are TreeMaps, so their keys serialize in sorted order.
     * parameters holds platform "1" and version_no and goes through GlobalParams.encrypt together
     * with map. sign is MD5.getMD5Str over times followed by the JSON of parameters as it stands
     * after encrypt, so the same times string must appear in createTime and in the signed text.
     */
    private void  getVcode(){
        try {
            VERSION_NO=getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String times= MyTimeUtils.getStringDate();

        SortedMap<String, Object> map = new TreeMap<String, Object>();
        SortedMap<String, Object> parameters = new TreeMap<String, Object>();
        parameters.put("platform","1");
        parameters.put("version_no",VERSION_NO);
        map.put("createTime", times);
        GlobalParams.encrypt(parameters, map);
        map.put("sign", MD5.getMD5Str(times + new Gson().toJson(parameters)));
        new RxHttp<BaseResult<versionbean>>()
                .send(ApiManager.getService().app_version(map), new Response<BaseResult<versionbean>>(this,false,"") {
                    @Override
                    public void onNext(BaseResult<versionbean> versionbeanBaseResult) {
                        super.onNext(versionbeanBaseResult);

                        // The dialog shows only when response, verify and news are all "0". A
                        // modify of "0" gives the optional dialog (type 0); any other value gives
                        // the forced one (type 1), for example modify "1" hides the cancel button
                        // and blocks the back key.
                        if (versionbeanBaseResult.response.toString().equals("0")&&versionbeanBaseResult.data.getVerify().equals("0")&&versionbeanBaseResult.data.getNews().equals("0")){

                            if (versionbeanBaseResult.data.getModify().equals("0")){
                                commit(0,versionbeanBaseResult.data.getUrl(),versionbeanBaseResult.data.getIntro());
                            }else {
                                commit(1,versionbeanBaseResult.data.getUrl(),versionbeanBaseResult.data.getIntro());
                            }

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
     * Used only for forced updates. It consumes the first back-key event (repeat count 0) so back
     * doesn't close the dialog; every other key returns false and gets default handling.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {

                return true;
            } else {
                return false; // 默认返回 false
            }
        }
    };

    /**
     * Builds the update dialog from ipd_layout_hint, with the intro text padded by spaces on both
     * sides, and touching outside never closes it. Type 0 shows a cancel button that dismisses the
     * dialog; any other type hides that button and installs keylistener. The confirm button opens
     * url with ACTION_VIEW and does not dismiss the dialog, so a forced dialog is still up when
     * the user comes back.
     */
    public void commit(final int type, final String url, String commit){

        // 自定义Dialog
        final Dialog dl = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        View view = inflater.inflate(R.layout.ipd_layout_hint, null);
        final TextView    commit_button = view.findViewById(R.id.commit);//确定
        TextView    quxiao = view.findViewById(R.id.quxiao);//取消
        TextView   tv_message = view.findViewById(R.id.tv_message);

        tv_message.setText("              "+ commit+"              ");
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(view);
        if (type==0){//0表示不需要强制更新
            quxiao.setVisibility(View.VISIBLE);
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dl.dismiss();
                }
            });

        }else {//1表示需要强制更新
            quxiao.setVisibility(View.GONE);
            dl.setOnKeyListener(keylistener);
        }


        dl.show();
        commit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setData(Uri.parse(url));//Url 就是你要打开的网址
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);

            }
        });

    }



    /**
     * Reads versionName from this app's own PackageInfo; the NameNotFoundException declared by
     * getPackageInfo is passed on to getVcode's catch.
     */
    private String getVersionName() throws Exception{
        return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    }
    /**
     * Does the same reset to tab 0 as mBroadcastReceiver, but for the "homettype" action instead
     * of "noLogin".
     */
    private BroadcastReceiver mBroadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //这里可以根据接受的广播动作来执行相应的操作

            ivHome.setImageResource(R.mipmap.icon_home2);
            ivMsg.setImageResource(R.mipmap.icon_engine2);
            ivFax.setImageResource(R.mipmap.icon_crystal);
            ivMy.setImageResource(R.mipmap.icon_mine);

            tvHome.setTextColor(0xffff6501);
            tvMsg.setTextColor(0xff878787);
            tvFax.setTextColor(0xff878787);
            tvDianpu.setTextColor(0xff878787);

            setTabSelection(0);




        }
    };
    public void registerBoradcastReceiver2() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("homettype");
        //注册广播
        registerReceiver(mBroadcastReceiver2, myIntentFilter);
    }
    /**
     * Unregisters both receivers registered in initView, so they no longer hold this activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册广播
        unregisterReceiver(mBroadcastReceiver2);
        unregisterReceiver(mBroadcastReceiver);
    }
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always more than 2000 ms later.
     */
    private long oldBackTime;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms
            // (1500 ≤ 2000) exits; one at 12500 ms (2500) shows the toast again.
            if (System.currentTimeMillis() - this.oldBackTime > 2000) {
                this.oldBackTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            // After handling back this returns false, and super.onKeyUp is not called for the back
            // key.
            return false;

        }
        return super.onKeyUp(keyCode, event);
    }

}
