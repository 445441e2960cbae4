/*
 * Shows a paged list of items with a swipe-to-refresh spinner, a load-more footer, a gallery row
 * and a two-tab switch. onRefresh cancels any pending request, resets the page to 0 and calls
 * sellerAdd(0). The load-more listener advances the page and calls sellerAdd(1). sellerAdd signs
 * the page and tab parameters and sends them through ApiManager's listMy; a reply with response
 * "0" replaces or appends the adapter's rows and stores data2 for the gallery. The tab choice
 * lives in typeflag, which both the tab pair in the lltop bar and the pair inside the list's
 * center row set before refreshing, each keeping the other pair's colors in step.
 */
package cyridex.com.cyridex.ui.activity.engine;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.bean.engineViewsbean;
import cyridex.com.cyridex.bean.listMybean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.Base2Result;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.tool.ListBase3Adapter;
import cyridex.com.cyridex.tool.SuperTwoViewHolder;
import cyridex.com.cyridex.tool.SuperViewHolder;
import cyridex.com.cyridex.tool.SuperViewfourHolder;
import cyridex.com.cyridex.utils.AppManager;
import cyridex.com.cyridex.utils.AppUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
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
 * Implements the swipe layout's refresh callback itself, so a pull-down gesture calls onRefresh
 * directly, the same method used at start-up and on tab changes.
 */
