/*
 * Shows a paged list of friend_detailbean rows from ApiManager's friend_detail call, with
 * swipe-to-refresh, a load-more footer and two tabs that switch the level parameter. initData
 * builds the adapter chain and calls onRefresh, which resets the page to 0 and calls sellerAdd(0);
 * reaching the end of the list bumps mCurrentCounter and calls sellerAdd(1). sellerAdd signs page
 * and level into a request and, on reply, replaces or extends the rows in RecycleAdapter through
 * the shared list field. Tab taps in onViewClicked change level and go through onRefresh, so a tab
 * switch starts again from page 0.
 */
package cyridex.com.cyridex.ui.activity.user;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.bean.friend_detailbean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.Base2Result;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.tool.ListBaseAdapter;
import cyridex.com.cyridex.tool.RoundAngleImageView;
import cyridex.com.cyridex.tool.SuperViewHolder;
import cyridex.com.cyridex.utils.AppManager;
import cyridex.com.cyridex.utils.AppUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class teamdetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.commit)
    FrameLayout commit;
    @InjectView(R.id.tv_qiugou2)
    TextView tvQiugou2;
    @InjectView(R.id.tv_endchushou2)
    TextView tvEndchushou2;
    @InjectView(R.id.qiugouline2)
    ImageView qiugouline2;
    @InjectView(R.id.chushouline2)
    ImageView chushouline2;

    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.fl_vis)
    TextView flVis;

    int TotalPage;
    /**
     * Zero-based page index sent as "page". onRefresh sets it to 0 and each load-more adds 1,
     * taken back when that load-more fails. sellerAdd reads it when it builds the request.
     */
    private int mCurrentCounter = 0;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Handle of the request in flight, kept so onRefresh can unsubscribe it; each sellerAdd call
     * overwrites it.
     */
    private Subscription listCall;
    RecycleAdapter recycleAdapter;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;

    /**
     * Sent as "level" with each request: 0 at start and after a tap on tv_qiugou2, 1 after a tap
     * on tv_endchushou2.
     */
    int level=0;
    boolean isone = true;
    boolean istwo = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_teamdatail;
    }

    @Override
    public void initView() {
        AppManager.getAppManager().addActivity(this);
        tvName.setText("详情");

    }

    @Override
    public void initData() {

        if (swipeRefreshLayout != null) {
            // Sets the spinner's resting position 48dp below the top, converted to pixels by
            // AppUtil.dip2px.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this,48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // RecycleAdapter holds the rows and is wrapped in LuRecyclerViewAdapter; the wrapper is
        // what the list shows and what sellerAdd notifies after each change.
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);


        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");

        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request so sellerAdd sends the next index: after
                // page 0 has loaded, the first load-more asks for page 1.
                mCurrentCounter++;
                sellerAdd(1);
            }
        });

        // Loads the first page only after the views, adapters and listeners are in place.
        onRefresh();

    }


    @Override
    public void onRefresh() {
        // A reply still on its way belongs to the list being replaced, so it is dropped.
        if (listCall != null) {
            listCall.unsubscribe();
        }
        mCurrentCounter = 0;
        // Both the swipe spinner and the list's own header show progress until a branch in
        // sellerAdd turns them off.
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0);
    }



    // num == 0 replaces the list, otherwise the page is appended
    private void sellerAdd(int num) {
        String time = MyTimeUtils.getStringDate();
        // mapAll becomes the request body; map1 holds the list parameters and is passed with it to
        // GlobalParams.encrypt.
        SortedMap<String, Object> mapAll = new TreeMap<>();

        SortedMap<String, Object> map1 = new TreeMap<>();
        map1.put("page",mCurrentCounter);
        map1.put("level",level);
        mapAll.put("createTime", time);
        GlobalParams.encrypt(map1, mapAll);
        // The sign is the MD5 of createTime followed by map1 as JSON. Because map1 is a TreeMap
        // its keys serialize in sorted order, so a map1 with level 0 and page 2 always gives
        // {"level":0,"page":2}.
        mapAll.put("sign", MD5.getMD5Str(time + new Gson().toJson(map1)));
        listCall = new RxHttp<Base2Result<friend_detailbean>>().send(ApiManager.getService().friend_detail(mapAll),
                new Response<Base2Result<friend_detailbean>>(this, false, "") {
                    @Override
                    public void onNext(Base2Result<friend_detailbean> baseResult) {
                        super.onNext(baseResult);
                        // response is compared as text; "0" means rows arrived, 40000 and 90000
                        // have their own cases, and any other code takes the last branch.
                        if (baseResult.response.toString().equals("0")) {

                            // The page is kept in the shared list field before being copied into
                            // the adapter.
                            list = baseResult.data;
                            if(num==0){
                                // On a fresh load an empty page shows the flVis placeholder and a
                                // non-empty one hides it; appended pages leave it as it is.
                                if(list.size()==0){
                                    flVis.setVisibility(View.VISIBLE);
                                }else {
                                    flVis.setVisibility(View.GONE);
                                }
                                // clear then addAll swaps the old rows for this page; the append
                                // branch skips clear so earlier pages stay.
                                recycleAdapter.clear();
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }else{
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if(baseResult.response.toString().equals("40000")){
                            // The rows stay as they were; the indicators stop and an explicit
                            // broadcast with action "abargold" goes to the MyReceiver class. A
                            // 90000 reply matches no branch and leaves the screen, progress
                            // indicators included, unchanged.
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("abargold");
                            intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
                        }else if(!baseResult.response.toString().equals("90000")){
                            // Any other code shows the flVis placeholder over the current rows, on
                            // fresh and appended loads alike.
                            flVis.setVisibility(View.VISIBLE);
                            recyclerview.refreshComplete(10);
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Skipped when recyclerview is null, as it is after the view fields are
                        // reset.
                        if (recyclerview != null) {
                            // A failed load-more keeps the rows shown and will ask for the same page
                            // again.
                            if (num == 0) {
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




    int curitem=0;

    /**
     * Holds only the rows of the latest successful reply; the rows drawn come from
     * RecycleAdapter's data list.
     */
    private List<friend_detailbean>list=new ArrayList<>();
    /**
     * Draws one friend_detailbean per row into the activit_detail layout from ListBaseAdapter's
     * data list, which sellerAdd fills through clear and addAll.
     */
    public class RecycleAdapter extends ListBaseAdapter<friend_detailbean> {

        private List<friend_detailbean> dataitem = new ArrayList<>();
        public RecycleAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activit_detail;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // The data list is read again on each bind, so dataitem follows the latest clear or
            // addAll and position indexes straight into it.
            dataitem = getDataList();
            TextView name = holder.getView(R.id.tv_name);
            TextView issue = holder.getView(R.id.tv_issue);
            TextView numzon = holder.getView(R.id.tv_numzon);
            TextView tamtxt = holder.getView(R.id.tamtxt);

            RoundAngleImageView user_im = holder.getView(R.id.user_im);
            name.setText(dataitem.get(position).getNickname());
            issue.setText("每日生产："+dataitem.get(position).getProduct_num());
            numzon.setText("时间："+dataitem.get(position).getCreate_date());
            tamtxt.setText(dataitem.get(position).getMake_num());

            // A failed image load shows ct_13; DiskCacheStrategy.ALL keeps both the downloaded and
            // the decoded image in the disk cache.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.ct_13).diskCacheStrategy(DiskCacheStrategy.ALL);
            // Concatenating with "" turns a null logo into the string "null" instead of handing
            // null to load.
            Glide.with(teamdetailActivity.this)
                    .load(""+dataitem.get(position).getLogo())
                    .apply(options)
                    .into(user_im);

        }
    }


    /**
     * One handler for back and both tabs, reached through the listeners the view injector
     * attaches.
     */
    @OnClick({R.id.back, R.id.tv_endchushou2, R.id.tv_qiugou2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_endchushou2:
                // The tapped tab takes the highlight color and shows its underline, while the
                // other takes 0xff999999 and hides its own; level 1 is then loaded from page 0.
                tvEndchushou2.setTextColor(0xffffb120);
                chushouline2.setVisibility(View.VISIBLE);
                tvQiugou2.setTextColor(0xff999999);
                qiugouline2.setVisibility(View.GONE);
                level=1;
                onRefresh();
                break;
            case R.id.tv_qiugou2:
                // Mirror of the case above, selecting level 0.
                tvQiugou2.setTextColor(0xffffb120);
                qiugouline2.setVisibility(View.VISIBLE);
                tvEndchushou2.setTextColor(0xff999999);
                chushouline2.setVisibility(View.GONE);
                level=0;
                onRefresh();
                break;
        }
    }

}
