/*
 * Shows a list of orders split by three status tabs (typenum 0, 1, 2) and a second mairu/maichu
 * choice (category 0 or 1), and lets the user act on single orders. Every reload goes through
 * onRefresh, which drops the previous list request, empties the adapter and asks sellerAdd for
 * page 0. Scrolling to the end raises mCurrentCounter and appends the next page to the same
 * adapter. Each request, whether a list or an action, builds a sorted parameter map, passes it
 * through GlobalParams.encrypt and adds an MD5 sign before sending it with RxHttp. RecycleAdapter
 * reads typenum and category at bind time to choose each row's buttons. Those buttons open confirm
 * dialogs, the seller info dialog or IssueOrderActivity, and the action replies either remove one
 * row or reload the list.
 */
package cyridex.com.cyridex.ui.activity.home;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseActivity;
import cyridex.com.cyridex.bean.orderlistbean;
import cyridex.com.cyridex.bean.sellerViewbean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseListResult;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.tool.ListBaseAdapter;
import cyridex.com.cyridex.tool.SuperViewHolder;
import cyridex.com.cyridex.utils.AppUtil;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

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
 * The class is its own refresh listener, so a pull gesture calls onRefresh directly. The same
 * method also serves tab switches, the first load and reloads after actions.
 */
public class MydealListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.back)
    FrameLayout back;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.rigster)
    FrameLayout rigster;
    @InjectView(R.id.tv_btm1)
    TextView tvBtm1;
    @InjectView(R.id.tv_btm2)
    TextView tvBtm2;
    @InjectView(R.id.tv_btm3)
    TextView tvBtm3;
    @InjectView(R.id.im_line1)
    ImageView imLine1;
    @InjectView(R.id.im_line2)
    ImageView imLine2;
    @InjectView(R.id.im_line3)
    ImageView imLine3;
    @InjectView(R.id.mairu)
    TextView mairu;
    @InjectView(R.id.maichu)
    TextView maichu;
    @InjectView(R.id.recyclerview)
    LuRecyclerView recyclerview;

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * recycleAdapter holds the rows, while mLuRecyclerViewAdapter wraps it and is the adapter the
     * list view is given. Change notifications after a reply therefore go to the wrapper.
     */
    RecycleAdapter recycleAdapter;
    /**
     * Page number sent as "page". It is 0 after onRefresh, goes up by one on each load-more, and
     * comes back down by one when a load-more fails. Example: the first load asks for page 0 and
     * two scrolls ask for 1 and then 2; if page 2 fails the counter returns to 1, so the next
     * scroll asks for 2 again.
     */
    private int mCurrentCounter = 0;
    /**
     * Set to 0 by a mairu tap and 1 by a maichu tap. It is sent under the key "type", chooses
     * between the buy and seller delete calls in Tos, and sets the label and action of bt_3.
     */
    private int category = 0;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter = null;
    /**
     * Status tab, set to 0, 1 or 2 by tv_btm1, tv_btm2 or tv_btm3. It is sent under the key
     * "category" and read by the adapter on every bind.
     */
    public int typenum = 0;
    /**
     * Only the list request is kept, so that onRefresh can unsubscribe it; the action requests are
     * not stored.
     */
    private Subscription listCall;

    @Override
    public int intiLayout() {
        return R.layout.activity_mydeallist;
    }

    @Override
    public void initView() {
        tvName.setText("订单");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // 刷新时，指示器旋转后变化的颜色
        if (swipeRefreshLayout != null) {
            // Sets the pull indicator's resting position to 48dp below the top, converted to
            // pixels for this screen.
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtil.dip2px(this, 48));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        // The adapter must exist before the onRefresh call at the end of this method, because
        // onRefresh clears it.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recycleAdapter = new RecycleAdapter(this);

        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(recycleAdapter);
        recyclerview.setAdapter(mLuRecyclerViewAdapter);

        recyclerview.setFooterViewColor(R.color.jindu, R.color.heise, R.color.colorAccentBAI);
        recyclerview.setFooterViewHint("拼命加载中", "已经全部加载完毕!", "网络不给力啊，点击再试一次吧");


        recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The counter moves before the request is built, because sellerAdd reads
                // mCurrentCounter into "page".
                mCurrentCounter += 1;

                sellerAdd(1);
            }
        });


        // The first load runs with typenum 0 and category 0, their starting values.
        onRefresh();

    }


    @Override
    public void onRefresh() {
        // A reply still on its way belongs to the list being replaced, so it is dropped.
        if (listCall != null) {
            listCall.unsubscribe();
        }
        // The page goes back to 0 before sellerAdd(0) reads it.
        mCurrentCounter = 0;

        swipeRefreshLayout.setRefreshing(true);
        recyclerview.setRefreshing(true);
        // Clearing before the reply arrives keeps the list empty during the request. The reply's
        // rows then become the whole list instead of being appended to the old ones.
        recycleAdapter.clear();

        // Status 0 marks a fresh load. Its only effect is in onError, where a non-zero status
        // takes back the page increment.
        sellerAdd(0);
    }

    /**
     * Sends one page request for the current tab pair and page number. On reply it appends the
     * rows and stops both refresh indicators. status is 0 for a fresh load and 1 for a load-more.
     */
    private void sellerAdd(final int status) {
        String date = MyTimeUtils.getStringDate();

        SortedMap<String, Object> parametersTreeMap = new TreeMap<String, Object>();
        SortedMap<String, Object> datas = new TreeMap<String, Object>();
        // The status tab goes under the key "category" and the mairu/maichu choice under "type".
        datas.put("page", mCurrentCounter);
        datas.put("category", typenum);
        datas.put("type", category);

        // createTime and the sign must use the same date string, which is why the date is read
        // once into a local variable.
        parametersTreeMap.put("createTime", date);
        GlobalParams.encrypt(datas, parametersTreeMap);
        // The sign is the MD5 of the date string followed by Gson's JSON of datas. datas is a
        // TreeMap, so Gson writes its keys in sorted order (category, page, type) and equal values
        // always give the same text. The sign is added last, after encrypt has run, so it is
        // computed from datas as encrypt left it.
        parametersTreeMap.put("sign", MD5.getMD5Str(date + new Gson().toJson(datas)));
        // Keeping the subscription lets a later onRefresh drop this reply before it touches the
        // new list.
        listCall = new RxHttp<BaseListResult<orderlistbean>>()

                .send(ApiManager.getService().order_list(parametersTreeMap), new Response<BaseListResult<orderlistbean>>(this, false, "") {

                    @Override
                    public void onNext(BaseListResult<orderlistbean> result) {
                        super.onNext(result);
                        // Only code "0" adds rows. "40000" and any code not listed here stop the
                        // indicators, and "40000" also sends a broadcast.
                        if (result.response.toString().equals("0")) {

                            // list keeps the last page received. Both branches append to the
                            // adapter; a fresh load starts from the empty adapter that onRefresh
                            // left.
                            list = result.data;
                            if (status == 0) {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                //结束加载的动画
                                swipeRefreshLayout.setRefreshing(false);
                                mLuRecyclerViewAdapter.notifyDataSetChanged();

                            } else {
                                recycleAdapter.addAll(list);
                                recyclerview.refreshComplete(10);
                                //结束加载的动画
                                swipeRefreshLayout.setRefreshing(false);

                                mLuRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else if (result.response.toString().equals("40000")) {
                            recyclerview.refreshComplete(10);
                            //结束加载的动画
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("abargold");
                            // The explicit ComponentName sends the "abargold" broadcast only to
                            // the MyReceiver class inside package cyridex.com.cyridex.
                            intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);

                        } else if (result.response.toString().equals("90000")) {

                        } else {
                            recyclerview.refreshComplete(10);
                            //结束加载的动画
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The UI updates are skipped when the view fields have already been reset
                        // to null.
                        if (recyclerview != null) {
                            // A failed load-more will ask for the same page again.
                            if (status != 0) {
                                mCurrentCounter--;
                            }
                            recyclerview.refreshComplete(10);
                            //结束加载的动画
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * 取消排单
     */
    public void Tos(final String row_buy_id, final String row_seller_id, final int post) {
        // Asks for confirmation; only the commit button sends a request. Commit uses row_buy_id
        // with setorder_b_del when category is 0, and row_seller_id with setorder_s_del otherwise.
        // post is the row's adapter position, which the success handler removes.
        final Dialog dl = new Dialog(this, R.style.dialog);
        LayoutInflater inflate = LayoutInflater.from(this);
        View v = inflate.inflate(R.layout.tologin, null);
        TextView commit = v.findViewById(R.id.commit);
        TextView tv_message = v.findViewById(R.id.tv_message);
        TextView qchu = v.findViewById(R.id.qchu);
        tv_message.setText("                 是否取消排单？                    ");

        // Outside taps do not close the dialog, so it closes only through qchu or commit, and both
        // of them dismiss it first.
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(v);
        dl.show();
        qchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();

                // category is read when commit is tapped, not when the dialog opened, so a tab
                // switch in between changes which call is made.
                if (category == 0) {
                    setorder_b_del(row_buy_id, post);
                } else {
                    setorder_s_del(row_seller_id, post);
                }
            }
        });

    }

    /**
     * 取消交易
     */
    public void Tos2(final String row_id, final int post) {
        // Uses the same dialog layout as Tos with a different message. Commit sends the row's
        // row_id to order_cancel, and the row at post is removed on success.
        final Dialog dl = new Dialog(this, R.style.dialog);
        LayoutInflater inflate = LayoutInflater.from(this);
        View v = inflate.inflate(R.layout.tologin, null);
        TextView commit = v.findViewById(R.id.commit);
        TextView tv_message = v.findViewById(R.id.tv_message);
        TextView qchu = v.findViewById(R.id.qchu);
        tv_message.setText("                 是否取消交易？                    ");

        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(v);
        dl.show();
        qchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                order_cancel(row_id, post);
            }
        });

    }

    /**
     * Uses the same confirm pattern. Commit calls order_sure, whose success reloads the whole list
     * instead of removing one row.
     */
    public void Tos3(final String row_id, final int post) {
        final Dialog dl = new Dialog(this, R.style.dialog);
        LayoutInflater inflate = LayoutInflater.from(this);
        View v = inflate.inflate(R.layout.tologin, null);
        TextView commit = v.findViewById(R.id.commit);
        TextView tv_message = v.findViewById(R.id.tv_message);
        TextView qchu = v.findViewById(R.id.qchu);
        tv_message.setText("                 是否确认收款？                    ");

        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(v);
        dl.show();
        qchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
                order_sure(row_id, post);
            }
        });
    }

    /**
     * Sends row_id, signed the same way as sellerAdd. The Response here is built with true in
     * place of the false that the list request uses.
     */
    private void order_sure(String row_id, final int post) {
        String date = MyTimeUtils.getStringDate();

        SortedMap<String, Object> parametersTreeMap = new TreeMap<String, Object>();
        SortedMap<String, Object> datas = new TreeMap<String, Object>();
        datas.put("row_id", row_id);
        parametersTreeMap.put("createTime", date);
        GlobalParams.encrypt(datas, parametersTreeMap);
        parametersTreeMap.put("sign", MD5.getMD5Str(date + new Gson().toJson(datas)));
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().order_sure(parametersTreeMap), new Response<BaseResult>(this, true, "") {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            // onRefresh rebuilds the list from page 0 for the current tabs, so the
                            // changed row comes back in its new state rather than being removed.
                            onRefresh();
                            toastLong("收款成功");

                        } else if (result.response.toString().equals("40000")) {
                            recyclerview.refreshComplete(10);
                            //结束加载的动画
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("abargold");
                            intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
                        } else if (result.response.toString().equals("90000")) {

                        } else {
                            // For other codes the server's desc is shown. The + "" turns a null
                            // desc into the text "null" instead of passing null to toastLong.
                            toastLong(result.desc + "");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After Response.onError the failure only goes to the log. The list is
                        // left as it was.
                        e.printStackTrace();

                    }
                });

    }

    /**
     * Cancels the row with row_id. On code "0" the row is removed locally without a reload.
     */
    private void order_cancel(String row_id, final int post) {
        String date = MyTimeUtils.getStringDate();

        SortedMap<String, Object> parametersTreeMap = new TreeMap<String, Object>();
        SortedMap<String, Object> datas = new TreeMap<String, Object>();
        datas.put("row_id", row_id);
        parametersTreeMap.put("createTime", date);
        GlobalParams.encrypt(datas, parametersTreeMap);
        parametersTreeMap.put("sign", MD5.getMD5Str(date + new Gson().toJson(datas)));
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().order_cancel(parametersTreeMap), new Response<BaseResult>(this, true, "") {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            // post is the position captured when the row was bound. It must still
                            // point at the same row when the reply arrives, because a reload or
                            // another removal in between would shift positions.
                            recycleAdapter.remove(post);
                            toastLong("取消成功");
                        } else if (result.response.toString().equals("40000")) {
                            recyclerview.refreshComplete(10);
                            //结束加载的动画
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("abargold");
                            intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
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

    /**
     * Seller-side removal: sends row_seller_id to order_s_del. The reply handling matches
     * order_cancel.
     */
    private void setorder_s_del(String row_seller_id, final int post) {
        String date = MyTimeUtils.getStringDate();

        SortedMap<String, Object> parametersTreeMap = new TreeMap<String, Object>();
        SortedMap<String, Object> datas = new TreeMap<String, Object>();
        datas.put("row_seller_id", row_seller_id);
        parametersTreeMap.put("createTime", date);
        GlobalParams.encrypt(datas, parametersTreeMap);
        parametersTreeMap.put("sign", MD5.getMD5Str(date + new Gson().toJson(datas)));
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().order_s_del(parametersTreeMap), new Response<BaseResult>(this, true, "") {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            recycleAdapter.remove(post);
                            toastLong("取消成功");
                        } else if (result.response.toString().equals("40000")) {
                            recyclerview.refreshComplete(10);
                            //结束加载的动画
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("abargold");
                            intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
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

    /**
     * Buy-side removal: sends row_buy_id to order_b_del. The reply handling matches order_cancel.
     */
    private void setorder_b_del(String row_buy_id, final int post) {
        String date = MyTimeUtils.getStringDate();

        SortedMap<String, Object> parametersTreeMap = new TreeMap<String, Object>();
        SortedMap<String, Object> datas = new TreeMap<String, Object>();
        datas.put("row_buy_id", row_buy_id);
        parametersTreeMap.put("createTime", date);
        GlobalParams.encrypt(datas, parametersTreeMap);
        parametersTreeMap.put("sign", MD5.getMD5Str(date + new Gson().toJson(datas)));
        new RxHttp<BaseResult>()
                .send(ApiManager.getService().order_b_del(parametersTreeMap), new Response<BaseResult>(this, true, "") {

                    @Override
                    public void onNext(BaseResult result) {
                        super.onNext(result);
                        if (result.response.toString().equals("0")) {
                            recycleAdapter.remove(post);
                            toastLong("取消成功");
                        } else if (result.response.toString().equals("40000")) {
                            recyclerview.refreshComplete(10);
                            //结束加载的动画
                            swipeRefreshLayout.setRefreshing(false);
                            mLuRecyclerViewAdapter.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setAction("abargold");
                            intent.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                            sendBroadcast(intent);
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

    /**
     * Handles taps from all six bound views, telling them apart by id. Back closes the screen, and
     * each of the other five updates the tab visuals and one filter value before reloading.
     */
    @OnClick({R.id.back, R.id.tv_btm1, R.id.tv_btm2, R.id.tv_btm3, R.id.maichu, R.id.mairu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_btm1:
                // The chosen tab gets one colour and the other two get grey, and only its own
                // underline stays visible.
                tvBtm1.setTextColor(0xffffb120);
                tvBtm2.setTextColor(0xff888888);
                tvBtm3.setTextColor(0xff888888);
                imLine1.setVisibility(View.VISIBLE);
                imLine2.setVisibility(View.GONE);
                imLine3.setVisibility(View.GONE);
                // typenum must change before onRefresh, so that both the request and the rows
                // bound from its reply use the new tab.
                typenum = 0;

                onRefresh();
                break;
            case R.id.tv_btm2:
                tvBtm1.setTextColor(0xff888888);
                tvBtm2.setTextColor(0xffffb120);
                tvBtm3.setTextColor(0xff888888);
                imLine1.setVisibility(View.GONE);
                imLine2.setVisibility(View.VISIBLE);
                imLine3.setVisibility(View.GONE);
                typenum = 1;

                onRefresh();
                break;
            case R.id.tv_btm3:
                tvBtm1.setTextColor(0xff888888);
                tvBtm2.setTextColor(0xff888888);
                tvBtm3.setTextColor(0xffffb120);
                imLine1.setVisibility(View.GONE);
                imLine2.setVisibility(View.GONE);
                imLine3.setVisibility(View.VISIBLE);
                typenum = 2;
                onRefresh();
                break;
            case R.id.mairu:
                // mairu and maichu swap text colour and background image. The unselected one gets
                // background resource 0, which clears it.
                mairu.setTextColor(0xffffffff);
                maichu.setTextColor(0xff878787);
                mairu.setBackgroundResource(R.mipmap.background_mairu);
                maichu.setBackgroundResource(0);
                // category changes before the reload for the same reason typenum does in the tabs
                // above.
                category = 0;
                onRefresh();
                break;
            case R.id.maichu:
                mairu.setTextColor(0xff878787);
                maichu.setTextColor(0xffffffff);
                mairu.setBackgroundResource(0);
                maichu.setBackgroundResource(R.mipmap.background_mairu);
                category = 1;
                onRefresh();
                break;
        }
    }

    /**
     * The info dialog's text views are kept in fields so that the copy listeners can read them
     * when tapped. Each Tosinfo call replaces them with the new dialog's views.
     */
    TextView tv_aliid;
    TextView tv_wchatid;
    TextView tv_ylname;
    TextView tv_yl_shop;
    TextView tv_yl_id;

    /**
     * Fills a dialog from sellerViewbean with its alipay_no, wechat_no, bank_name, bank_open and
     * bank_no values. Each of the five buttons copies one of these values, and delte closes the
     * dialog.
     */
    public void Tosinfo(sellerViewbean sellerViewbean) {
        final Dialog dl = new Dialog(this, R.style.dialog);
        LayoutInflater inflate = LayoutInflater.from(this);
        View v = inflate.inflate(R.layout.userinfolayout, null);
        ImageView delte = v.findViewById(R.id.delte);
        tv_aliid = v.findViewById(R.id.tv_aliid);
        tv_wchatid = v.findViewById(R.id.tv_wchatid);
        tv_ylname = v.findViewById(R.id.tv_ylname);
        tv_yl_shop = v.findViewById(R.id.tv_yl_shop);
        tv_yl_id = v.findViewById(R.id.tv_yl_id);

        Button bt_c1 = v.findViewById(R.id.bt_c1);
        Button bt_c2 = v.findViewById(R.id.bt_c2);
        Button bt_c3 = v.findViewById(R.id.bt_c3);
        Button bt_c4 = v.findViewById(R.id.bt_c4);
        Button bt_c5 = v.findViewById(R.id.bt_c5);

        tv_aliid.setText(sellerViewbean.getAlipay_no());
        tv_wchatid.setText(sellerViewbean.getWechat_no());
        tv_ylname.setText(sellerViewbean.getBank_name());
        tv_yl_shop.setText(sellerViewbean.getBank_open());
        tv_yl_id.setText(sellerViewbean.getBank_no());
        dl.setCanceledOnTouchOutside(false);
        dl.setContentView(v);
        dl.show();
        delte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.dismiss();
            }
        });


        bt_c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each copy button puts the current text of its view on the clipboard and confirms
                // with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv_aliid.getText().toString());
                toastLong("复制成功");
            }
        });

        bt_c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv_wchatid.getText().toString());
                toastLong("复制成功");

            }
        });

        bt_c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv_ylname.getText().toString());
                toastLong("复制成功");

            }
        });

        bt_c4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv_yl_shop.getText().toString());
                toastLong("复制成功");

            }
        });

        bt_c5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv_yl_id.getText().toString());
                toastLong("复制成功");

            }
        });

    }

    int TotalPage;

    /**
     * Holds the page most recently received by sellerAdd; the rows themselves live in the adapter.
     */
    private List<orderlistbean> list = new ArrayList<>();

    /**
     * Binds order rows from ListBaseAdapter's data list. It reads the activity's typenum and
     * category on each bind, so rows show the right buttons only if they are rebound after a
     * change, which onRefresh does by clearing and refilling.
     */
    public class RecycleAdapter
            extends ListBaseAdapter<orderlistbean> {

        private Context context;
        private List<orderlistbean> menu = new ArrayList<>();


        public RecycleAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_deallistitem;
        }


        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // menu is re-read from getDataList on every bind, so the click handlers look their row
            // up in the current list by position.
            menu = getDataList();
            final Button bt_1 = holder.getView(R.id.bt_1);
            final Button bt_2 = holder.getView(R.id.bt_2);
            final Button bt_3 = holder.getView(R.id.bt_3);
            final TextView tv_flagtxt = holder.getView(R.id.tv_flagtxt);
            final TextView tv_ordernum = holder.getView(R.id.tv_ordernum);
            final TextView tv_orderdanjia = holder.getView(R.id.tv_orderdanjia);
            final TextView tv_orderzonjia = holder.getView(R.id.tv_orderzonjia);
            final TextView tv_starttime = holder.getView(R.id.tv_starttime);
            LinearLayout rl_bottom = holder.getView(R.id.rl_bottom);

            // num, money, total and createtime are shown as given, whatever the tab.
            tv_ordernum.setText(menu.get(position).getNum());
            tv_orderdanjia.setText(menu.get(position).getMoney());
            tv_orderzonjia.setText(menu.get(position).getTotal());
            tv_starttime.setText(menu.get(position).getCreatetime());

            // For typenum 0 only bt_1 is visible, and it opens Tos with both the buy and the
            // seller id. Tos picks between them by category.
            if (typenum == 0) {
                rl_bottom.setVisibility(View.VISIBLE);
                bt_1.setVisibility(View.VISIBLE);
                bt_2.setVisibility(View.GONE);
                bt_3.setVisibility(View.GONE);
                tv_flagtxt.setText("排单中");
                bt_1.setText("取消排单");
                tv_flagtxt.setTextColor(0xffffb120);
                // setOnClickListener replaces the listener left over from the row this holder
                // showed before, so each tap acts on the current position.
                bt_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Tos(menu.get(position).getRow_buy_id(), menu.get(position).getRow_seller_id(), position);


                    }
                });
            } else if (typenum == 1) {
                // For typenum 1, each of bt_1, bt_2 and bt_3 is shown only when its flag in
                // getButtonView() differs from "0".
                rl_bottom.setVisibility(View.VISIBLE);

                if (menu.get(position).getButtonView().getInfo_button().equals("0")) {
                    // A hidden button may keep an earlier listener, but a GONE view cannot be
                    // tapped.
                    bt_1.setVisibility(View.GONE);

                } else {
                    bt_1.setVisibility(View.VISIBLE);
                    bt_1.setText("对方信息");
                    bt_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // bt_1 opens Tosinfo with the row's sellerView.
                            Tosinfo(menu.get(position).getSellerView());

                        }
                    });
                }

                if (menu.get(position).getButtonView().getCancel_button().equals("0")) {
                    bt_2.setVisibility(View.GONE);

                } else {
                    bt_2.setVisibility(View.VISIBLE);
                    bt_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // bt_2 asks through Tos2, which cancels the row by row_id.
                            Tos2(menu.get(position).getRow_id(), position);

                        }
                    });
                }

                // When category is 0, bt_3 opens IssueOrderActivity with request code 10010, the
                // code that onActivityResult matches to reload.
                if (category == 0) {
                    bt_3.setText("上传凭证");
                    bt_3.setTextColor(0xffffffff);
                    bt_3.setBackgroundResource(R.drawable.redbtm);

                    if (menu.get(position).getButtonView().getSure_button().equals("0")) {
                        bt_3.setVisibility(View.GONE);
                    } else {
                        bt_3.setVisibility(View.VISIBLE);
                        bt_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MydealListActivity.this, IssueOrderActivity.class);
                                intent.putExtra("row_id", menu.get(position).getRow_id());
                                startActivityForResult(intent, 10010);

                            }
                        });
                    }

                } else {
                    // When category is 1, bt_3 confirms payment through Tos3 instead.
                    bt_3.setText("确认收款");
                    bt_3.setTextColor(0xffffffff);
                    bt_3.setBackgroundResource(R.drawable.redbtm);

                    if (menu.get(position).getButtonView().getSure_button().equals("0")) {
                        bt_3.setVisibility(View.GONE);
                    } else {
                        bt_3.setVisibility(View.VISIBLE);
                        bt_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Tos3(menu.get(position).getRow_id(), position);

                            }
                        });
                    }
                }


                tv_flagtxt.setText("交易中");
                tv_flagtxt.setTextColor(0xffffb120);
            } else {
                // Any other typenum, meaning tab 2, hides the whole bottom bar, so these rows
                // offer no actions.
                rl_bottom.setVisibility(View.GONE);
                tv_flagtxt.setText("已完成");
                tv_flagtxt.setTextColor(0xffc4c4c4);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload after returning from IssueOrderActivity happens only when an Intent comes
        // back. resultCode is not checked, so any returned Intent with code 10010 triggers
        // onRefresh.
        if (data != null) {
            switch (requestCode) {
                case 10010: {
                   onRefresh();
                }
            }
        }
    }
}
