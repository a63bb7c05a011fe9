package com.obrodex.feifei.client.buy.constact;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.client.buy.bean.AliPayBean;
import com.obrodex.feifei.client.buy.bean.GoodsClassficationBean;
import com.obrodex.feifei.client.buy.bean.WeightBean;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;

import java.util.List;

/**
 * View contract shared by the three order screens. The presenter reads user input back through
 * these getters, and several of them return text.
 */
public interface CommonView extends BaseView {
    void setData(List<ReceiveAddressBean.CommonlistBean> commonlist, List<ReceiveAddressBean.HomelistBean> homelist, List<ReceiveAddressBean.CompanylistBean> companylist);
    void setActualMoney(double actualMoney); //设置实际价格
    String getDesp();   //获取物品名称
    void setAddressSendData(String name);
    void setAddressBuyData(String name);
    double getDisPrice();   //获取配送费用
    double getWeightMoney();    //获取商品重量费用
    String getGoodsPrice(); //获取商品价格
    String getToId();   //获取跑腿员的Id
    void paySuccess();  //支付成功
    /**
     * toId is the new order's id, which getToId hands back when the order is paid.
     */
    void commitOrderSuccess(int toId); //提交订单
    void aliPay(AliPayBean bean);   //跳转到支付页面
    String getTmiId();//获取时间id
    String getData();//获取时间
    void finishThis();  //结束这个页面
    /**
     * type is the address side being set when no distance price came (118 or 119, as setSendType).
     */
    void distanceFail(int type);    //计算距离失败时
    void setDistancePrice(double distancePrice);    //设置配送费
    /**
     * The rows come with a parallel List<String> of their labels, e.g. "1 - 5公斤".
     */
    void setWeightData(List<WeightBean.ListBean> list, List<String> labels); //设置商品重量
    void showWeight(List<WeightBean.ListBean> list, List<String> labels); //设置商品重量View
    void showClassfication(List<GoodsClassficationBean.ListBean> list); //设置商品分类
    void showSelectTimeDialog(List<String> day,List<String> hour,List<String> minute); //显示选择时间
    /**
     * The view supplies the GeoCoder instance the presenter uses.
     */
    GeoCoder getGeoCoder(); //获取Geo对象
    String getOrderType();  //获取类型
    String getPrice();  //获取价格
    int getCouponId();  //获取优惠卷id
    String getThirdPartyPhone();    //对方的电话
    String getMyPhone();    //我的电话
    String getWeightId();   //获取商品重量id
    String getType();   //获取类型
}
