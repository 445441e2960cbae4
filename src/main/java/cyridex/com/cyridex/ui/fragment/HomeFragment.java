/*
 * Runs the home screen: a banner carousel, a horizontally scrolling headline, a pull-to-refresh
 * container and three image buttons that open a popup. onResume and onRefresh both clear the title
 * lists and call getfind, which sends a signed request. On a success code, getfind stores the
 * returned lists, fills and starts the banner and writes the first headline into tvContext. A
 * scroll listener lets the pull gesture start only while the scroll view is at its top. The
 * handler is shared: onRefresh posts the delayed reload to it and onDestroyView drains it.
 */
package cyridex.com.cyridex.ui.fragment;

import cyridex.com.cyridex.R;
import cyridex.com.cyridex.base.BaseFragment;
import cyridex.com.cyridex.bean.bannerbean;
import cyridex.com.cyridex.bean.feederbean;
import cyridex.com.cyridex.bean.findbean;
import cyridex.com.cyridex.bean.findhomebean;
import cyridex.com.cyridex.bean.taskdetailsbean;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.http.Response;
import cyridex.com.cyridex.http.RxHttp;
import cyridex.com.cyridex.utils.AppUtil;
import cyridex.com.cyridex.utils.AutoHorizontalScrollTextView;
import cyridex.com.cyridex.utils.MyScrollView;
import cyridex.com.cyridex.utils.SwipeRefreshLayoutCompat;
import cyridex.com.cyridex.utils.VerticalTextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Implements both listener interfaces so the banner and the swipe layout can call back into it;
 * this instance is passed to each in initView and setBanner.
 */
