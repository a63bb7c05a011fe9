/*
 * Declares the client's HTTP endpoints as a Retrofit interface whose proxy is created from
 * BASE_URL. Every method is a POST whose arguments go into the URL query string, except
 * uploadImage, which sends one multipart part. Each method returns an RxJava Observable that
 * yields the declared bean or String once the server's response has been converted. The methods
 * share no state and impose no call order, although some endpoints take identifiers that other
 * calls return, such as memberId or toId. The server address is read from a system property once,
 * when the interface's fields are first initialized.
 */
package com.obrodex.feifei.client;

import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.UpLoadBean;
import com.obrodex.baselib.base.VCodeBean;
import com.obrodex.feifei.client.buy.bean.AddMoneyBean;
import com.obrodex.feifei.client.buy.bean.AddOrderBean;
import com.obrodex.feifei.client.buy.bean.DistancePriceBean;
import com.obrodex.feifei.client.buy.bean.GoodsClassficationBean;
import com.obrodex.feifei.client.buy.bean.WeightBean;
import com.obrodex.feifei.client.main.bean.CityBean;
import com.obrodex.feifei.client.main.bean.RunManBean;
import com.obrodex.feifei.client.main.bean.SystemInfoBean;
import com.obrodex.feifei.client.order.bean.OrderBean;
import com.obrodex.feifei.client.order.bean.OrderDetailBean;
import com.obrodex.feifei.client.order.bean.OverTimedata;
import com.obrodex.feifei.client.user.bean.AddressBean;
import com.obrodex.feifei.client.user.bean.AppVersionBean;
import com.obrodex.feifei.client.user.bean.BankCardBean;
import com.obrodex.feifei.client.user.bean.BankListBean;
import com.obrodex.feifei.client.user.bean.InformationBean;
import com.obrodex.feifei.client.user.bean.LoginBean;
import com.obrodex.feifei.client.user.bean.MessageListBean;
import com.obrodex.feifei.client.user.bean.MyCouponBean;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;
import com.obrodex.feifei.client.user.bean.RechargeCouponBean;
import com.obrodex.feifei.client.user.bean.RegisterBean;
import com.obrodex.feifei.client.user.bean.UserDetailBean;
import com.obrodex.feifei.client.user.bean.WithdrawBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
	// 产品api
	String BASE_URL = System.getProperty("feifei.server", "http://203.0.113.10:8080/") + "fft-api/";
	/**
	 * Uses the same property and default as BASE_URL but without the fft-api/ suffix, so it points
	 * at the server root rather than the API path.
	 */
	String IMAGE_URL = System.getProperty("feifei.server", "http://203.0.113.10:8080/");
	/**
	 * Reads the same property with the same default as IMAGE_URL, so the two are always equal.
	 */
	String IMAGE_URL2 = System.getProperty("feifei.server", "http://203.0.113.10:8080/");

	//------------------我的-----------------------用户信息 -------------------------

	@POST("version/app")
	Observable<AppVersionBean> appUpdata(@Query("type") String type);

	//---------------------登陆注册修改信息---------------------------------------

	// 登陆
	@POST("member/login")
	Observable<LoginBean> login(@Query("loginUser") String loginUser, @Query("loginPass") String loginPass, @Query("type") String type,
								@Query("genre") String genre, @Query("account") String account, @Query("vcode") String vcode);

	// 获取验证码
	@POST("vcode/get")
	Observable<VCodeBean> getCode(@Query("phone") String phone, @Query("type") String type, @Query("genre") String genre);

	// 注册
	@POST("member/register")
	Observable<RegisterBean> newRegister(@Query("tmiMobile") String tmiMobile, @Query("tmiLoginPass") String tmiLoginPass, @Query("identifying") String identifying ,@Query("tmiType") String tmiType  );

	// 忘记密码
	@POST("member/forget/pass")
	Observable<BaseJsonBean> forgetPassword(@Query("phone") String phone, @Query("vcode") String vcode, @Query("password") String password,@Query("type") String type);

	// 修改密码
	@POST("member/modify/pass")
	Observable<BaseJsonBean> changePassWord(@Query("memberId") String memberId, @Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);

	// 修改用户信息
	@POST("member/updateDetail")
	Observable<BaseJsonBean> updateUserInfo(@Query("memberId") String memberId, @Query("picturePath") String picturePath, @Query("nickName") String nickName, @Query("sex") String sex, @Query("tel") String tel, @Query("age") String age, @Query("address") String address);

	//判断第三方账号是否绑定
	@POST("member/checkThirdpartyBinding")
	Observable<BaseJsonBean>checkThirdBinding(@Query("loginUser") String loginUser,@Query("type")String type,@Query("genre")String genre  );

	// 会员详情
	@POST("member/detail")
	Observable<UserDetailBean> userDetail(@Query("memberId") String memberId);

	// 获取银行列表
	@POST("words/list")
	Observable<BankListBean> bankList(@Query("twcode") String twcode);

	// 增加收款人账户信息
	@POST("member/addMemberBankCard")
	Observable<BaseJsonBean> addBankCard(@Query("memberId") String memberId, @Query("tmbiAccount") String tmbiAccount, @Query("tmbiName") String tmbiName, @Query("tmbiBankId") int tmbiBankId, @Query("tmbiBranchName") String tmbiBranchName, @Query("tmbiBankAddress") String tmbiBankAddress, @Query("tmbiCardNum") String tmbiCardNum, @Query("tmbiMobile") String tmbiMobile, @Query("vcode") String vcode);

	// 退款 提现 账户列表
	@POST("member/bankCardList")
	Observable<BankCardBean> bankCardList(@Query("memberId") String memberId);

	// 删除账户
	@POST("member/deleteBankCard")
	Observable<BaseJsonBean> deleteBankcard(@Query("cardId") String cardId);



	//实名认证
	@POST("member/attestation")
	Observable<BaseJsonBean> attestation(@Query("memberId") String memberId, @Query("tmiName") String tmiName, @Query("tmiCardNum") String tmiCardNum, @Query("tmiCardPhotoHand") String tmiCardPhotoHand, @Query("tmiCardPhotoPositive") String tmiCardPhotoPositive, @Query("tmiCardPhotoOpposite") String tmiCardPhotoOpposite);

	//就近配送员
	@POST("order/findRunningmanByLatAndLon")
	Observable<RunManBean> runManList(@Query("lat") String lat, @Query("lon") String lon);

	// ---------------------地址------------------------------------------------

	// 省级
	@POST("region/provice/list")
	Observable<AddressBean.ProvinceBean> getProvince();

	// 市级
	@POST("region/city/list")
	Observable<AddressBean.CityBean> getCity(@Query("pid") String pid);

	// 区级
	@POST("region/county/list")
	Observable<AddressBean.AreaBean> getArea(@Query("cid") String cid);

	//添加订单
	@POST("order/addOrder")
	Observable<AddOrderBean> addOrder(@Query("memberId") String memberId
			, @Query("type") String type
			, @Query("toType") String toType
			, @Query("toMyselfPhone") String toMyselfPhone
			, @Query("toThirdPartyPhone") String toThirdPartyPhone
			, @Query("startAddress") String startAddress
			, @Query("endAddress") String endAddress
			, @Query("toHeight") String toHeight
			, @Query("date") String date
			, @Query("price") String price
			, @Query("toProvId") int toProvId
			, @Query("toSProvId") int toSProvId
			, @Query("toCityId") int toCityId
			, @Query("toSCityId") int toSCityId
			, @Query("toRegionId") int toRegionId
			, @Query("toSRegionId") int toSRegionId
			, @Query("toDesp") String toDesp
			, @Query("toDiscountCouponId") String toDiscountCouponId
			, @Query("distanceAmount") String distanceAmount
			, @Query("commodityPrice") String commodityPrice
	);

	//添加订单-支付
	@POST("pay/order_record")
	Observable<String> pay(@Query("toId") String toId
			, @Query("way") String way
			, @Query("type") String type
			, @Query("payResource") String payResource
			, @Query("lat") String lat
			, @Query("lon") String lon
	);

	//订单支付运费
	@POST("order/payForAmount")
	Observable<BaseJsonBean> payForAmount(@Query("memberId") String memberId
			, @Query("toId") String toId
			, @Query("toPayResource") String toPayResource
			, @Query("toPayPlatform") String toPayPlatform
			, @Query("lon") String lon
			, @Query("lat") String lat
			, @Query("payPassword") String payPassword
	);

	//寄件记录
	@POST("order/list")
	Observable<OrderBean> orderList(@Query("memberId") String memberId
			, @Query("status") String status
			, @Query("number") String number
			, @Query("page") String page
			, @Query("pageSize") String pageSize
			, @Query("type") String type
			, @Query("myselfPhone") String myselfPhone
	);

	//订单详情
	@POST("order/orderDetail")
	Observable<OrderDetailBean> orderDetail(@Query("toId") String toId
	);

	//统一获取app系统设置
	@POST("system/info")
	Observable<SystemInfoBean> systemInfo(@Query("tsId") String tsId);



	//-------------------------地址---------------------

	// 地址
	@POST("memberAddress/list")
	Observable<ReceiveAddressBean> addressList(@Query("memberId") String memberId, @Query("page") String page, @Query("pageSize") String pageSize);

	// 新增地址
	@POST("memberAddress/add")
	Observable<BaseJsonBean> addAddress(@Query("memberId") String memberId, @Query("tmaConsignee") String tmaConsignee, @Query("tmaPhone") String tmaPhone,
										@Query("tmaProvinceId") String tmaProvinceId, @Query("tmaCityId") String tmaCityId
			, @Query("tmaCountyId") String tmaCountyId, @Query("tmaAddress") String tmaAddress, @Query("tmaPostcode") String tmaPostcode, @Query("tmaDefault") String tmaDefault, @Query("tmaType") String tmaType);

	// 删除地址
	@POST("memberAddress/del")
	Observable<BaseJsonBean> delAddress(@Query("memberId") String memberId, @Query("tmaId") String tmaId);

	// 编辑地址
	@POST("memberAddress/edit")
	Observable<BaseJsonBean> editAddress(@Query("memberId") String memberId, @Query("tmaId") String tmaId, @Query("tmaConsignee") String tmaConsignee, @Query("tmaPhone") String tmaPhone, @Query("tmaProvinceId") String tmaProvinceId,
										 @Query("tmaCityId") String tmaCityId, @Query("tmaCountyId") String tmaCountyId, @Query("tmaAddress") String tmaAddress, @Query("tmaPostcode") String tmaPostcode, @Query("tmaDefault") String tmaDefault);


	//------------------------重量 金额----------------------------------------------
	//物品重量计算表
	@POST("articleWeightPrice/list")
	Observable<WeightBean> weightPriceList(@Query("page") String page, @Query("pageSize") String pageSize);

	// 通用上传
	@Multipart
	@POST("add_file")
	Observable<UpLoadBean> uploadImage(@Part MultipartBody.Part files);

	//添加金额请求后台支付
	@POST("memberMoneyHistory/record/add")
	Observable<AddMoneyBean> addMoneyHistory(@Query("memberId") String memberId, @Query("price") String price);

	//超时待支付运费请求后台进行支付
	@POST("memberMoneyHistory/overTimeMoney/add")
	Observable<AddMoneyBean> overTimeMoneyAdd(@Query("memberId") String memberId, @Query("price") String price);
	//提现
	@POST("member/memberWithdrawals")
	Observable<BaseJsonBean> withdraw(@Query("memberId") String memberId, @Query("amount") String price, @Query("bankId") String bankId, @Query("payPassword") String payPassword);

	//提现记录
	@POST("amountRecord/amountRecordList")
	Observable<WithdrawBean> withdrawHistory(@Query("memberId") String memberId, @Query("page") String page, @Query("memberType") String memberType
			, @Query("pageSize") String pageSize);

	//查看支付密码状态
	@POST("member/checkPayPassword")
	Observable<BaseJsonBean> checkPayPassword(@Query("memberId") String memberId, @Query("payPassword") String payPassword);

	//押金充值记录
	@POST("memberMoneyHistory/cashPledge/add")
	Observable<AddMoneyBean> memberMoneyHistory(@Query("memberId") String memberId, @Query("price") String price);

	//按照cataid获取咨询
	@POST("information/list")
	Observable<InformationBean> information(@Query("cataId") String cataId);

	//消息列表
	@POST("message/messageList")
	Observable<MessageListBean> getMessageList(@Query("tmId") String tmId, @Query("type") String type, @Query("page") String page, @Query("pageSize") String pageSize);

	//获取消息详情
	@POST("message/messageDetail")
	Observable<BaseJsonBean> getMessageDetails(@Query("messageId") String messageId);

	//删除推送消息
	@POST("message/delMessage")
	Observable<BaseJsonBean> delMessage(@Query("tmId") String tmId, @Query("messageId") int messageId);

	//判断当前城市是否开通
	@POST("regionalManagement/judgeRegionDredge")
	Observable<BaseJsonBean> currentCityIsOpen(@Query("cityName") String cityName);

	//获取某个城市配送价格
	@POST("regionalManagement/list")
	Observable<DistancePriceBean>getDistancePrice(@Query("city") String city);

	//获取支持的city列表
	@POST("regionalManagement/getOpenRegion")
	Observable<CityBean> getOpenRegion();

	//绑定即时通讯账号
	@POST("member/bindMemberInstantCommunication")
	Observable<BaseJsonBean> setTimAccount(@Query("memberId") String memberId, @Query("type") String type, @Query("tmiInstantCommunicationAccount") String tmiInstantCommunicationAccount, @Query("tmiInstantCommunicationPassword") String tmiInstantCommunicationPassword);

	//发布反馈
	@POST("feedback/addFeedback")
	Observable<BaseJsonBean> addFeedback(@Query("memberId") String memberId, @Query("tfContent") String tfContent, @Query("tfPic") String tfPic);

	//获取物品分类
	@POST("articleClassifyFly/list")
	Observable<GoodsClassficationBean> articleClassifyFlyList(@Query("type") String type, @Query("page") String page, @Query("pageSize") String pageSize);

	//获取用户优惠卷列表
	@POST("member/aListOfCoupons")
	Observable<MyCouponBean> couponList(@Query("memberId") String memberId);

	//获取保证金状态
	@POST("system/getBondStatus")
	Observable<String> getBondStatus(@Query("tsId") String tsId, @Query("tsBond") String tsBond);

	//获取充值优惠
	@POST("system/getRechargeCoupon")
	Observable<RechargeCouponBean> getRechargeCoupon();

	//返回退保证金状态
	@POST("member/pledgeStatus")
	Observable<BaseJsonBean> refundTheDeposit(@Query("memberId") String memberId, @Query("status") String status);

	//评价
	@POST("member/evaluate")
	Observable<BaseJsonBean> evaluate(@Query("memberId") String memberId, @Query("toId") String toId, @Query("starValue") String starValue);

	//确认收货
	@POST("order/confirmReceipt")
	Observable<BaseJsonBean> confirmReceipt(@Query("memberId") String memberId, @Query("toId") String toId);

	//重置支付密码
	@POST("member/forgetPayPass")
	Observable<BaseJsonBean> forgetPayPass(@Query("memberId") String memberId, @Query("password") String password, @Query("vcode") String vcode);

	//取消订单
	@POST("member/cancellationOfOrder")
	Observable<OverTimedata> cancleOrder(@Query("toId") String toId, @Query("type") String type, @Query("cancelDesp") String cancelDesp);
}