public class MyengineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are reassigned by RecycleAdapter each time a row is bound, so they hold the
     * views of the last row bound.
     */
    LinearLayout llGalleryOuter;
    ViewPager vp_gallery_vp;
    ImageView startline;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.rigster)
    FrameLayout rigster;
    /**
     * Zero-based page number sent as "page" with each request.
     */
    private int mCurrentCounter = 0;
    @InjectView(R.id.lltop)
    LinearLayout lltop;
    @InjectView(R.id.tv_qiugou2)
    TextView tvQiugou2;
    @InjectView(R.id.tv_endchushou2)
    TextView tvEndchushou2;
    @InjectView(R.id.qiugouline2)
    ImageView qiugouline2;
    @InjectView(R.id.chushouline2)
    ImageView chushouline2;
    /**
     * recycleAdapter holds the data rows; mLuRecyclerViewAdapter wraps it and is the adapter the
     * list view, item clicks and notifyDataSetChanged go through.
     */
    RecycleAdapter recycleAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Subscription of the latest request, kept so onRefresh can unsubscribe from it.
     */
    private Subscription listCall;
    /**
     * Selected tab, 0 or 1, sent as "type" with each page request.
     */
    int typeflag = 0;
    /**
     * Tab views from the list's center row, set in onBindItem3Holder; they stay null until that
     * row has been bound.
     */
    TextView tv_start;
    TextView tv_endtxt;
    ImageView end_line;
    int TotalPage;
    private SharedPreferences sp;
    @Override
    public void initView() {
    // Registers with AppManager; the rigster button is hidden because onViewClicked does nothing
    // for it.
    AppManager.getAppManager().addActivity(this);
        tvName.setText("我的工具");
        rigster.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        if (swipeRefreshLayout != null) {
            // Lowers the spinner's start position by 48 dp, converted to pixels for this screen's
            // density.
            swipeRefreshLayout.setProgressViewOffset(false, 0,AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);

        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        recycleAdapter = new RecycleAdapter(this);
        // The list gets the wrapping adapter; rows are still added through recycleAdapter, and
        // changes are announced on the wrapper.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);

        //设置底部加载颜色
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise , R.color.colorAccentBAI);
        //设置底部加载文字提示
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves to the next page before the request; a failed request takes it
                // back, and onRefresh sets it back to 0.
                mCurrentCounter++;
                        sellerAdd(1);


            }
        });

        // Shows the lltop bar, whose tabs mirror those in the center row, as soon as the first
        // visible position is 1 or more, that is once row 0 has scrolled past the top; back at row
        // 0 it is hidden again.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

              LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
              int position=  layoutManager.findFirstVisibleItemPosition();
             if(position>=1)
             {
                 lltop.setVisibility(View.VISIBLE);
             } else
                 lltop.setVisibility(View.GONE);
            }
        });
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 and 1 are not data rows: position p maps to data index p - 2, so a
                // tap on position 2 opens the first item and taps on 0 or 1 do nothing.
                if (position > 1) {
                    Intent intent = new Intent(MyengineActivity.this, MyenginedetailActivity.class);
                    intent.putExtra("engine_no", recycleAdapter.getDataList().get(position - 2).getEngine_no());
                    intent.putExtra("engine_prc", recycleAdapter.getDataList().get(position - 2).getLogo());
                    // engine_time is useTime followed by unit, joined with +, and engine_prc
                    // carries the logo value.
                    intent.putExtra("engine_time", recycleAdapter.getDataList().get(position - 2).getUseTime() + recycleAdapter.getDataList().get(position - 2).getUnit());

                    startActivity(intent);

                }
            }
        });

        // Loads the first page right away, after every listener is in place.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A reply still on its way belongs to the list being replaced, so it is dropped.
        if (listCall != null) {
            listCall.unsubscribe();
        }
        mCurrentCounter = 0;

        // Both spinners are switched on here; each branch of onNext, and onError while
        // recyclerview is set, switches them off through refreshComplete and setRefreshing(false).
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);

        sellerAdd(0);
    }
    /**
     * type 0 replaces the list with the reply and type 1 appends it; the page sent is whatever
     * mCurrentCounter holds at the call, so callers set it first.
     */
    private void sellerAdd(final  int type) {
        sp = getSharedPreferences("abarInfo", MODE_PRIVATE);
        // The same timestamp goes into createTime and into the sign, so both parts of the request
        // carry one time.
        String datetime= MyTimeUtils.getStringDate();
        // TreeMaps keep keys sorted, so Gson writes parameter in a fixed order, for example
        // {"page":0,"type":1} for the first page of tab 1.
        SortedMap<String, Object> myparameter = new TreeMap<>();
        SortedMap<String, Object> parameter = new TreeMap<>();
        parameter.put("page", mCurrentCounter);
        parameter.put("type", typeflag);
        myparameter.put("createTime", datetime);
        GlobalParams.encrypt(parameter,myparameter);
        // sign is the MD5 of the timestamp text followed by that JSON, taken from parameter as it
        // stands after GlobalParams.encrypt returns, and it is added to myparameter, the map
        // actually sent.
        myparameter.put("sign", MD5.getMD5Str(datetime+new Gson().toJson(parameter)));
        // The Response is built with this activity, false and an empty string; its super calls run
        // first in both callbacks.
        listCall = new RxHttp<Base2Result<listMybean>>().send(ApiManager.getService().listMy(myparameter),
                new Response<Base2Result<listMybean>>(this, false, "") {
                    @Override
                    public void onNext(Base2Result<listMybean> result) {
                        super.onNext(result);
                        // Only response "0" touches the rows; list and listtop take the reply's
                        // data and data2, and listtop feeds the gallery's MyAdapter the next time
                        // a gallery row is bound.
                        if (result.response.toString().equals("0")) {
                            list = result.data;
                            listtop = result.data2;
                            if (type == 0) {
                                // Clearing before addAll means a refresh shows only the returned
                                // page, with no rows left from the other tab.
                                recycleAdapter.clear();
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                recycleAdapter.addAll(list);
                               recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }

                        }else{
                            // For "90000" the rows stay as they were and only the loading state
                            // ends.
                            if(result.response.toString().equals("90000")){
                               recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }else if(result.response.toString().equals("40000")){
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                                //*****广播跳出
                                Intent intent=new Intent();
                                intent.setAction("abargold");
                                intent.setComponent(new ComponentName("cyridex.com.cyridex","cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                                sendBroadcast(intent);
                            }else{
                                // Any other code shows result.desc; appending "" turns a null desc
                                // into the text null instead of passing null.
                                toastLong(result.desc + "");
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // When recyclerview is already unset, all of this cleanup is skipped.
                        if (recyclerview != null) {
                            if (type != 0) {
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
     * Rows and gallery items of the latest "0" reply; any other reply or an error leaves both as
     * they were.
     */
    private List<listMybean> list = new ArrayList<>();
    private List<engineViewsbean> listtop = new ArrayList<>();

    /**
     * Supplies three layouts to ListBase3Adapter and fills them in three bind methods; the data
     * rows come from getDataList, offset by two positions.
     */
    public class RecycleAdapter extends ListBase3Adapter<listMybean> {

        public static final int TYPE_TOP_IMAGE = 0;
        public static final int TYPE_BOTTON_IMAGE = 1;
        private List<listMybean> dataitem = new ArrayList<>();
        private Context context;

        public RecycleAdapter(Context context) {
            super(context);
            this.context=context;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Each bind gives the ViewPager a new MyAdapter, so the gallery reads listtop as it is
            // at bind time, starts at page 0 and keeps up to 2 pages on each side alive.
            vp_gallery_vp = holder.getView(R.id.vp_gallery_vp);
            llGalleryOuter = holder.getView(R.id.ll_gallery_outer);
            vp_gallery_vp.setAdapter(new MyAdapter());
            vp_gallery_vp.setOffscreenPageLimit(2);
            vp_gallery_vp.setCurrentItem(0);
            //ViewPager 事件传递
            llGalleryOuter.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning the pager's result means the outer layout consumes the touch
                    // whenever the pager handled it.
                    return vp_gallery_vp.dispatchTouchEvent(event);
                }
            });
        }

        @Override
        public void onBindItem2Holder(SuperTwoViewHolder holder, int position) {
            // position is the adapter position, so position - 2 gives the data index, e.g.
            // position 3 shows the second item; the logo loads through Glide with full disk
            // caching, and prefixing "" turns a null logo into the text null.
            dataitem=getDataList();
            TextView tv_starttime = holder.getView(R.id.tv_starttime);
            TextView tv_unit = holder.getView(R.id.tv_unit);
            TextView tv_endtime = holder.getView(R.id.tv_endttime);
            TextView tv_enginename = holder.getView(R.id.tv_enginename);
            ImageView im_logo=holder.getView(R.id.im_itemmlogo);
            tv_starttime.setText(dataitem.get(position-2).getUseTime());
            tv_unit.setText(dataitem.get(position-2).getUnit());
            tv_endtime.setText("+"+dataitem.get(position-2).getTotalGold());
            tv_enginename.setText(dataitem.get(position-2).getEngine_no());
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(MyengineActivity.this).load(""+dataitem.get(position-2).getLogo()).apply(options).into(im_logo);
        }

        @Override
        public void onBindItem3Holder(SuperViewfourHolder holder, int position) {
            // These fields outlive the bind so onViewClicked can restyle them from the lltop tabs.
            tv_start = holder.getView(R.id.tv_qiugou3);
            startline = holder.getView(R.id.qiugouline3);
            tv_endtxt = holder.getView(R.id.tv_endchushou3);
            end_line = holder.getView(R.id.chushouline3);

            // Both tab pairs are restyled together, with the selected text in 0xffffb120 and its
            // underline visible and the other in 0xff999999 with its underline gone; then typeflag
            // 0 is stored and the list reloads from page 0.
            tv_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_start.setTextColor(0xffffb120);
                    startline.setVisibility(View.VISIBLE);
                    tv_endtxt.setTextColor(0xff999999);
                    end_line.setVisibility(View.GONE);
                    tvQiugou2.setTextColor(0xffffb120);
                    qiugouline2.setVisibility(View.VISIBLE);
                    tvEndchushou2.setTextColor(0xff999999);
                    chushouline2.setVisibility(View.GONE);
                    typeflag = 0;
                    onRefresh();
                }
            });

            // Mirrors the first tab: it selects type 1 and restyles both pairs the other way
            // round.
            tv_endtxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tv_endtxt.setTextColor(0xffffb120);
                    end_line.setVisibility(View.VISIBLE);
                    tv_start.setTextColor(0xff999999);
                    startline.setVisibility(View.GONE);
                    tvEndchushou2.setTextColor(0xffffb120);
                    chushouline2.setVisibility(View.VISIBLE);
                    tvQiugou2.setTextColor(0xff999999);
                    qiugouline2.setVisibility(View.GONE);
                    typeflag = 1;
                    onRefresh();
                }
            });
        }

        /**
         * Each of these returns one of the three layout ids ListBase3Adapter asks for.
         */
        @Override
        public int getLayoutId() {
            return R.layout.activity_engineitem;
        }

        @Override
        public int getLayoutcenterId() {
            return R.layout.activity_centerengineitem;
        }

        @Override
        public int getLayouttopId() {
            return R.layout.myengti;
        }
    }

    /**
     * Builds one page per listtop entry from myenginegallery_item; the page view itself is the key
     * returned from instantiateItem, which is why isViewFromObject compares by identity and
     * destroyItem casts the key back to a View.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            return listtop.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View view = LayoutInflater.from(MyengineActivity.this).inflate(R.layout.myenginegallery_item, container, false);
            TextView title = view.findViewById(R.id.tv_tilte);
            TextView daily = view.findViewById(R.id.tv_canlian);
            TextView day = view.findViewById(R.id.tv_day);
            TextView num = view.findViewById(R.id.tv_num);
            ImageView logo = view.findViewById(R.id.Im_logo);
            title.setText(listtop.get(position).getName());
            // daily gets a per-day suffix and day a wear-time prefix in days; num is set straight
            // from getLast_num.
            daily.setText(listtop.get(position).getDaily()+"金条/天");
            day.setText("磨损时间："+listtop.get(position).getDay()+"天");
            num.setText(listtop.get(position).getLast_num());
            RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(MyengineActivity.this).load(""+listtop.get(position).getLogo()).apply(options).into(logo);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Handles the four ids wired in MyengineActivity$$ViewInjector; rigster matches but does
     * nothing.
     */
    @OnClick({R.id.back, R.id.tv_qiugou2, R.id.tv_endchushou2, R.id.rigster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rigster:
                break;
            // Same styling as the center-row tab listeners, started from the lltop bar; it writes
            // to tv_start and the other center-row fields, so that row must have been bound first.
            case R.id.tv_qiugou2:
                tvQiugou2.setTextColor(0xffffb120);
                qiugouline2.setVisibility(View.VISIBLE);
                tvEndchushou2.setTextColor(0xff999999);
                chushouline2.setVisibility(View.GONE);
                tv_start.setTextColor(0xffffb120);
                startline.setVisibility(View.VISIBLE);
                tv_endtxt.setTextColor(0xff999999);
                end_line.setVisibility(View.GONE);
                typeflag = 0;
                onRefresh();
                break;
            // Selects type 1 from the lltop bar, restyling both tab pairs before the reload.
            case R.id.tv_endchushou2:
                tvEndchushou2.setTextColor(0xffffb120);
                chushouline2.setVisibility(View.VISIBLE);
                tvQiugou2.setTextColor(0xff999999);
                qiugouline2.setVisibility(View.GONE);
                tv_endtxt.setTextColor(0xffffb120);
                end_line.setVisibility(View.VISIBLE);
                tv_start.setTextColor(0xff999999);
                startline.setVisibility(View.GONE);
                typeflag = 1;
                onRefresh();
                break;
        }
    }
    int curitem=0;
    boolean isone=true ;
    boolean istwo=false;

    @Override
    public int intiLayout() {
        return R.layout.activity_myengine;
    }

}
