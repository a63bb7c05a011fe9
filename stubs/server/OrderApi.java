package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Orders: create, pay by balance, list, detail, receipt, rating, cancel with the late-cancel fee, and the admin
 * path for the runner's steps (part of the replacement backend, see ReplacementServer).
 * States: 1 awaiting payment, 2 awaiting a runner, 3 accepted, 4 delivering, 5 awaiting rating, 6 completed, 7 cancelled.
 */
final class OrderApi extends Api {
	OrderApi(ReplacementServer server) {
		super(server);
	}

	@Override
	void register(Map<String, ReplacementServer.Handler> routes) {
		routes.put("order/addOrder", this::addOrder);
		routes.put("order/payForAmount", this::payByBalance);
		routes.put("order/list", this::list);
		routes.put("order/orderDetail", this::detail);
		routes.put("order/confirmReceipt", this::confirmReceipt);
		routes.put("member/evaluate", this::evaluate);
		routes.put("member/cancellationOfOrder", this::cancel);
		routes.put("admin/order/advance", this::advance);
	}

	private static boolean chosen(int regionId) {
		return regionId > 0;
	}

	private static long parseTime(String text) {
		if (text.matches("\\d{13}")) {
			return Long.parseLong(text);
		}
		for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyyMMddHHmmss", "yyyy/MM/dd HH:mm:ss"}) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			try {
				return format.parse(text).getTime();
			} catch (ParseException ignored) {
				// next pattern
			}
		}
		throw fail("时间格式错误");
	}

	private Store.MemberCoupon coupon(Store.Member member, String id) {
		if (id.isEmpty() || "0".equals(id) || "-1".equals(id)) {
			return null;
		}
		for (Store.MemberCoupon coupon : WalletApi.usableCoupons(store, member.id)) {
			if (String.valueOf(coupon.id).equals(id)) {
				return coupon;
			}
		}
		throw fail("优惠券不可用");
	}

	/**
	 * Creates an order awaiting payment. "One" is the first place (to_*_id), "Two" the second (to_*_second_id);
	 * the price sent must be goods + weight fee + distance fee - coupon (the coupon covers at most the freight).
	 */
	private Object addOrder(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		int type = request.integer("toType");
		if (type < 1 || type > 3) {
			throw fail("订单类型错误");
		}
		int cata = request.has("type") ? request.integer("type") : 0;
		boolean knownCata = cata == 0;
		for (Store.Goods item : store.goods) {
			knownCata |= item.id == cata && item.orderType == type;
		}
		if (!knownCata) {
			throw fail("物品分类不存在");
		}
		String myPhone = request.text("toMyselfPhone"), otherPhone = request.text("toThirdPartyPhone");
		if (!isPhone(myPhone) || (type != 1 || !otherPhone.isEmpty()) && !isPhone(otherPhone)) {
			throw fail("请输入正确的手机号");
		}
		int city1 = request.integer("toCityId"), city2 = request.has("toSCityId") ? request.integer("toSCityId") : -1;
		if (!request.has("startAddress") || !chosen(city1)) {
			throw fail("请选择地址");
		}
		if (type != 1 && (!request.has("endAddress") || !chosen(city2))) {
			throw fail("请选择地址");
		}
		if (store.band(city1) == null) {
			throw fail("该城市暂未开通服务");
		}
		Store.Weight weight = null;
		for (Store.Weight row : store.weights) {
			if (String.valueOf(row.id).equals(request.text("toHeight"))) {
				weight = row;
			}
		}
		if (weight == null) {
			throw fail("请选择物品重量");
		}
		long actionTime = parseTime(request.text("date"));
		Store.MemberCoupon coupon = coupon(member, request.text("toDiscountCouponId"));
		double distanceFee = request.has("distanceAmount") ? request.number("distanceAmount") : 0;
		double goodsPrice = request.has("commodityPrice") ? request.number("commodityPrice") : 0;
		if (distanceFee < 0 || goodsPrice < 0) {
			throw fail("订单金额有误");
		}
		double freight = round(weight.price + distanceFee);
		double couponMoney = coupon == null ? 0 : Math.min(store.template(coupon.templateId).money, freight);
		double total = round(goodsPrice + freight), pay = round(total - couponMoney);
		if (Math.abs(request.number("price") - pay) > 0.011) {
			throw fail("订单金额有误，应付" + pay + "元");
		}
		Store.Order order = new Store.Order();
		order.id = store.nextId();
		order.number = store.number("FF");
		order.memberId = member.id;
		order.type = type;
		order.status = 1;
		order.cataId = cata;
		order.weightId = weight.id;
		order.desp = request.text("toDesp");
		order.myPhone = myPhone;
		order.otherPhone = otherPhone.isEmpty() ? null : otherPhone;
		order.address1 = request.text("startAddress");
		order.address2 = request.text("endAddress");
		order.prov1 = request.integer("toProvId");
		order.city1 = city1;
		order.region1 = request.has("toRegionId") ? request.integer("toRegionId") : 0;
		order.prov2 = request.has("toSProvId") ? request.integer("toSProvId") : -1;
		order.city2 = city2;
		order.region2 = request.has("toSRegionId") ? request.integer("toSRegionId") : -1;
		order.commodityPrice = goodsPrice;
		order.freight = freight;
		order.totalPrice = total;
		order.payPrice = pay;
		order.addTime = System.currentTimeMillis();
		order.actionTime = actionTime;
		if (coupon != null) {
			order.couponId = coupon.id;
			coupon.status = 1;
			coupon.orderId = order.id;
		}
		store.orders.add(order);
		return ok("下单成功").with("toId", order.id);
	}

	private Store.Order ownOrder(Store.Member member, ReplacementServer.Request request) {
		Store.Order order = store.order(request.text("toId"));
		if (order == null || order.memberId != member.id) {
			throw fail("订单不存在");
		}
		return order;
	}

	static void keepLocation(Store.Order order, ReplacementServer.Request request) {
		try {
			order.lat = Double.parseDouble(request.text("lat"));
			order.lon = Double.parseDouble(request.text("lon"));
		} catch (NumberFormatException ignored) {
			// no usable location was sent
		}
	}

	/** Pays an unpaid order from the balance (the app's two callers swap toPayResource and toPayPlatform). */
	private Object payByBalance(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		Store.Order order = ownOrder(member, request);
		if (order.status != 1) {
			throw fail("该订单无需支付");
		}
		checkPayPassword(member, request.text("payPassword"));
		if (member.amount + 0.001 < order.payPrice) {
			throw fail("余额不足");
		}
		long now = System.currentTimeMillis();
		member.amount = round(member.amount - order.payPrice);
		store.walletRecord(member.id, "5", order.payPrice, now).status = 1;
		order.status = 2;
		order.payTime = now;
		order.payPlatform = 3;
		order.payResource = 1;
		keepLocation(order, request);
		store.message(member.id, "订单支付成功", "订单" + order.number + "已支付" + order.payPrice + "元，正在为您寻找跑男。", now);
		return ok("支付成功");
	}

	private boolean matches(Store.Order order, ReplacementServer.Request request) {
		String status = request.text("status"), keyword = request.text("myselfPhone");
		return (status.isEmpty() || "0".equals(status) || status.equals(String.valueOf(order.status)))
				&& (!request.has("type") || request.text("type").equals(String.valueOf(order.type)))
				&& order.number.contains(request.text("number"))
				&& (keyword.isEmpty() || order.myPhone.contains(keyword) || order.number.contains(keyword)
				|| order.otherPhone != null && order.otherPhone.contains(keyword));
	}

	/** The member's orders, newest first; status 0 or empty means all; myselfPhone searches phones and order numbers. */
	private Object list(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (int i = store.orders.size() - 1; i >= 0; i--) {
			Store.Order order = store.orders.get(i);
			if (order.memberId == member.id && matches(order, request)) {
				list.add(row(order));
			}
		}
		list = page(list, request);
		return ok(list.isEmpty() ? "暂无数据" : "").with("list", list);
	}

	private ReplacementServer.Json row(Store.Order order) {
		Store.Member runner = order.runnerId == null ? null : store.member(String.valueOf(order.runnerId));
		return new ReplacementServer.Json().with("to_id", order.id).with("to_number", order.number)
				.with("to_member_errand_id", order.runnerId).with("to_member_id", order.memberId).with("to_freight", order.freight)
				.with("to_prov_id", order.prov1).with("to_prov_second_id", order.prov2).with("to_myself_phone", order.myPhone)
				.with("to_third_party_phone", order.otherPhone).with("to_total_price", order.totalPrice)
				.with("to_commodity_price", order.commodityPrice).with("to_discount_coupon_id", order.couponId)
				.with("to_pay_price", order.payPrice).with("to_addtime", order.addTime).with("to_cancel_time", order.cancelTime)
				.with("to_pay_platform", order.payPlatform).with("to_pay_resource", order.payResource).with("to_pay_time", order.payTime)
				.with("to_action_time", order.actionTime).with("to_receive_time", order.receiveTime).with("to_desp", order.desp)
				.with("to_status", order.status).with("to_evaluate_time", order.evaluateTime).with("to_type", order.type)
				.with("to_receiving_time", order.receivingTime).with("to_evaluate_value", order.evaluateValue == 0 ? null : order.evaluateValue)
				.with("to_start_distribution_time", order.startTime).with("to_commodity_cata_id", order.cataId)
				.with("to_cancel_type", order.cancelType == 0 ? null : order.cancelType).with("to_earnings", null)
				.with("to_city_id", order.city1).with("to_city_second_id", order.city2).with("to_region_id", order.region1)
				.with("to_region_second_id", order.region2).with("to_address_id", order.address1)
				.with("to_address_second_id", order.address2).with("to_height", order.weightId)
				.with("errandName", runner == null ? null : runner.realName).with("errandMobile", runner == null ? null : runner.mobile)
				.with("pname", store.regionName(order.prov1)).with("cname", store.regionName(order.city1))
				.with("oname", store.regionName(order.region1)).with("pnameSecond", store.regionName(order.prov2))
				.with("cnameSecond", store.regionName(order.city2)).with("onameSecond", store.regionName(order.region2));
	}

	/** The order with its goods class, runner and the ordering member's columns. */
	private Object detail(ReplacementServer.Request request) {
		Store.Order order = store.order(request.text("toId"));
		if (order == null) {
			throw fail("订单不存在");
		}
		Store.Member member = store.member(String.valueOf(order.memberId));
		Store.Member runner = order.runnerId == null ? null : store.member(String.valueOf(order.runnerId));
		String cataName = order.type == 1 ? "随意购" : "其它";
		for (Store.Goods item : store.goods) {
			cataName = item.id == order.cataId ? item.name : cataName;
		}
		ReplacementServer.Json detail = row(order).with("tacfName", cataName)
				.with("to_expected_arrival_time", order.expectedTime).with("to_cancel_desp", order.cancelDesp)
				.with("memberInstantCommunicationAccount", member.imAccount)
				.with("errandInstantCommunicationAccount", runner == null ? null : runner.imAccount);
		detail.putAll(AccountApi.memberFields(member));
		return ok("").with("detail", detail);
	}

	private Object confirmReceipt(ReplacementServer.Request request) {
		Store.Order order = ownOrder(member(request, "memberId"), request);
		if (order.status != 4) {
			throw fail("该订单不能确认收货");
		}
		order.status = 5;
		order.receiveTime = System.currentTimeMillis();
		store.message(order.memberId, "订单已送达", "订单" + order.number + "已确认收货，请为跑男评价。", order.receiveTime);
		return ok("确认成功");
	}

	private Object evaluate(ReplacementServer.Request request) {
		Store.Order order = ownOrder(member(request, "memberId"), request);
		if (order.status != 5) {
			throw fail("该订单不能评价");
		}
		int stars = request.integer("starValue");
		if (stars < 1 || stars > 5) {
			throw fail("请选择评分");
		}
		order.status = 6;
		order.evaluateValue = stars;
		order.evaluateTime = System.currentTimeMillis();
		return ok("评价成功");
	}

	/**
	 * Cancels an order in states 1-4. Free until the runner has been delivering (state 4) for longer than
	 * tsMemberCancelOrderTime seconds; after that the answer is code 300 with the late-cancel fee record.
	 * A paid order's price goes back to the balance, and its coupon back to the member.
	 */
	private Object cancel(ReplacementServer.Request request) {
		Store.Order order = store.order(request.text("toId"));
		if (order == null) {
			throw fail("订单不存在");
		}
		if (order.status < 1 || order.status > 4) {
			throw fail("该订单不能取消");
		}
		if (!request.has("cancelDesp")) {
			throw fail("请选择或输入取消原因");
		}
		long now = System.currentTimeMillis();
		if (order.status == 4 && now - order.startTime > store.setting("tsMemberCancelOrderTime") * 1000) {
			Store.Charge fee = null;
			for (Store.Charge charge : store.charges) {
				fee = charge.type == 2 && charge.orderId == order.id && charge.status == 0 ? charge : fee;
			}
			if (fee == null) {
				fee = new Store.Charge();
				fee.id = store.nextId();
				fee.memberId = order.memberId;
				fee.type = 2;
				fee.orderId = order.id;
				fee.money = store.setting("tsOvertimeMoney");
				fee.addTime = now;
				fee.number = store.number("CP");
				store.charges.add(fee);
			}
			return new ReplacementServer.Json().with("code", "300").with("message", "已超过免费取消时间，需支付超时赔偿" + fee.money + "元")
					.with("data", WalletApi.charge(fee));
		}
		order.status = 7;
		order.cancelType = request.has("type") ? request.integer("type") : 1;
		order.cancelDesp = request.text("cancelDesp");
		order.cancelTime = now;
		Store.Member member = store.member(String.valueOf(order.memberId));
		String refund = "";
		if (order.payTime != null) {
			member.amount = round(member.amount + order.payPrice);
			store.walletRecord(member.id, "4", order.payPrice, now).status = 1;
			refund = order.payPrice + "元已退回余额。";
		}
		for (Store.MemberCoupon coupon : store.coupons) {
			if (coupon.orderId == order.id) {
				coupon.status = 0;
				coupon.orderId = 0;
			}
		}
		store.message(member.id, "订单已取消", "订单" + order.number + "已取消。" + refund, now);
		return ok("取消成功").with("data", null);
	}

	/**
	 * The runner's steps, which have no endpoint in the app: 2 -> 3 (accepted, by runnerId or the nearest runner)
	 * and 3 -> 4 (delivering). "at" (epoch ms) dates the step, so a run can place it in the past.
	 */
	private Object advance(ReplacementServer.Request request) {
		Store.Order order = store.order(request.text("orderId"));
		if (order == null) {
			throw fail("订单不存在");
		}
		long at = request.has("at") ? Long.parseLong(request.text("at")) : System.currentTimeMillis();
		if (order.status == 2) {
			Store.Member runner = request.has("runnerId") ? store.member(request.text("runnerId")) : null;
			double best = Double.MAX_VALUE;
			for (Store.Member member : store.members) {
				double distance = order.lat == 0 ? (member.cityId == order.city1 ? 0 : 1)
						: CatalogApi.distanceKm(order.lat, order.lon, member.latitude, member.longitude);
				if (!request.has("runnerId") && member.type == 2 && member.status == 1 && distance < best) {
					runner = member;
					best = distance;
				}
			}
			if (runner == null || runner.type != 2) {
				throw fail("没有可接单的跑男");
			}
			order.runnerId = runner.id;
			order.receivingTime = at;
			order.status = 3;
			store.message(order.memberId, "跑男已接单", "跑男" + runner.realName + "已接单，电话" + runner.mobile + "。", at);
		} else if (order.status == 3) {
			order.startTime = at;
			order.expectedTime = at + 30 * Store.MINUTE;
			order.status = 4;
			store.message(order.memberId, "跑男开始配送", "订单" + order.number + "正在配送中。", at);
		} else {
			throw fail("只能推进待接单或已接单的订单");
		}
		return ok("").with("to_id", order.id).with("to_status", order.status).with("to_member_errand_id", order.runnerId);
	}
}
