/*
 * Shows one engine's header (number, run time and picture) above a paged list of its records
 * fetched from the server. initView reads the engine values from the launching intent. initData
 * draws the header, wires up the pull-to-refresh and load-more list, and starts the first load
 * through onRefresh. Refresh and load-more both call sellerAdd, which signs a request for page
 * mCurrentCounter; its reply callback appends rows to RecycleAdapter and ends the loading
 * indicators. mCurrentCounter and listCall are the state these paths share.
 */
package cyridex.com.cyridex.ui.activity.engine;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.bean.enginedetailbean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseListResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.tool.ListBaseAdapter;
import cyridex.com.cyridex.tool.SuperViewHolder;
import cyridex.com.cyridex.utils.AppUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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

public class MyenginedetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener  {

    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_commiy)
    TextView tvCommiy;
    @InjectView(R.id.commit)   FrameLayout commit;
    @InjectView(R.id.user_im)   ImageView userIm;
    @InjectView(R.id.tv_zensonname)   TextView tvZensonname;
    @InjectView(R.id.tv_zensontime)   TextView tvZensontime;
    @InjectView(R.id.fl_vis)   LinearLayout flVis;
    @InjectView(R.id.recyclerview)   LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)  SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page index sent with each request. onRefresh resets it to 0, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int mCurrentCounter = 0;
    /**
     * Wraps recycleAdapter so LuRecyclerView can show its loading footer, and every change
     * notification goes through this wrapper.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Subscription of the latest request. Only onRefresh cancels it; a load-more simply overwrites
     * it.
     */
    private Subscription listCall;
    RecycleAdapter recycleAdapter;
    int TotalPage, typeflag = 0;

    private String engine_no = "", engine_prc = "", engine_time = "";
    /**
     * Holds only the last page received and is replaced on each successful reply. The rows on
     * screen are the ones added to recycleAdapter.
     */
    private List<enginedetailbean> list = new ArrayList<>();


    @Override
    public void initView() {
        tvName.setText("工具记录");
        // initData uses these three values for the header and the request, so it needs initView to
        // have run first.
        engine_no = getIntent().getExtras().getString("engine_no");
        engine_prc = getIntent().getExtras().getString("engine_prc");
        engine_time = getIntent().getExtras().getString("engine_time");
    }

    @Override
    public void initData() {
        tvZensonname.setText("编号：" + engine_no);
        tvZensontime.setText("实际运行：" + engine_time);
        // Caches both the source and the transformed image on disk, so reopening the screen for
        // the same picture URL can skip the download.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(this)
                .load(engine_prc)
                .apply(options)
                .into(userIm);

        if (swipeRefreshLayout != null) {
            // The progress circle starts at the top and settles 48 dp down, converted to pixels
            // for this display.
            swipeRefreshLayout.setProgressViewOffset(false, 0,
                    AppUtil.dip2px(this, 48));
            // 设置进度圈的颜色
            swipeRefreshLayout
                    .setColorSchemeResources(android.R.color.holo_blue_light,
                            android.R.color.holo_red_light,
                            android.R.color.holo_orange_light,
                            android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so load-more asks for page 1, 2, …
                // after onRefresh's page 0; a failed request takes it back.
                mCurrentCounter++;
                sellerAdd(1);

            }
        });
        // The first page is loaded the same way as a pull-to-refresh.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // A reply still on its way belongs to the list being replaced, so it is dropped.
        if (listCall != null) {
            listCall.unsubscribe();
        }
        // Refresh restarts from page 0 and empties the adapter before the reply arrives, so rows
        // from earlier pages are not kept.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        recycleAdapter.clear();
        sellerAdd(0);

    }

    /**
     * type 0 marks a refresh and any other value marks a load-more. It decides whether the empty
     * view is set on success and whether the page index is rolled back on error.
     */
    private void sellerAdd(final int type) {
        final String stringDate = MyTimeUtils.getStringDate();
        // TreeMap keeps the keys sorted, so Gson writes them in a fixed order and the signature is
        // repeatable. For page 0 and engine E1, the hash covers the date followed by
        // {"engine_no":"E1","page":0}.
        SortedMap<String, Object> parameters = new TreeMap<>();
        SortedMap<String, Object> map = new TreeMap<>();
        parameters.put("page", mCurrentCounter);
        parameters.put("engine_no", engine_no);
        map.put("createTime", stringDate);
        GlobalParams.encrypt(parameters, map);
        // The signature is computed after GlobalParams.encrypt and uses the same timestamp placed
        // in createTime, so both must come from the single stringDate call.
        map.put("sign", MD5.getMD5Str(stringDate + new Gson().toJson(parameters)));

        // The subscription stored here is the one that onRefresh cancels.
        listCall = new RxHttp<>().send(ApiManager.getService().engine_list(map), new Response<BaseListResult<enginedetailbean>>(this, false, "") {
            @Override
            public void onNext(BaseListResult<enginedetailbean> result) {
                super.onNext(result);
                // Response codes are compared as strings, so the value's toString must match
                // exactly.
                if (result.response.toString().equals("0")) {
                    list = result.data;
                    // Only a refresh decides the empty view: an empty page shows flVis, and any
                    // other page hides it. Load-more leaves it as it is.
                    if (type == 0) {
                        if (list.size() == 0) {
                            flVis.setVisibility(View.VISIBLE);
                        } else {
                            flVis.setVisibility(View.GONE);
                        }

                        // Rows are appended. On a refresh, onRefresh has already cleared the
                        // adapter, so the list ends up holding just page 0.
                        recycleAdapter.addAll(list);
                        // Every branch ends both spinners and notifies the wrapper, so the footer
                        // stops showing progress.
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        recycleAdapter.addAll(list);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }


                } else if (result.response.toString().equals("90000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                } else if (result.response.toString().equals("40000")) {
                    recyclerview.refreshComplete(10);
                    swipeRefreshLayout.setRefreshing(false);
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                    // For this code the list stops loading and an explicit broadcast goes out. It
                    // is addressed by component name to a receiver class in the app's own package.
                    Intent intent = new Intent();
                    intent.setAction("abargold");
                    intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                    sendBroadcast(intent);
                } else {
                    if (!result.response.toString().equals("90000")) {
                        // For any other code, the server's description is shown and the empty view
                        // appears.
                        toastLong("" + result.desc);
                        flVis.setVisibility(View.VISIBLE);
                        recyclerview.refreshComplete(10);
                        swipeRefreshLayout.setRefreshing(false);
                        mLuRecyclerViewAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view fields are null after ViewInjector.reset, so a reply that arrives after
                // that point does nothing here.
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


    @Override
    public int intiLayout() {
        return R.layout.activit_engginedetail;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {

        finish();
    }

    /**
     * Adapter for the record rows. It binds each row from getDataList, the list that addAll and
     * clear act on.
     */
    public class RecycleAdapter extends ListBaseAdapter<enginedetailbean> {
        private List<enginedetailbean> menu = new ArrayList<>();
        private Context context;


        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_detailengineitem;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // The current list is read again on every bind, so menu only mirrors it, and position
            // has to fall within its size.
            menu = getDataList();
            TextView txt1 = holder.getView(R.id.tv_txt1);
            TextView txt2 = holder.getView(R.id.tv_txt2);
            // Each row shows the record's num in the first text view and its createdate in the
            // second.
            txt1.setText(menu.get(position).getNum());
            txt2.setText(menu.get(position).getCreatedate());


        }


    }
}
