/*
 * Describes the server API as a Retrofit interface, which the client's Retrofit instance turns
 * into HTTP calls. Every method except uploadPic posts a SortedMap<String, Object> as its body.
 * The instance's converter serializes that map, so entries are visited in sorted key order. Each
 * return type is an rx.Observable of an envelope class from this package. The envelope must match
 * the reply layout, since BaseResult, BaseListResult, Base2Result and the rest differ in what
 * data, data2 and later fields hold. No request is sent until the Observable is subscribed.
 */
package cyridex.com.cyridex.http;

import cyridex.com.cyridex.bean.Candybean;
import cyridex.com.cyridex.bean.H5bean;
import cyridex.com.cyridex.bean.enginebean;
import cyridex.com.cyridex.bean.enginedetailbean;
import cyridex.com.cyridex.bean.feeder_detailbean;
import cyridex.com.cyridex.bean.feederbean;
import cyridex.com.cyridex.bean.findbean;
import cyridex.com.cyridex.bean.findhomebean;
import cyridex.com.cyridex.bean.friend_detailbean;
import cyridex.com.cyridex.bean.friend_listbean;
import cyridex.com.cyridex.bean.listMybean;
import cyridex.com.cyridex.bean.listMybean2;
import cyridex.com.cyridex.bean.missinebean;
import cyridex.com.cyridex.bean.newslistbean;
import cyridex.com.cyridex.bean.orderlistbean;
import cyridex.com.cyridex.bean.productbean;
import cyridex.com.cyridex.bean.taskdetailbean;
import cyridex.com.cyridex.bean.taskdetailsbean;
import cyridex.com.cyridex.bean.userbean;
import cyridex.com.cyridex.bean.userinfobean;
import cyridex.com.cyridex.bean.versionbean;
import cyridex.com.cyridex.bean.zensonlistbean;

import java.util.Map;
import java.util.SortedMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit generates the implementation. With the RxJava adapter, each call emits one envelope and
 * completes, or signals onError on an I/O failure or a non-2xx HTTP status.
 */
public interface ApiService {

    /**
     * Returns one userinfobean in BaseResult.data. The path has no leading slash, so Retrofit
     * resolves it under the base URL's own path instead of replacing that path.
     */
    @POST("app_center/get")                                 //用戶详情
    Observable<BaseResult<userinfobean>> getuser(@Body SortedMap<String, Object> map);

    @POST("app_center/wechat")                               //绑定微信
    Observable<BaseResult<String>> wechat(@Body SortedMap<String, Object> map);

    /**
     * A list reply: BaseListResult puts the productbean items in data and leaves data2 as a plain
     * string.
     */
    @POST("app_center/product")                              //已定持仓，
    Observable<BaseListResult<productbean>> product(@Body SortedMap<String, Object> map);

    @POST("app_user/login")                                     //用户
    Observable<BaseResult<userbean>> login(@Body SortedMap<String, Object> map);

    @POST("app_user/loginF")                                     //用户第三方登录
    Observable<BaseResult<userbean>> loginF(@Body SortedMap<String, Object> map);

    /**
     * Declared with raw BaseResult, so data has no declared type; only response, desc and data2
     * have a fixed shape for callers.
     */
    @POST("app_center/saleCode")                             //修改密码验证码   手机验证码
    Observable<BaseResult> saleCode(@Body SortedMap<String, Object> map);

    @POST("app_center/salePassword")                             //修改密码
    Observable<BaseResult> salePassword(@Body SortedMap<String, Object> map);

    @POST("app_center/active")                               //首页 转赠好友
    Observable<BaseResult> active(@Body SortedMap<String, Object> map);

    @POST("app_center/certCode")                            //结算 验证码    app_center/finish
    Observable<BaseResult> certCode(@Body SortedMap<String, Object> map);

    @POST("app_center/finish")                               //结算
    Observable<BaseResult> finish(@Body SortedMap<String, Object> map);

    @POST("app_center/updateLogo")                              //修改头像
    Observable<BaseResult> updateLogo(@Body SortedMap<String, Object> map);

    @POST("app_center/getCandy")                                 //糖果领取
    Observable<BaseResult<Candybean>> getCandy(@Body SortedMap<String, Object> map);

    @POST("app_center/merge")                                   //糖果出售
    Observable<BaseResult<Candybean>> merge(@Body SortedMap<String, Object> map);

