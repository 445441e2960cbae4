/*
 * Shows a gold-bar trading board: a summary row with a chart page, an order form, and a paged list
 * of open offers, plus dialogs for placing orders and completing trades. sellerAdd fetches one
 * page of offers for the current typeflag and keywords. Its reply fills the list and also replaces
 * the shared listtop and dataname values that the adapter's leading rows read. Every request
 * builds a createTime map and a sorted parameter map, passes both to GlobalParams.encrypt, and
 * signs with an MD5 of createTime plus the parameter JSON. Row buttons lead through a code dialog
 * to face_buy or face_seller, and the form leads through a confirmation dialog to group_buy or
 * group_seller. The code button's countdown is the single shared time1 timer.
 */
package cyridex.com.cyridex.ui.fragment;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseFragment;
import cyridex.com.cyridex.bean.engineViewsbean2;
import cyridex.com.cyridex.bean.listMybean2;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.BasedealResult;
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
import cyridex.com.cyridex.utils.AppUtil;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Pulling down on swipeRefreshLayout calls onRefresh. The injected fields below are set by
 * DealFragment$$ViewInjector and are null again after its reset.
 */
public class DealFragment extends BaseFragment implements  SwipeRefreshLayout.OnRefreshListener{
    @InjectView(R.id.tv_qiugou)
    TextView tvQiugou;
    @InjectView(R.id.tv_endchushou)
    TextView tvEndchushou;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.qiugouline)
    ImageView qiugouline;
    @InjectView(R.id.chushouline)
    ImageView chushouline;
    @InjectView(R.id.lltop)
    LinearLayout lltop;
    /**
     * Zero-based page number sent as "page". onRefresh and the tab and search clicks set it to 0,
     * and load-more increments it before requesting. A failed load-more steps it back.
     */
    private int mCurrentCounter = 0;
    /**
     * Search text sent with every list request. Only the search button sets it, so it keeps
     * filtering later refreshes and load-more pages until the user searches again.
     */
    private String keywords = "";
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Holds only the latest list request. onRefresh unsubscribes it, while tab and search clicks
     * start a new request and overwrite it without doing so.
     */
    private Subscription listCall;

    RecycleAdapter recycleAdapter;

    /**
     * Offer type sent as "type" and read when binding rows. With 0, each row gets a sell button
     * that passes the row's row_buy_id with flag 0. With 1, each row gets a buy button that passes
     * row_seller_id with flag 1.
     */
    int typeflag = 0;
    boolean isone = true;
    boolean istwo = false;

    /**
     * Holds only the page from the most recent successful reply, not the accumulated rows;
     * recycleAdapter keeps the full data.
     */
    private List<listMybean2> list = new ArrayList<>();
    /**
     * Replaced, together with dataname, by every successful list reply. The summary and form
     * bindings skip their fills while it is still null.
     */
    engineViewsbean2 listtop;//顶部实体类
    String dataname = "";
    int TotalPage;
    @Override
    protected int intiLayout() {
        return R.layout.fragment_deal;
    }

    /**
     * One timer shared by every trade dialog. It starts when a code request succeeds and updates
     * whichever button bt_getAuthCode last pointed to.
     */
    private TimeCount time1;
    @Override
    protected void initView() {
        // A 60000 ms total with a 1000 ms interval gives one label update per second for a minute.
        // The timer is created here so that row clicks and onDestroyView can cancel it even before
        // any code has been requested.
        time1 = new TimeCount(60000, 1000);
        // Registered here and unregistered in onDestroyView, so the two stay paired for each view.
        registerBoradcastReceiver();

    }
    @Override
    protected void initData() {
        // The offset places the refresh spinner 48dp below the top, e.g. 96 px on a screen where
        // one dp is two pixels.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // recycleAdapter and the wrapper must exist before any sellerAdd reply arrives, since
        // every reply path writes to them. That is why the first onRefresh comes last in this
        // method.
        recycleAdapter = new RecycleAdapter(getActivity());
        // The wrapper adds footer and load-more handling around recycleAdapter. Data goes into
        // recycleAdapter, but replies call notifyDataSetChanged on the wrapper, the adapter
        // actually attached to the view.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);


        // The three hints are for loading, everything loaded, and a network failure that invites a
        // tap to retry.
        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");
        // Load-more advances the page first and requests with mode 1, so the reply appends rows.
        // typeflag is read when the callback runs, not when the listener is set.
        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mCurrentCounter++;
                sellerAdd(1,typeflag);
            }
        });
        onRefresh();//先获取商品列表
    }

    @Override
    public void onRefresh() {
        // A reply still on its way belongs to the list being replaced, so it is dropped.
        if (listCall != null) {
            listCall.unsubscribe();
        }
        // Page 0 with mode 0 makes the reply clear the adapter before adding rows, so the list
        // starts over.
        mCurrentCounter = 0;
        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        sellerAdd(0,typeflag);
    }

    /**
     * mode 0 replaces the adapter's data and any other value appends; dealType goes out as "type".
     * The call returns at once, and the reply is handled later in the Response callbacks.
     */
    private void sellerAdd(final int mode, int dealType) {
        String createTime = MyTimeUtils.getStringDate();
        // TreeMap keeps keys sorted, so Gson writes map1 in a fixed order: keywords, page, type.
        // Sign and server therefore see the same text for the same values.
        SortedMap<String,Object>  map=new TreeMap<>();
        SortedMap<String, Object> map1 = new TreeMap<>();
        map1.put("page", mCurrentCounter);
        map1.put("type",dealType);
        map1.put("keywords",keywords);

        map.put("createTime", createTime);
        // map1 is serialised only after encrypt returns, so the signature covers map1 as that call
        // leaves it. It is prefixed by the same createTime that was placed in map.
        GlobalParams.encrypt(map1,map);
        String json = new Gson().toJson(map1);
        String sign = MD5.getMD5Str(createTime + json);
        map.put("sign",sign);
        listCall = new RxHttp<BasedealResult<listMybean2>>()
                .send(ApiManager.getService().
                                order_store(map),
                        new Response<BasedealResult<listMybean2>>(getActivity(), false, "") {
                            @Override
                            public void onNext(BasedealResult<listMybean2> result) {
                                super.onNext(result);
                                // The reply code is compared as text. "0" loads the data; "40000"
                                // also sends the "abargold" broadcast to the http package's
                                // MyReceiver; "90000" and any other code only end the loading
                                // indicators.
                                if (result.response.toString().equals("0")) {

                                    // list, listtop and dataname are assigned before the adapter
                                    // changes. That way the leading rows rebound by
                                    // notifyDataSetChanged read the new summary.
                                    list = result.data;
                                    listtop=result.data2;
                                    dataname=result.data3;
                                    // Both branches end loading the same way; they differ only in
                                    // whether the old rows are cleared first.
                                    if (mode == 0) {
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

                                } else if (result.response.toString().equals("40000")) {

                                    // Every reply branch, like the error handler below, calls
                                    // refreshComplete and clears the swipe indicator so loading
                                    // does not stay shown.
                                    recyclerview.refreshComplete(10);
                                    swipeRefreshLayout.setRefreshing(false);
                                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                                    Intent broadcast = new Intent();
                                    broadcast.setAction("abargold");
                                    // Setting an explicit component delivers the broadcast to that
                                    // receiver class, rather than to whatever receivers match the
                                    // action.
                                    broadcast.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                                    getActivity().sendBroadcast(broadcast);
                                } else if (result.response.toString().equals("90000")) {
                                    recyclerview.refreshComplete(10);
                                    swipeRefreshLayout.setRefreshing(false);
                                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                                } else {
                                    recyclerview.refreshComplete(10);
                                    swipeRefreshLayout.setRefreshing(false);
                                    mLuRecyclerViewAdapter.notifyDataSetChanged();

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Guards on recyclerview only; the rest of the block uses views
                                // injected alongside it.
                                if (recyclerview != null) {
                                    // A failed load-more will ask for the same page again.
                                    if (mode != 0) {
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
     * Adapter with two leading rows, bound by onBindItemHolder and onBindItem3Holder, ahead of the
     * offer rows. Each offer row is bound by onBindItem2Holder at adapter position minus two.
     */
    public class RecycleAdapter extends ListBase3Adapter<listMybean2>{
        public static final int TYPE_TOP_IMAGE = 0;
        public static final int TYPE_BOTTON_IMAGE = 1;
        private Context context;
        /**
         * Refreshed from getDataList on every offer bind, so row listeners index into the
         * adapter's current list.
         */
        private List<listMybean2> menu = new ArrayList<>();

        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_dealitem;
        }

        @Override
        public int getLayouttopId() {
            return R.layout.dealtop;
        }
        @Override
        public int getLayoutcenterId() {

            return R.layout.dealcenter;
        }

        /**
         * Fills the summary row from listtop and dataname and leaves it untouched while listtop is
         * null. Every bind reconfigures the WebView, clears its cache and all cookies, and reloads
         * the chart page with caching off. Each data change therefore reloads the chart from the
         * network.
         */
        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tvNowPrice = holder.getView(R.id.tv_now_price);
            TextView tvId = holder.getView(R.id.tv_id);
            TextView tvLowPrice = holder.getView(R.id.tv_low_price);
            TextView tvHighPrice = holder.getView(R.id.tv_high_price);
            TextView tvNum = holder.getView(R.id.tv_num);
            TextView tvTotalMoney = holder.getView(R.id.tv_totalMoney);
            final ProgressBar progressBar = holder.getView(R.id.progressBar1);
            WebView webView=holder.getView(R.id.webview);
            if(listtop!=null){
                tvNowPrice.setText(listtop.getNow_price());
                tvId.setText(dataname);
                tvLowPrice.setText("最低："+listtop.getLow_price());
                tvHighPrice.setText("最高："+listtop.getHigh_price());
                tvNum.setText(listtop.getAll_buy());
                tvTotalMoney.setText(listtop.getFinish());
                // JavaScript and DOM storage are enabled for the chart page, while file access and
                // password saving are switched off.
                WebSettings mwebSettings =  webView.getSettings();
                mwebSettings.setDisplayZoomControls(false);
                mwebSettings.setUseWideViewPort(true);
                mwebSettings.setLoadWithOverviewMode(true);
                //加入JavaScript 支持
                mwebSettings.setJavaScriptEnabled(true);
                mwebSettings.setAllowFileAccess(false);//设置不可访问文件
                mwebSettings.setBuiltInZoomControls(true);//设置支持缩放
                // The custom client keeps followed links inside this WebView and cancels the load
                // on certificate errors.
                webView.setWebViewClient(new webViewClient());
                webView.getSettings().setSavePassword(false);
                webView.setVerticalScrollBarEnabled(false);//垂直不显示
                webView.setHorizontalScrollBarEnabled(false);//水平不显示
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setUseWideViewPort(true);
                if(webView!=null) {
                    webView.clearCache(true);//清除网页访问留下的缓存
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // clearWebViewCache works through the global CookieManager, so it clears
                    // cookies for every WebView in the app, not only this one.
                    clearWebViewCache();

                }
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setDomStorageEnabled(true); //开启DOM
                webView.loadUrl("http://image.chart-host.example:8888/echart/index.html");
                // The progress bar stays visible with the current percentage until the page
                // reports 100, then hides. A later reload shows it again.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);//加载
                        } else {
                            progressBar.setVisibility(View.VISIBLE);//开始加载
                            progressBar.setProgress(newProgress);//设置加载进度
                        }
                    }
                });

            }

        }

        /**
         * View fields set by onBindItem3Holder. The form's listeners read these fields instead of
         * locals, so they act on the views from the latest bind.
         */
        ImageView startline, end_line,qiugouline2,chushouline2;
        Button comnit;
        TextView tv_start, tv_endtxt, tv_keyon,tv_qiugou2,tv_endchushou2;
        TextView tv_muem;//查询
        EditText editgoumai, editchushou,ed_word;
        LinearLayout llbt1, llbt2,lltt1,lltt2;

        /**
         * Binds one offer at data index position - 2, e.g. adapter position 5 shows the offer at
         * index 3. The button's label and target depend on typeflag at bind time, and the
         * listeners capture that index and the matching row id.
         */
        @Override
        public void onBindItem2Holder(SuperTwoViewHolder holder, final int position) {
            this.menu = getDataList();
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvMorry = holder.getView(R.id.tv_morry);
            TextView tvIssue = holder.getView(R.id.tv_issue);
            TextView tvNumzon = holder.getView(R.id.tv_numzon);
            TextView tvDanjia = holder.getView(R.id.tv_danjia);
            TextView tvZonjia = holder.getView(R.id.tv_zonjia);
            Button actionButton = holder.getView(R.id.bt_c);
            RoundAngleImageView userImage = holder.getView(R.id.user_im);
            // 列表前两项为顶部和中部布局
            tvName.setText(menu.get(position - 2).getNickname());
            tvMorry.setText("金条" + menu.get(position - 2).getNum());
            tvNumzon.setText("成交量：" + menu.get(position - 2).getFinish());
            tvDanjia.setText("单价：" + menu.get(position - 2).getMoney());//单价
            tvIssue.setText("好评率：" + menu.get(position - 2).getAgree());//好评率
            tvZonjia.setText("总价：" + menu.get(position - 2).getTotal());//总价
            // A failed image load falls back to the ct_13 mipmap. Appending "" to the logo turns a
            // null logo into the text "null" rather than a null load target.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.ct_13)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(getActivity())
                    .load(menu.get(position - 2).getLogo() + "")
                    .apply(options)
                    .into(userImage);
            // typeflag 0 passes the row's row_buy_id with flag 0, which Tosjiaoyi routes to
            // face_seller. Otherwise row_seller_id goes with flag 1, which routes to face_buy.
            if (typeflag == 0) {
                actionButton.setText("出售");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any running countdown is cancelled before a new dialog replaces
                        // bt_getAuthCode. CountDownTimer.cancel does not call onFinish, so the
                        // previous button keeps whatever label it had.
                        if(time1!=null){
                            time1.cancel();
                        }
                        Tosjiaoyi(position - 2, 0, menu.get(position - 2).getNum(),
                                menu.get(position - 2).getMoney(),
                                menu.get(position - 2).getTotal(), menu.get(position - 2).getRow_buy_id());

                    }
                });

            } else {
                actionButton.setText("购买");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(time1!=null){
                            time1.cancel();
                        }
                        Tosjiaoyi(position - 2, 1, menu.get(position - 2).getNum(),
                                menu.get(position - 2).getMoney(),
                                menu.get(position - 2).getTotal(), menu.get(position - 2).getRow_seller_id());
                    }
                });


            }


        }

        TextView tv_yuji;




        /**
         * Order side used by the form's submit button: 1 goes to group_buy, 2 to group_seller. It
         * is kept on the adapter, so a rebind keeps the last side chosen.
         */
        int typecommit = 1;//1为购买2为出售


        /**
         * Binds the order form and the list tabs; each bind stores the row's views in the adapter
         * fields and replaces every listener. The available amount and estimated price come from
         * listtop and keep their layout text until a reply has set it.
         */
        @Override
        public void onBindItem3Holder(SuperViewfourHolder holder, final int position) {
            tv_start = holder.getView(R.id.tv_start);
            startline = holder.getView(R.id.startline);
            tv_endtxt = holder.getView(R.id.tv_endtxt);
            end_line = holder.getView(R.id.end_line);
            editgoumai = holder.getView(R.id.editgoumai);
            editchushou = holder.getView(R.id.editchushou);
            comnit = holder.getView(R.id.comnit);

            tv_qiugou2=holder.getView(R.id.tv_qiugou2);
            qiugouline2=holder.getView(R.id.qiugouline2);
            tv_endchushou2=holder.getView(R.id.tv_endchushou2);
            chushouline2=holder.getView(R.id.chushouline2);
            tv_keyon = holder.getView(R.id.tv_keyon);//可用
            ed_word=holder.getView(R.id.ed_word);



            llbt2=holder.getView(R.id.llbt2);
            lltt2=holder.getView(R.id.lltt2);

            lltt1=holder.getView(R.id.lltt1);
            llbt1=holder.getView(R.id.llbt1);

            tv_yuji = holder.getView(R.id.tv_yuji);
            tv_muem = holder.getView(R.id.tv_muem);
            if(listtop!=null){
                tv_keyon.setText("可用" + listtop.getNum() + "金条");
                tv_yuji.setText("预计价格：" + listtop.getTotalMoney());
            }


            // Choosing the buy side highlights this tab and hides the sell underline. It also
            // empties both inputs and relabels them and the submit button for buying.
            tv_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_start.setTextColor(0xffffffff);
                    llbt1.setBackgroundResource(R.mipmap.background_mairujintiao);
                    llbt2.setBackgroundResource(0);
                    startline.setVisibility(View.VISIBLE);
                    tv_endtxt.setTextColor(0xff999999);
                    end_line.setVisibility(View.GONE);
                    //1为购买2为出售
                    typecommit = 1;
                    editgoumai.setHint("请输入购买数量");
                    editgoumai.setText("");
                    editchushou.setHint("请输入购买单价");
                    editchushou.setText("");
                    comnit.setText("确认购买");
                }
            });
            // Mirror of the buy tab for selling; only typecommit and the texts differ.
            tv_endtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_endtxt.setTextColor(0xffffffff);
                    llbt1.setBackgroundResource(0);
                    llbt2.setBackgroundResource(R.mipmap.background_mairujintiao);
                    end_line.setVisibility(View.VISIBLE);
                    tv_start.setTextColor(0xff999999);
                    startline.setVisibility(View.GONE);
                    //1为购买2为出售
                    typecommit = 2;
                    editgoumai.setHint("请输入出售数量");
                    editgoumai.setText("");
                    editchushou.setHint("请输入出售单价");
                    editchushou.setText("");
                    comnit.setText("确认出售");

                }
            });

            // Each list tab sets typeflag and reloads page 0 in replace mode. The new type then
            // also applies to load-more, pull-to-refresh and the row buttons bound afterwards.
            tv_qiugou2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_qiugou2.setTextColor(0xffffffff);
                    lltt1.setBackgroundResource(R.mipmap.background_qiugou);
                    lltt2.setBackgroundResource(0);
                    qiugouline2.setVisibility(View.VISIBLE);
                    tv_endchushou2.setTextColor(0xff999999);
                    chushouline2.setVisibility(View.GONE);
                    typeflag = 0;
                    mCurrentCounter = 0;
                    sellerAdd(0, typeflag);
                }
            });
            tv_endchushou2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_endchushou2.setTextColor(0xffffffff);
                    lltt2.setBackgroundResource(R.mipmap.background_qiugou);
                    lltt1.setBackgroundResource(0);
                    chushouline2.setVisibility(View.VISIBLE);
                    tv_qiugou2.setTextColor(0xff999999);
                    qiugouline2.setVisibility(View.GONE);
                    typeflag = 1;
                    mCurrentCounter = 0;
                    sellerAdd(0, typeflag);
                }
            });
            // Checks quantity before price and shows one toast for the first empty field. The
            // check is for empty text only, so spaces pass on to the confirmation dialog.
            comnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!editgoumai.getText().toString().equals("")) {
                        if (!editchushou.getText().toString().equals("")) {

                            Tosjris(typecommit, editgoumai.getText().toString(), editchushou.getText().toString());
                        } else {
                            toastLong("请输入单价");
                        }
                    } else {
                        toastLong("请输入数量");
                    }

                }
            });
            // Search copies the box into keywords and reloads from page 0. Searching again with an
            // empty box is what drops the filter.
            tv_muem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keywords=ed_word.getText().toString();
                    mCurrentCounter = 0;
                    sellerAdd(0,typeflag);
                }
            });


        }
    }

    /**
     * Loading the URL into the same view and returning true keeps link navigation inside the chart
     * WebView. Any SSL error cancels the load.
     */
    private class webViewClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }




    }
    /**
     * Creates the legacy CookieSyncManager before clearing, then removes every cookie held by the
     * CookieManager singleton.
     */
    public void clearWebViewCache() {

        //清理Cookie
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();
    }
    //交易弹窗
    EditText fg_code;
    TextView bt_getAuthCode;
    /**
     * Opens the trade dialog for one offer: flag 1 buys and flag 0 sells, post is the offer's data
     * index and id its row id. Confirm needs a non-empty code, closes the dialog, then calls
     * face_buy or face_seller. The code button asks for a sell or a buy code by the same flag.
     */
    public void Tosjiaoyi(final int post, final int flag, String num, String morry, String zonlian, final String id) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.digojiaoyi2, null);
        Button bt_quxiao = dialogView.findViewById(R.id.quxiao);
        Button bt_queding = dialogView.findViewById(R.id.queding);
        fg_code=dialogView.findViewById(R.id.fg_code);
        TextView tv_texttype = dialogView.findViewById(R.id.tv_texttype);
        TextView tv_mainum = dialogView.findViewById(R.id.tv_mainum);
        TextView tv_maidanjia = dialogView.findViewById(R.id.tv_maidanjia);
        TextView tv_maizonlian = dialogView.findViewById(R.id.tv_maizonlian);
        bt_getAuthCode=dialogView.findViewById(R.id.bt_getAuthCode);

        //0为出售1为购买

        if (flag == 1) {
            tv_texttype.setText("买入数量：");

        } else {
            tv_texttype.setText("出售数量：");

        }
        tv_mainum.setText(num + "金条");
        tv_maidanjia.setText(morry);
        tv_maizonlian.setText(zonlian);

        // Touching outside does not close the dialog; only its buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();

        bt_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!fg_code.getText().toString().equals("")){
                    dialog.dismiss();
                    if (flag == 1) {
                        face_buy(post,fg_code.getText().toString(),id, num, morry, zonlian, flag);

                    } else {
                        face_seller(post,fg_code.getText().toString(),id, num, morry, zonlian, flag);
                    }

                }else{
                    toastLong("请输入验证码");
                }


            }
        });

        bt_getAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 0) {
                    setsellerCode();
                } else {
                    setbuyCode();
                }
            }
        });

    }
    /*买入卖出提示框*/
    public void Tosjris(final int typecommit, String num, String morry) {
        // Confirmation for the order form. typecommit 1 calls group_buy and 2 calls group_seller,
        // each with price first and quantity second, after the dialog closes. The padding spaces
        // are part of the prompt text.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.tishilayout, null);
        Button bt_quxiao = dialogView.findViewById(R.id.quxiao);
        Button bt_queding = dialogView.findViewById(R.id.queding);
        TextView tv_txt = dialogView.findViewById(R.id.tv_txt);
        if (typecommit == 1) {
            tv_txt.setText("                 是否购买" + num + "金条？                 ");
        } else {
            tv_txt.setText("                 是否出售" + num + "金条？                 ");
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();

        bt_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (typecommit == 1) {
                    group_buy(morry, num);

                } else {
                    group_seller(morry, num);

                }
            }
        });
        bt_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    //交易成功
    public void Tossucceed(String num, String morry, String zonlian, int flag) {
        // Success dialog shown after face_buy or face_seller. flag 1 labels it as a purchase and
        // any other value as a sale; both buttons only close it.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.succeedlayout, null);
        Button bt_quxiao = dialogView.findViewById(R.id.quxiao);
        Button bt_queding = dialogView.findViewById(R.id.queding);
        TextView tv_tos = dialogView.findViewById(R.id.tv_tos);
        TextView tv_texttype2 = dialogView.findViewById(R.id.tv_texttype2);
        TextView tv_mainum2 = dialogView.findViewById(R.id.tv_mainum2);
        TextView tv_maidanjia2 = dialogView.findViewById(R.id.tv_maidanjia2);
        TextView tv_maizonlian2 = dialogView.findViewById(R.id.tv_maizonlian2);
        if (flag == 1) {

            tv_texttype2.setText("买入数量：");
            tv_tos.setText("                       恭喜你成功买入                       ");
        } else {
            tv_texttype2.setText("出售数量：");
            tv_tos.setText("                       恭喜你成功出售                       ");
        }

        tv_mainum2.setText(num + "金条");
        tv_maidanjia2.setText(morry);
        tv_maizonlian2.setText(zonlian);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
        bt_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        bt_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives clicks on the two injected tabs. It reads the view id and changes nothing; the list
     * tabs inside the form row are the ones that set typeflag.
     */
    @OnClick({R.id.tv_qiugou, R.id.tv_endchushou})
    public void onViewClicked(View view) {
        view.getId();
    }

    /*金条购买*/
    private void group_buy(String money, String num) {
        // Places a buy order from the form; the business keys sort as money then num. The reply
        // only gives feedback: a toast on "0", the "40000" broadcast, nothing on "90000", and the
        // server's desc for any other code.
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String,Object>  map=new TreeMap<>();
        SortedMap<String, Object> map1 = new TreeMap<>();

        map1.put("money", money);

        map1.put("num", num);


        map.put("createTime", createTime);
        GlobalParams.encrypt(map1,map);
        String json = new Gson().toJson(map1);
        String sign = MD5.getMD5Str(createTime + json);
        map.put("sign",sign);
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().
                                group_buy(map),
                        new Response<BaseResult>(getActivity(), true, "") {
                            @Override
                            public void onNext(BaseResult result) {
                                super.onNext(result);
                                if (result.response.toString().equals("0")) {
                                    toastLong("购买成功");


                                } else if (result.response.toString().equals("40000")) {

                                    Intent broadcast = new Intent();
                                    broadcast.setAction("abargold");
                                    broadcast.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                                    getActivity().sendBroadcast(broadcast);
                                } else if (result.response.toString().equals("90000")) {

                                } else {
                                    toastLong(result.desc + "");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                e.printStackTrace();
                            }
                        });

    }

    /*金条出售*/
    private void group_seller(String money, String num) {
        // Same request shape as group_buy against the sell endpoint, with the sale toast on
        // success.
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String,Object>  map=new TreeMap<>();
        SortedMap<String, Object> map1 = new TreeMap<>();

        map1.put("money", money);

        map1.put("num", num);


        map.put("createTime", createTime);
        GlobalParams.encrypt(map1,map);
        String json = new Gson().toJson(map1);
        String sign = MD5.getMD5Str(createTime + json);
        map.put("sign",sign);
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().
                                group_seller(map),
                        new Response<BaseResult>(getActivity(), true, "") {
                            @Override
                            public void onNext(BaseResult result) {
                                super.onNext(result);
                                if (result.response.toString().equals("0")) {
                                    toastLong("出售成功");


                                } else if (result.response.toString().equals("40000")) {

                                    Intent broadcast = new Intent();
                                    broadcast.setAction("abargold");
                                    broadcast.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                                    getActivity().sendBroadcast(broadcast);
                                } else if (result.response.toString().equals("90000")) {

                                } else {
                                    toastLong(result.desc + "");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                e.printStackTrace();
                            }
                        });

    }

    /*交易密码购买验证码*/
    private void setbuyCode() {
        // Requests a code for a buy trade. map1 carries no business keys, so the signature covers
        // createTime plus the JSON of whatever encrypt leaves in map1.
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String,Object>  map=new TreeMap<>();
        TreeMap<String, Object> map1 = new TreeMap<>();
        map.put("createTime", createTime);
        GlobalParams.encrypt(map1,map);
        String json = new Gson().toJson(map1);
        String sign = MD5.getMD5Str(createTime + json);
        map.put("sign",sign);
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().
                                buyCode(map),
                        new Response<BaseResult>(getActivity(), true, "") {
                            @Override
                            public void onNext(BaseResult result) {
                                super.onNext(result);
                                if (result.response.toString().equals("0")) {
                                    toastLong("验证码已发送成功，请注意查收！");
                                    // Starts the 60-second countdown. From the first tick the code
                                    // button cannot be clicked, so another request from that
                                    // dialog waits for onFinish.
                                    time1.start();

                                } else if (result.response.toString().equals("40000")) {

                                    Intent broadcast = new Intent();
                                    broadcast.setAction("abargold");
                                    broadcast.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                                    getActivity().sendBroadcast(broadcast);
                                } else if (result.response.toString().equals("90000")) {

                                } else {
                                    toastLong(result.desc);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                e.printStackTrace();
                            }
                        });

    }
    /*交易密码获取出售验证码*/
    private void setsellerCode() {
        // Sell counterpart of setbuyCode, calling the sell code endpoint; both share time1 and the
        // current dialog's button.
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String,Object>  map=new TreeMap<>();
        TreeMap<String, Object> map1 = new TreeMap<>();
        map.put("createTime", createTime);
        GlobalParams.encrypt(map1,map);
        String json = new Gson().toJson(map1);
        String sign = MD5.getMD5Str(createTime + json);
        map.put("sign",sign);
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().
                                sellerCode(map),
                        new Response<BaseResult>(getActivity(), true, "") {
                            @Override
                            public void onNext(BaseResult result) {
                                super.onNext(result);
                                if (result.response.toString().equals("0")) {
                                    toastLong("验证码已发送成功，请注意查收！");
                                    time1.start();

                                } else if (result.response.toString().equals("40000")) {

                                    Intent broadcast = new Intent();
                                    broadcast.setAction("abargold");
                                    broadcast.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                                    getActivity().sendBroadcast(broadcast);
                                } else if (result.response.toString().equals("90000")) {

                                } else {
                                    toastLong(result.desc);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                e.printStackTrace();
                            }
                        });

    }
    /*出售详情交易*/
    private void face_seller(final int post, String result, String row_buy_id, final String num, final String morry, final String zonlian, final int flag) {
        // Completes a sale into one offer, sending the entered code as "result" along with the
        // offer's row_buy_id. On "0" the offer is removed from recycleAdapter at post, and the
        // success dialog repeats the quantity, price and total passed in.
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String,Object>  map=new TreeMap<>();
        SortedMap<String, Object> map1 = new TreeMap<>();

        map1.put("result", result);

        map1.put("row_buy_id", row_buy_id);


        map.put("createTime", createTime);
        GlobalParams.encrypt(map1,map);
        String json = new Gson().toJson(map1);
        String sign = MD5.getMD5Str(createTime + json);
        map.put("sign",sign);
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().
                                face_seller(map),
                        new Response<BaseResult>(getActivity(), true, "") {
                            @Override
                            public void onNext(BaseResult result) {
                                super.onNext(result);
                                if (result.response.toString().equals("0")) {
                                    recycleAdapter.remove(post);
                                    Tossucceed( num,
                                             morry,  zonlian,  flag);


                                } else if (result.response.toString().equals("40000")) {

                                    Intent broadcast = new Intent();
                                    broadcast.setAction("abargold");
                                    broadcast.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                                    getActivity().sendBroadcast(broadcast);
                                } else if (result.response.toString().equals("90000")) {

                                } else {
                                    toastLong(result.desc + "");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                e.printStackTrace();
                            }
                        });

    }
    /*求购详情交易*/
    private void face_buy(final int post, String result, String row_seller_id, final String num, final String morry, final String zonlian, final int flag) {
        // Buy counterpart of face_seller, sending row_seller_id. The keys sort as result then
        // row_seller_id, so the signed JSON lists the code first.
        String createTime = MyTimeUtils.getStringDate();
        SortedMap<String,Object>  map=new TreeMap<>();
        SortedMap<String, Object> map1 = new TreeMap<>();

        map1.put("result", result);

        map1.put("row_seller_id", row_seller_id);


        map.put("createTime", createTime);
        GlobalParams.encrypt(map1,map);
        String json = new Gson().toJson(map1);
        String sign = MD5.getMD5Str(createTime + json);
        map.put("sign",sign);
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().
                                face_buy(map),
                        new Response<BaseResult>(getActivity(), true, "") {
                            @Override
                            public void onNext(BaseResult result) {
                                super.onNext(result);
                                if (result.response.toString().equals("0")) {
                                    recycleAdapter.remove(post);
                                    Tossucceed( num,
                                            morry,  zonlian,  flag);


                                } else if (result.response.toString().equals("40000")) {

                                    Intent broadcast = new Intent();
                                    broadcast.setAction("abargold");
                                    broadcast.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                                    getActivity().sendBroadcast(broadcast);
                                } else if (result.response.toString().equals("90000")) {

                                } else {
                                    toastLong(result.desc + "");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                e.printStackTrace();
                            }
                        });

    }
    /*买入卖出详情监听*/
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        // Any "morrypullview" broadcast reloads the list from page 0, cancelling a pending list
        // request first through onRefresh.
        @Override
        public void onReceive(final Context context, Intent intent) {
            onRefresh();
        }

    };
    /**
     * Registers with the activity rather than the fragment, so the receiver keeps getting
     * broadcasts until onDestroyView unregisters it.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("morrypullview");
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    // The receiver and the code countdown go with the view that initView set them up for.
    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mBroadcastReceiver);
        // Cancelling stops further ticks from writing to a dialog button once the view is gone.
        time1.cancel();
        super.onDestroyView();
    }
    //验证码
    class TimeCount extends CountDownTimer {
        /**
         * Drives the code button text: each tick shows whole seconds left, e.g. 42500 ms remaining
         * shows "42秒". onFinish restores the label and makes the button clickable again. Both
         * callbacks write bt_getAuthCode, which Tosjiaoyi sets before any code request can start
         * the timer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            bt_getAuthCode.setText("获取验证码");
            bt_getAuthCode.setClickable(true);
            bt_getAuthCode.setTextColor(0xff77aafd);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            bt_getAuthCode.setClickable(false);
            bt_getAuthCode.setText(millisUntilFinished / 1000 + "秒");
            bt_getAuthCode.setTextColor(0xff77aafd);
        }
    }
}