public class HomeFragment extends BaseFragment implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.Im_icon)
    ImageView ImIcon;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.tv_context)
    AutoHorizontalScrollTextView tvContext;
    @InjectView(R.id.tvcontext2)
    VerticalTextview tvcontext2;
    @InjectView(R.id.rl_message)
    RelativeLayout rlMessage;
    @InjectView(R.id.scrollView)
    MyScrollView scrollView;
    @InjectView(R.id.swipeRefresh)
    SwipeRefreshLayoutCompat swipeRefresh;
    @InjectView(R.id.Im_lvs)
    TextView ImLvs;
    @InjectView(R.id.im_phan)
    TextView imPhan;
    @InjectView(R.id.rl_listiv)
    RelativeLayout rlListiv;
    @InjectView(R.id.Im1)
    ImageView Im1;
    @InjectView(R.id.Im2)
    ImageView Im2;
    @InjectView(R.id.Im3)
    ImageView Im3;
    private String contextt;

    /**
     * These lists are replaced by the response's lists on each successful load, so the empty ones
     * only hold until the first reply.
     */
    private List<taskdetailsbean> taskDetails = new ArrayList<>();
    private List<feederbean> feeders = new ArrayList<>();
    private SharedPreferences sp;
    /**
     * onRefresh posts the delayed reload here, and onDestroyView removes whatever is still
     * pending.
     */
    private Handler handler = new Handler();

    @Override
    protected int intiLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // The spinner styling and the refresh listener are applied only when the swipe layout was
        // bound.
        if (swipeRefresh != null) {
            // 顶部刷新的样式
            swipeRefresh.setProgressViewOffset(false, 0, AppUtil.dip2px(getActivity(), 48f));
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            swipeRefresh.setOnRefreshListener(this);
        }
        // 禁用下拉刷新,scrollView滑到顶才允许下拉刷新
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // getScrollY is 0 only at the very top; after scrolling down, say to 120, the pull
                // is disabled so the gesture scrolls the content instead.
                swipeRefresh.setEnabled(scrollView.getScrollY() == 0);
            }
        });
    }

    private List<findbean> friendLineViews;
    private List<bannerbean> baner;
    /**
     * titleList1 is swapped for the response's news list; in the shown code titleList2 is only
     * ever cleared.
     */
    private List<String> titleList1 = new ArrayList<>();
    private List<String> titleList2 = new ArrayList<>();
    private String strtop;

    //访问模块
    private void getfind() {

        // Builds a signed request: createTime is the current date string and sign = MD5(date +
        // JSON of encrypt).
        String stringDate = MyTimeUtils.getStringDate();
        // Both maps are TreeMaps, so keys come out sorted and Gson serialises the same entries to
        // the same JSON each time, keeping the hash input stable.
        SortedMap<String, Object> map = new TreeMap<>();
        TreeMap<String, Object> encrypt = new TreeMap<>();
        map.put("createTime", stringDate);
        GlobalParams.encrypt(encrypt, map);
        String md5 = MD5.getMD5Str(stringDate + new Gson().toJson(encrypt));
        // The sign is added only after hashing, so it is not part of its own input.
        map.put("sign", md5);
        new RxHttp<BaseResult<findhomebean>>().send(ApiManager.getService().find(map),
                new Response<BaseResult<findhomebean>>(getActivity(), false, "") {
                    @Override
                    public void onNext(BaseResult<findhomebean> findhomebeanBaseResult) {
                        super.onNext(findhomebeanBaseResult);
                        // Code "0" takes the success branch, "90000" is ignored with no message,
                        // and any other code shows the response's desc as a long toast.
                        if (findhomebeanBaseResult.response.toString().equals("0")) {

                            friendLineViews = findhomebeanBaseResult.data.getFriendLineViews();
                            baner = findhomebeanBaseResult.data.getImages();

                            // This replaces the list object, so the clear() calls made before the
                            // request only emptied the previous one.
                            titleList1 = findhomebeanBaseResult.data.getNewsList();
                            taskDetails = findhomebeanBaseResult.data.getTask_details();
                            feeders = findhomebeanBaseResult.data.getFeeders();
                            setBanner(baner);

                            // 开始滚动
                            convenientBanner.startTurning(3000);

                            // With an empty news list the headline keeps whatever text it already
                            // had.
                            if (titleList1.size() != 0) {
                                // Only the first headline is used, written five times with a long
                                // run of spaces after each, giving the scrolling view a long strip
                                // to move through.
                                tvContext.setText(titleList1.get(0)
                                        + "                             " + titleList1.get(0)
                                        + "                             " + titleList1.get(0)
                                        + "                             " + titleList1.get(0)
                                        + "                             " + titleList1.get(0)
                                        + "                             ");
                            }
                        } else if (findhomebeanBaseResult.response.toString().equals("90000")) {

                        } else {
                            toastLong(findhomebeanBaseResult.desc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the fields and views keep the data from the previous load.
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Installs the pages and the click listener. The indicator array is ordered unselected, then
     * selected, as the banner takes it.
     */
    private void setBanner(List<bannerbean> picUrlList) {
        //设置轮播
        ScreenUtils.getScreenWidth(getActivity());
        // The creator builds a fresh holder for each page, and each holder owns exactly one
        // ImageView.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, picUrlList)
                //设置指示器的图标和位置
                .setPageIndicator(new int[]{R.mipmap.icon_banner_unselected, R.mipmap.icon_banner_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment clears the lists and fetches again, not only the first
        // show.
        titleList1.clear();
        titleList2.clear();
        getfind();

    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        // The reload starts after a 1000 ms delay. The spinner is hidden as soon as the request is
        // issued, not when the response arrives. A reload still waiting goes with the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleList1.clear();
                titleList2.clear();
                getfind();
                swipeRefresh.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        // The null token matches every callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    // 以下是广告条


    private class NetworkImageHolderView implements Holder<bannerbean> {
        /**
         * Set in createView and read in UpdateUI, so createView must run for a holder before its
         * first update.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, bannerbean data) {

            // centerCrop trims the loaded image to fill the view, and DiskCacheStrategy.ALL caches
            // both the downloaded and the transformed image.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity())
                    .load("" + data.getImage())
                    .apply(options)//这个就是上面写的options
                    .into(imageView);

        }
    }

    /**
     * These popup views are created once on the first showPopupsettingWindow call and reused
     * afterwards.
     */
    private ImageView Im_missnie;
    private ImageView imtop;
    private PopupWindow popupmesssettingWindow;
    private View settingwindos;
    private Button quxiao;
    private Button queding;

    @SuppressLint("WrongConstant")
    public void showPopupsettingWindow(View v, int type) {

        // Only the first call inflates the layout; later calls reuse the same views and just swap
        // their images and listeners.
        if (popupmesssettingWindow == null) {

            LayoutInflater layoutInflater = (LayoutInflater)
                    getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's layout params are ignored; the PopupWindow
            // gives it full width and height instead.
            settingwindos = layoutInflater.inflate(R.layout.tosminssine, null);
            quxiao = settingwindos.findViewById(R.id.quxiao);
            queding = settingwindos.findViewById(R.id.queding);
            Im_missnie = settingwindos.findViewById(R.id.Im_missnie);
            imtop = settingwindos.findViewById(R.id.imtop);
            popupmesssettingWindow = new PopupWindow(settingwindos,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }
        // Type 1 and type 2 each have their own images, and every other value, including 3, gets
        // the third set.
        if (type == 1) {
            Im_missnie.setImageResource(R.mipmap.picdianzan);
            imtop.setImageResource(R.mipmap.icon_zhuanhuan);
            queding.setBackgroundResource(R.mipmap.button_queding1);
        } else if (type == 2) {
            Im_missnie.setImageResource(R.mipmap.pic_eos);
            imtop.setImageResource(R.mipmap.icon_zhuanhuaqn3);
            queding.setBackgroundResource(R.mipmap.button_queding);
        } else {
            Im_missnie.setImageResource(R.mipmap.pic_eos3);
            imtop.setImageResource(R.mipmap.icon_zhuanhuan3);
            queding.setBackgroundResource(R.mipmap.button_queding2222);
        }
        // The listeners are reassigned on each call, replacing the ones set by the previous call.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupmesssettingWindow.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // This shows a toast only; the popup stays open.
                toastLong("搬砖中");

            }
        });
        // Being focusable together with a non-null background lets the back key and taps outside
        // the popup close it.
        popupmesssettingWindow.setFocusable(true);
        popupmesssettingWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupmesssettingWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupmesssettingWindow.setBackgroundDrawable(new BitmapDrawable());
        // Gravity.CENTER with zero offsets centres the popup in the anchor's window, so the anchor
        // only supplies that window.
        popupmesssettingWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

    }

    @OnClick({R.id.Im1, R.id.Im2, R.id.Im3})
    public void onViewClicked(View view) {
        // Every case anchors at Im1; because the popup is centred, only the type argument changes
        // what it shows.
        switch (view.getId()) {
            case R.id.Im1:
                showPopupsettingWindow(Im1, 1);

                break;
            case R.id.Im2:
                showPopupsettingWindow(Im1, 2);

                break;
            case R.id.Im3:
                showPopupsettingWindow(Im1, 3);

                break;
            default:
                break;
        }
    }
}