    @POST("app_center/replaceCandy")                               //糖果转赠
    Observable<BaseResult> replaceCandy(@Body SortedMap<String, Object> map);

    /**
     * Replies in BasedataResult, which adds the string fields data3 and data4 beside the string
     * payload.
     */
    @POST("app_center/share")                           //分享
    Observable<BasedataResult<String>> share(@Body SortedMap<String, Object> map);

    @POST("app_center/reset")                           //重置
    Observable<BaseResult> reset(@Body SortedMap<String, Object> map);


    @POST("app_user/findCode")                       //找回密码   手机验证
    Observable<BaseResult> findCode(@Body SortedMap<String, Object> map);

    /**
     * The method name vcode differs from its path: the request goes to app_user/fastCode.
     */
    @POST("app_user/fastCode")                       //快速登陆获取  手机验证
    Observable<BaseResult> vcode(@Body SortedMap<String, Object> map);

    @POST("app_user/getCode")                       //注册 获取 手机验证
    Observable<BaseResult> getCode(@Body SortedMap<String, Object> map);

    @POST("app_user/findPassword")                       //找回密码
    Observable<BaseResult> findPassword(@Body SortedMap<String,Object> map);

    /**
     * This and order_sure2 use the app_order prefix and share their path suffixes with order_list
     * and order_sure under app_row further down. The Java names neworder_list and order_sure2 keep
     * the two groups apart.
     */
    @POST("app_order/order_list")                       //订单列表
    Observable<BaseListResult<zensonlistbean>> neworder_list(@Body SortedMap<String,Object> map);

    @POST("app_order/order_sure")                       //订单确定
    Observable<BaseResult> order_sure2(@Body SortedMap<String,Object> map);

    /**
     * News replies use BaseListbanerResult, where data holds newslistbean items and data2 holds a
     * list of bannerbean.
     */
    @POST("app_news/news_list")                       //获取咨询列表
    Observable<BaseListbanerResult<newslistbean>> news_list(@Body SortedMap<String,Object> map);

    @POST("app_news/click")                       //咨询点击
    Observable<BaseResult<String>> click(@Body SortedMap<String,Object> map);

    /**
     * Unlike the other list endpoints, this declares a single enginebean in BaseResult.data, not a
     * list, so the reply must match that object shape.
     */
    @POST("app_engine/list")                       //引擎List
    Observable<BaseResult<enginebean>> app_engine(@Body SortedMap<String,Object> map);
    @POST("app_engine/buy")                       //引擎购买
    Observable<BaseResult> buy(@Body SortedMap<String,Object> map);

    @POST("app_home/list")                       //发现  排行List
    Observable<BaseListResult<findbean>> paihlist(@Body SortedMap<String,Object> map);
    @POST("app_home/find")                       //发现
    Observable<BaseResult<findhomebean>> find(@Body SortedMap<String,Object> map);

    /**
     * Base2Result pairs the listMybean list in data with a list of engineViewsbean in data2.
     */
    @POST("app_engine/listMy")                       //我的引擎List
    Observable<Base2Result<listMybean>> listMy(@Body SortedMap<String,Object> map);

    @POST("app_word/get")
    Observable<BaseResult<H5bean>> wordget(@Body SortedMap<String,Object> map);
    @POST("app_info/engine_list")                       //感恩引擎List
    Observable<BaseListResult<enginedetailbean>> engine_list(@Body SortedMap<String,Object> map);

    /**
     * task and task_list hit different paths and return different item types, missinebean and
     * taskdetailsbean, despite their shared label.
     */
    @POST("app_task/task")                       //任务list
    Observable<BaseListResult<missinebean>> task(@Body SortedMap<String,Object> map);
    @POST("app_task/task_detail")                       //任务detail
    Observable<BaseResult<taskdetailbean>> task_detail(@Body SortedMap<String,Object> map);
    @POST("app_task/task_list")                       //任务list
    Observable<BaseListResult<taskdetailsbean>> task_list(@Body SortedMap<String,Object> map);
    @POST("app_task/draw_task")                       //任务领取
    Observable<BaseResult<String>> draw_task(@Body SortedMap<String,Object> map);
    @POST("app_task/do_task")                           //做任务
    Observable<BaseResult<String>> do_task(@Body SortedMap<String,Object> map);

