/*
 * Shows a team screen: a header row filled from listtop, a tab row that picks level 0 or 1, and a
 * paged list of members from the friend_list service. initData wires the swipe refresh and a
 * LuRecyclerView around RecycleAdapter, then calls onRefresh, which resets the page and calls
 * sellerAdd(0). Reaching the end of the list calls sellerAdd(1) for the next page. sellerAdd signs
 * a request that carries page and level, and its reply either replaces or extends the adapter
 * rows. The adapter reads and writes activity state directly, and its tabs change level and call
 * onRefresh again.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.bean.friend_listbean;
import cyridex.com.cyridex.bean.friendteambean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.Base4Result;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.tool.ListBase3Adapter;
import cyridex.com.cyridex.tool.RoundAngleImageView;
import cyridex.com.cyridex.tool.SuperTwoViewHolder;
import cyridex.com.cyridex.tool.SuperViewHolder;
import cyridex.com.cyridex.tool.SuperViewfourHolder;
import cyridex.com.cyridex.utils.AppManager;
import cyridex.com.cyridex.utils.AppUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Subscription;

/**
 * Implementing OnRefreshListener lets the swipe gesture call onRefresh directly, the same entry
 * point used by initData and the tab clicks.
 */
public class teamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * The injected fields have no access modifier because the injector in this package assigns
     * them directly.
     */
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.tv_qiugou2)
    TextView tvQiugou2;
    @InjectView(R.id.tv_endchushou2)
    TextView tvEndchushou2;
    @InjectView(R.id.qiugouline2)
    ImageView qiugouline2;
    @InjectView(R.id.chushouline2)
    ImageView chushouline2;
    @InjectView(R.id.lltop)
    LinearLayout lltop;
    @InjectView(R.id.fl_vis)
    TextView flVis;
    @InjectView(R.id.lltop1)
    LinearLayout lltop1;
    @InjectView(R.id.lltop2)
    LinearLayout lltop2;
    /**
     * Page index sent as "page". onRefresh resets it to 0, and load-more raises it by one before
     * each request and takes it back when that request fails.
     */
    private int mCurrentCounter = 0;
    /**
     * Wraps recycleAdapter. Every reply path calls notifyDataSetChanged on this wrapper rather
     * than on the inner adapter.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * sellerAdd overwrites this on every call, so onRefresh can only cancel the most recent
     * request.
     */
    private Subscription listCall;
    RecycleAdapter recycleAdapter;
   /**
    * Sent as "level". The tab listeners in onBindItem3Holder set it to 0 or 1 just before calling
    * onRefresh.
    */
   int level=0;
    boolean isone=true;
    boolean istwo=false;
    /**
     * Registers the activity with AppManager and shows the commit frame as a header button. Its
     * text colour 0xffffb120 is the same opaque ARGB value the tabs use for their unselected text.
     */
    @Override
    public void initView() {
        AppManager.getAppManager().addActivity(this);
        commit.setVisibility(View.VISIBLE);
        tvCommiy.setText("详情");
        tvName.setText("我的团队");
        tvCommiy.setTextColor(0xffffb120);

    }

    /**
     * Both adapters must be attached before the final onRefresh, because the reply handlers call
     * recycleAdapter and mLuRecyclerViewAdapter without null checks.
     */
    @Override
    public void initData() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // Example: after page 0 has loaded, reaching the end raises the counter to 1 and appends
        // page 1. If that request fails, onError brings the counter back to 0.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                sellerAdd(1);
            }
        });
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        });

        onRefresh();
    }



    /**
     * Tab clicks also come here after changing level, so switching tabs reloads the new level from
     * page 0. Both refresh indicators are turned on before the request, and every reply or error
     * path turns them off again.
     */
    @Override
    public void onRefresh() {
        // A reply still on its way belongs to the list being replaced, so it is dropped.
        if (listCall != null) {
            listCall.unsubscribe();
        }
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);

    }

    /**
     * type 0 replaces the adapter rows and type 1 appends to them. The request reads
     * mCurrentCounter and level at call time, so callers set those first.
     */
    private void sellerAdd(int type) {
        String time = MyTimeUtils.getStringDate();
        // TreeMap keeps the keys sorted. The params JSON used in the sign therefore has a fixed
        // key order, whatever order the puts happen in.
        SortedMap<String, Object> header = new TreeMap<>();
        SortedMap<String, Object> params = new TreeMap<>();//请求参数提交实体
        params.put("page", mCurrentCounter);
        params.put("level", level);
        header.put("createTime", time);
        // The sign is computed after encrypt, so it covers params as they stand once encrypt
        // returns.
        GlobalParams.encrypt(params, header);
        //生成签名
        //签名规则：md5(createTime + params) 
        // The sign is the MD5 of the createTime string followed directly by the params JSON, with
        // no separator.
        header.put("sign", MD5.getMD5Str(time + new Gson().toJson(params)));
        listCall = new RxHttp<Base4Result<friend_listbean>>().send(ApiManager.getService().friend_list(header), new Response<Base4Result<friend_listbean>>(teamActivity.this, false, "") {
            @Override
            public void onNext(Base4Result<friend_listbean> baseResult) {
                super.onNext(baseResult);
                // response is compared through toString, so the match depends only on its text
                // form. "0" fills the rows, "40000" and "90000" only stop the indicators, and any
                // other value shows flVis.
                if (baseResult.response.toString().equals("0")) {
                    // Both fields hold only this reply. onBindItemHolder reads listtop, so the
                    // header row shows values from the most recent page, including load-more
                    // pages.
                    list = baseResult.data;
                    listtop = baseResult.data2;
                    if (type == 0) {
                        // flVis is decided only on a replacing load. An empty page shows it, and
                        // any row hides it.
                        if (list.size() == 0){
                            flVis.setVisibility(View.VISIBLE);
                        }else {
                            flVis.setVisibility(View.GONE);
                        }
                        recycleAdapter.clear();
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        // Appending leaves flVis as the first page set it.
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }
                } else if (baseResult.response.toString().equals("40000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    // Sends an explicit broadcast with action "abargold" to the MyReceiver
                    // component of this package. The rows on screen are left unchanged.
                    Intent intent = new Intent();
                    intent.setAction("abargold");
                    intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else if (baseResult.response.toString().equals("90000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    // Unlisted codes show flVis but keep the existing rows.
                    flVis.setVisibility(View.VISIBLE);
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (recyclerview != null) {
                    // A failed load-more keeps the rows shown and will ask for the same page again.
                    if (type == 0) {
                        flVis.setVisibility(View.VISIBLE);
                    } else {
                        mCurrentCounter--;
                    }
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }

            }


        });
    }

    /**
     * back closes the activity, and commit opens teamdetailActivity. Clicks on the two tab texts
     * reach this method through the injector but match no case.
     */
    @OnClick({R.id.back, R.id.commit, R.id.tv_endchushou2, R.id.tv_qiugou2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                startActivity(new Intent(teamActivity.this,teamdetailActivity.class));
                break;

        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_teamlayout;
    }

    /**
     * It is an inner class so it can read listtop and the pinned tab views, change level and call
     * onRefresh on the activity.
     */
    public class RecycleAdapter extends ListBase3Adapter<friend_listbean> {
        public RecycleAdapter(Context context) {
            super(context);
        }
        /**
         * Reassigned from getDataList() on every item bind, so it only mirrors the adapter's rows.
         */
        private List<friend_listbean> dataitem = new ArrayList<>();
        @Override
        public int getLayouttopId() {
            return R.layout.teamtop;
        }

        @Override
        public int getLayoutcenterId() {
            return R.layout.teamcenter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.teambottom;
        }

        /**
         * Until the first successful reply sets listtop, this row keeps whatever text its layout
         * defines.
         */
        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tv_tom = holder.getView(R.id.tv_tom_product);

            TextView tv_td = holder.getView(R.id.tv_td_product);
            TextView tv_th = holder.getView(R.id.tv_th_product);
            if (listtop!=null) {
                tv_tom.setText(listtop.getGroup_num());
                tv_td.setText(listtop.getFirst_total());
                tv_th.setText(listtop.getSecond_total());
            }
        }


        @Override
        public void onBindItem2Holder(SuperTwoViewHolder holder, final int position) {

            // Example: position 2 binds dataitem index 0, and position 5 binds index 3.
            dataitem = getDataList();

            TextView tv_name = holder.getView(R.id.tv_name);

            TextView tv_morry = holder.getView(R.id.tv_morry);

            TextView tv_issue = holder.getView(R.id.tv_issue);

            TextView tv_numzon = holder.getView(R.id.tv_numzon);

            TextView tv_danjia = holder.getView(R.id.tv_danjia);
            ImageView iv_true = holder.getView(R.id.tamim);
            RoundAngleImageView user_im = holder.getView(R.id.user_im);

            // the first two positions are the top and center rows
            tv_name.setText(dataitem.get(position - 2).getNickname());


            tv_issue.setText("每日生产：" + dataitem.get(position - 2).getProduct_num());

            tv_numzon.setText("直推人数：" + dataitem.get(position - 2).getFirst_num());

            tv_danjia.setText("团队：" + dataitem.get(position - 2).getSecond_num());

            // The avatar falls back to ct_13 when loading fails, while the second image has no
            // error image. Concatenating with "" turns any value, including null, into a String
            // before Glide loads it.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.ct_13)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(teamActivity.this).load("" + dataitem.get(position - 2).getLogo()).apply(options)
                    .into(user_im);
            RequestOptions options2 = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(teamActivity.this).load("" + dataitem.get(position - 2).getEngine_pic()).apply(options2)
                    .into(iv_true);

        }

        /**
         * Each bind stores this row's views in activity fields, and the listeners read those
         * fields when clicked. Each tab restyles both this row and the pinned copy in the activity
         * layout (lltop1, lltop2, tvQiugou2 and the rest), so the two bars stay in step.
         */
        @Override
        public void onBindItem3Holder(SuperViewfourHolder holder, final int position) {
            tv_start=holder.getView(R.id.tv_qiugou3);
            startline=holder.getView(R.id.qiugouline3);
            tv_endtxt=holder.getView(R.id.tv_endchushou3);
            end_line=holder.getView(R.id.chushouline3);
            ll2=holder.getView(R.id.ll2);
            ll1=holder.getView(R.id.ll1);
            // Selects the first tab: its text turns white with the line shown, the other goes
            // amber, the background moves to ll1 and lltop1, and level becomes 0.
            tv_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_start.setTextColor(Color.WHITE);
                    startline.setVisibility(View.VISIBLE);
                    tv_endtxt.setTextColor(0xffffb120);
                    end_line.setVisibility(View.GONE);

                    ll1.setBackgroundResource(R.mipmap.background_mairu);
                    ll2.setBackgroundResource(0);
                    lltop1.setBackgroundResource(R.mipmap.background_mairu);
                    lltop2.setBackgroundResource(0);

                    tvQiugou2.setTextColor(Color.WHITE);
                    qiugouline2.setVisibility(View.VISIBLE);
                    tvEndchushou2.setTextColor(0xffffb120);
                    chushouline2.setVisibility(View.GONE);
                    level=0;

                    onRefresh();
                }
            });
            // Selects the second tab: the background moves to ll2 and lltop2, its text turns
            // white, the other text goes amber, and level becomes 1. Both underline images stay
            // hidden here.
            tv_endtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    tv_endtxt.setTextColor(Color.WHITE);
                    end_line.setVisibility(View.GONE);
                    tv_start.setTextColor(0xffffb120);
                    startline.setVisibility(View.GONE);
                    ll2.setBackgroundResource(R.mipmap.background_mairu);
                    ll1.setBackgroundResource(0);

                    lltop2.setBackgroundResource(R.mipmap.background_mairu);
                    lltop1.setBackgroundResource(0);

                    tvEndchushou2.setTextColor(Color.WHITE);
                    chushouline2.setVisibility(View.GONE);
                    tvQiugou2.setTextColor(0xffffb120);
                    qiugouline2.setVisibility(View.GONE);
                    level=1;
                    onRefresh();

                }
            });
        }
    }
    /**
     * Hold the tab row's views from the most recent bind, and are read by that row's click
     * listeners.
     */
    LinearLayout ll1,ll2;
    TextView tv_start,tv_endtxt;
    ImageView startline,end_line;
    /**
     * Holds only the latest reply's page, while the adapter keeps the accumulated rows.
     */
    private List<friend_listbean> list = new ArrayList<>();
    private friendteambean listtop ;
    int TotalPage;

    int curitem = 0;

}
