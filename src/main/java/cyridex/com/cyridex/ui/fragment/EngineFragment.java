/*
 * Shows a swipeable gallery of engine offers loaded from the server, along with three product
 * labels and an "n/total" page counter. initView registers a receiver for "pullview" broadcasts
 * that re-run the load, and initData runs the first load through getengine. Each page's buy button
 * opens a confirmation dialog; confirming calls buy, which on success saves the current page and
 * reloads so the pager reopens there. Both requests build their signature the same way and handle
 * the same response codes. The loaded data is shared through the enginedata, engineViews and
 * curitem fields.
 */
package cyridex.com.cyridex.ui.fragment;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseFragment;
import cyridex.com.cyridex.bean.engineViewsbean;
import cyridex.com.cyridex.bean.enginebean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.ui.activity.engine.MyengineActivity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class EngineFragment extends BaseFragment {
    @InjectView(R.id.vp_gallery_vp)
    ViewPager vpGalleryVp;
    @InjectView(R.id.ll_gallery_outer)
    LinearLayout llGalleryOuter;
    @InjectView(R.id.tv_myengine)
    ImageView tvMyengine;
    @InjectView(R.id.tv_tom_product)
    TextView tvTomProduct;
    @InjectView(R.id.tv_td_product)
    TextView tvTdProduct;
    @InjectView(R.id.tv_th_product)
    TextView tvThProduct;
    /**
     * Holds the payload of the most recent successful load; it is replaced on every reload.
     */
    enginebean enginedata;
    @InjectView(R.id.tv_numbott)
    TextView tvNumbott;
    /**
     * Backs both the adapter and the page counter; it is set only when a load returns response
     * "0".
     */
    private List<engineViewsbean> engineViews;

    @Override
    protected int intiLayout() {
        return R.layout.fragment_engine;
    }

    /**
     * Page index to reopen after a reload; it starts at 0 and is updated only after a successful
     * purchase.
     */
    int curitem = 0;

    @Override
    protected void initView() {
        // Registration happens here and unregistration in onDestroyView, so the two must stay
        // paired.
        registerBoradcastReceiver();
    }

    @Override
    protected void initData() {
        getengine();
    }

    /**
     * Requests the gallery data with a signed parameter map and fills the views from the reply; it
     * is called on first load, after a purchase and on each "pullview" broadcast.
     */
    private void getengine() {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> signMap = new TreeMap<String, Object>();
        SortedMap<String, Object> envmap = new TreeMap<String, Object>();
        // The same time string goes into createTime and prefixes the signed text, so both must
        // come from this one value.
        signMap.put("createTime", time);
        GlobalParams.encrypt(envmap, signMap);
        String param = new Gson().toJson(envmap);
        // Computed after GlobalParams.encrypt has run, over the JSON of envmap as it stands then:
        // sign = MD5(time + that JSON).
        String sign = MD5.getMD5Str(time + param);
        // Added last, so the sign is not part of its own input.
        signMap.put("sign", sign);
        new RxHttp()
                .send(ApiManager.getService().app_engine(signMap),
                        new Response<BaseResult<enginebean>>(getActivity(),
                                false, "") {
                            @Override
                            public void onNext(
                                    BaseResult<enginebean> baseResult) {
                                super.onNext(baseResult);
                                // The code is compared through its toString text, so only that
                                // text form decides the branch.
                                if (baseResult.response.toString().equals("0")) {
                                    enginedata = baseResult.data;
                                    engineViews = enginedata.getEngineViews();
                                    tvTomProduct.setText(enginedata.getTom_product());
                                    tvTdProduct.setText(enginedata.getTd_product());
                                    tvThProduct.setText(enginedata.getTh_product());
                                    // The counter starts at page one of the total; for example,
                                    // five items give "1/5".
                                    tvNumbott.setText("1/" + engineViews.size());
                                    // A new adapter on each load rebuilds every page from the new
                                    // list.
                                    vpGalleryVp.setAdapter(new MyAdapter());
                                    // Keeps up to two pages on each side of the current one alive
                                    // instead of destroying them.
                                    vpGalleryVp.setOffscreenPageLimit(2);
                                    // Reopens the page saved by buy; on the first load this is 0.
                                    vpGalleryVp.setCurrentItem(curitem);
                                    // Forward touches on the outer area to the pager
                                    llGalleryOuter
                                            .setOnTouchListener(new View.OnTouchListener() {
                                                public boolean onTouch(View v,
                                                                       MotionEvent event) {
                                                    // Returning the pager's result makes the outer
                                                    // layout report the touch as handled exactly when
                                                    // the pager does.
                                                    return vpGalleryVp
                                                            .dispatchTouchEvent(event);
                                                }
                                            });
                                    vpGalleryVp
                                            .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                                @Override
                                                public void onPageScrolled(
                                                        int i, float v, int i1) {
                                                }

                                                @Override
                                                public void onPageSelected(
                                                        int i) {
                                                    // Java adds i + 1 as integers before concatenating,
                                                    // so selecting index 2 of 5 shows "3/5", not "21/5".
                                                    tvNumbott.setText(i + 1 + "/" + engineViews.size());
                                                }

                                                @Override
                                                public void onPageScrollStateChanged(
                                                        int i) {
                                                }
                                            });
                                } else if (baseResult.response.toString().equals("40000")) {
                                    Intent it = new Intent();
                                    it.setAction("abargold");
                                    // The explicit component sends this "abargold" broadcast to
                                    // the named receiver class in this package.
                                    it.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                                    getActivity().sendBroadcast(it);
                                } else if (!baseResult.response.toString().equals("90000")) {
                                    // Codes other than "0", "40000" and "90000" show desc; the ""
                                    // + turns a null desc into the text "null".
                                    toastLong("" + baseResult.desc);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The superclass handles the error first; this fragment changes no
                                // views on failure.
                                super.onError(e);
                                e.printStackTrace();
                            }
                        });
    }

    /**
     * Inflates a fresh page per position and removes it on destroy; the page view itself is the
     * key object, so isViewFromObject compares by identity.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the current engineViews, so the count follows whichever list the last
            // successful load stored.
            return engineViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.gallery_item, container, false);
            TextView tv_tilte = view.findViewById(R.id.tv_tilte);
            TextView tv_canlian = view
                    .findViewById(R.id.tv_canlian);
            TextView tv_day = view.findViewById(R.id.tv_day);
            TextView tv_num = view.findViewById(R.id.tv_num);
            Button comnit = view.findViewById(R.id.comnit);
            ImageView im_logo = view.findViewById(R.id.Im_logo);
            // A level of "0" hides the remaining count and the buy button, so that item cannot be
            // bought from the gallery.
            if (engineViews.get(position).getLevel().equals("0")) {
                tv_num.setVisibility(View.GONE);
                comnit.setVisibility(View.GONE);
            } else {
                tv_num.setVisibility(View.VISIBLE);
                comnit.setVisibility(View.VISIBLE);
            }
            tv_tilte.setText(engineViews.get(position).getName());
            // The labels are built by concatenating each item's fields into fixed text.
            tv_canlian.setText(engineViews.get(position).getDaily() + "金条/天");
            tv_day.setText("磨损时间：" + engineViews.get(position).getDay() + "天");
            tv_num.setText("剩余" + engineViews.get(position).getLast_num() + "台");
            comnit.setText("购买" + engineViews.get(position).getGold() + "金条");
            RequestOptions mOpt = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // DiskCacheStrategy.ALL caches both the source image and the resized result; the "" +
            // turns the logo value into a string, so null becomes "null".
            Glide.with(EngineFragment.this.getActivity()).load("" + engineViews.get(position).getLogo()).apply(mOpt).into(im_logo);

            comnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position is captured, so each button buys the engine of its own
                    // page.
                    TOS(engineViews.get(position).getEngine_id());
                }
            });
            // The same view that is added here is returned as the key object, which
            // isViewFromObject matches.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @OnClick(R.id.tv_myengine)
    public void onViewClicked(View view) {
        // Only tv_myengine is handled; any other id falls through without action.
        switch (view.getId()) {
            case R.id.tv_myengine:
                startActivity(new Intent(getActivity(), MyengineActivity.class));

                break;
        }
    }

    /**
     * Asks for confirmation before buying: cancel only dismisses, while confirm dismisses and then
     * calls buy with the captured engine id.
     */
    public void TOS(final String Engine_id) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tologin,
                null);
        TextView commit = view.findViewById(R.id.commit);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView qchu = view.findViewById(R.id.qchu);
        tv_message.setText("                 确定购买该工具吗？                    ");
        // Taps outside the dialog do not close it, so the choice goes through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        qchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                buy(Engine_id);
            }
        });
    }

    /**
     * Signs the request the same way as getengine, but engine_id goes into envmap before encrypt,
     * so the id is part of the JSON that is hashed.
     */
    private void buy(String Engine_id) {
        String time = MyTimeUtils.getStringDate();
        SortedMap<String, Object> signMap = new TreeMap<String, Object>();
        SortedMap<String, Object> envmap = new TreeMap<String, Object>();
        envmap.put("engine_id", Engine_id);
        signMap.put("createTime", time);
        GlobalParams.encrypt(envmap, signMap);
        String param = new Gson().toJson(envmap);
        String sign = MD5.getMD5Str(time + param);
        signMap.put("sign", sign);
        new RxHttp()
                .send(ApiManager.getService().buy(signMap),
                        new Response<BaseResult>(getActivity(),
                                false, "") {
                            @Override
                            public void onNext(
                                    BaseResult baseResult) {
                                super.onNext(baseResult);
                                if (baseResult.response.toString().equals("0")) {
                                    toastLong("购买成功");
                                    // The page is saved before the reload so the new adapter
                                    // reopens at the same index.
                                    curitem = vpGalleryVp.getCurrentItem();
                                    // Reloading refreshes the figures on every page, such as the
                                    // remaining count.
                                    getengine();
                                } else if (baseResult.response.toString().equals("40000")) {
                                    Intent it = new Intent();
                                    it.setAction("abargold");
                                    it.setComponent(new ComponentName("cyridex.com.cyridex", "cyridex.com.cyridex.http.BroadcastReceiver.MyReceiver"));
                                    getActivity().sendBroadcast(it);
                                } else if (!baseResult.response.toString().equals("90000")) {
                                    toastLong("" + baseResult.desc);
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
     * Any broadcast matching the filter re-runs getengine; curitem is not updated here, so the
     * reload opens the last page saved by a purchase.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            getengine();
        }
    };

    /**
     * The receiver is registered with the activity and reloads the gallery whenever a "pullview"
     * broadcast arrives, until onDestroyView unregisters it with the view.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("pullview");
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    public void onDestroyView() {
        // Runs before super, while the activity is still attached; unregistering a receiver that
        // was never registered throws IllegalArgumentException, so this relies on initView having
        // run.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

}