    @POST("app_version/get")                       //app版本更新
    Observable<BaseResult<versionbean>> app_version(@Body SortedMap<String,Object> map);
    /**
     * The only multipart method: each map entry becomes one form part named by its key, and its
     * RequestBody supplies that part's content type and bytes.
     */
    @Multipart
    @POST("app_pic/upload")
    Observable<BaseResult<String>> uploadPic(@PartMap Map<String, RequestBody> map);


    /**
     * The app_feeder calls split by reply shape: the list comes in BaseListResult, feeder_detail
     * returns one feeder_detailbean, and add, modify and draw return a string in data.
     */
    @POST("app_feeder/feeder")                              //养料列表
    Observable<BaseListResult<feederbean>> app_feeder(@Body SortedMap<String,Object> map);

    @POST("app_feeder/add")                                 //生成养料
    Observable<BaseResult<String>> add(@Body SortedMap<String,Object> map);

    @POST("app_feeder/modify")                           //修改养料
    Observable<BaseResult<String>> modify(@Body SortedMap<String,Object> map);


    @POST("app_feeder/feeder_detail")                   //养料详情
    Observable<BaseResult<feeder_detailbean>> feeder_detail(@Body SortedMap<String,Object> map);

    @POST("app_feeder/draw")                            //养料领取
    Observable<BaseResult<String>> draw(@Body SortedMap<String, Object> map);

    /**
     * All app_row buy and sell calls here return raw BaseResult; none of them declares a payload
     * type.
     */
    @POST("app_row/buyCode")                           //普通购买验证码
    Observable<BaseResult> buyCode(@Body SortedMap<String,Object> map);

    @POST("app_row/group_buy")                           //普通购买
    Observable<BaseResult> group_buy(@Body SortedMap<String,Object> map);

    @POST("app_row/face_buy")                           //面对面购买
    Observable<BaseResult> face_buy(@Body SortedMap<String, Object> map);


    @POST("app_row/face_seller")                           //面对面出售
    Observable<BaseResult> face_seller(@Body SortedMap<String, Object> map);

    @POST("app_row/group_seller")                           //普通出售
    Observable<BaseResult> group_seller(@Body SortedMap<String,Object> map);

    @POST("app_row/sellerCode")                           //普通出售 验证码
    Observable<BaseResult> sellerCode(@Body SortedMap<String,Object> map);

    @POST("app_row/order_list")                           //转赠记录列表
    Observable<BaseListResult<orderlistbean>> order_list(@Body SortedMap<String,Object> map);

    @POST("app_row/order_b_del")                           //转赠记录 购买删除
    Observable<BaseResult> order_b_del(@Body SortedMap<String,Object> map);

    @POST("app_row/order_sure")                           //转赠记录 购买  确定
    Observable<BaseResult> order_sure(@Body SortedMap<String,Object> map);

    @POST("app_row/order_s_del")                           //转赠记录 出售  删除
    Observable<BaseResult> order_s_del(@Body SortedMap<String,Object> map);

    @POST("app_row/order_cancel")                           //转赠记录 购买取消
    Observable<BaseResult> order_cancel(@Body SortedMap<String,Object> map);

    /**
     * BasedealResult returns a list of listMybean2 in data, an engineViewsbean2 object in data2
     * and a string in data3.
     */
    @POST("app_row/order_store")                           //出售 成交 提现
    Observable<BasedealResult<listMybean2>> order_store(@Body SortedMap<String,Object> map);

    /**
     * Despite the upload label, this sends a SortedMap body like the others; only uploadPic sends
     * multipart parts.
     */
    @POST("app_row/order_cert")                       //转赠 上传图片
    Observable<BaseResult> order_cert(@Body SortedMap<String,Object> map);

    /**
     * Uses Base4Result, where data2 is one friendteambean object; friend_detail below uses
     * Base2Result, with a list in data2.
     */
    @POST("app_friend/friend_list")                       //我的好友
    Observable<Base4Result<friend_listbean>> friend_list(@Body SortedMap<String,Object> map);

    @POST("app_friend/friend_detail")                       //我的好友
    Observable<Base2Result<friend_detailbean>> friend_detail(@Body SortedMap<String,Object> map);

    @POST("app_center/ali_pay")                       //支付宝
    Observable<BaseResult<String>> ali_pay(@Body SortedMap<String,Object> map);

}
