/*
 * Registers fourteen wallet, bank card, coupon and message routes that work on the shared Store.
 * Deposit and late-cancel fees become Charge rows and recharges become type "2" wallet rows, all
 * left at status 0. Clients pay these through pay/order_record, which only records a pending
 * Payment, so no route here marks a charge or recharge paid or adds it to the balance. Withdrawals
 * take the amount off the balance at once.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Wallet (balance, records, deposit, recharge and fee records, third-party payment records, withdrawals), bank cards,
 * coupons and messages (part of the replacement backend, see ReplacementServer).
 */
final class WalletApi extends Api {
	WalletApi(ReplacementServer server) {
		super(server);
	}

	@Override
	void register(Map<String, ReplacementServer.Handler> routes) {
		routes.put("amountRecord/amountRecordList", this::records);
		routes.put("memberMoneyHistory/cashPledge/add", this::depositRecord);
		routes.put("memberMoneyHistory/record/add", this::rechargeRecord);
		routes.put("memberMoneyHistory/overTimeMoney/add", this::overtimeRecord);
		routes.put("member/pledgeStatus", this::refundDeposit);
		routes.put("pay/order_record", this::thirdPartyPayment);
		routes.put("member/memberWithdrawals", this::withdraw);
		routes.put("member/addMemberBankCard", this::addBankCard);
		routes.put("member/bankCardList", this::bankCards);
		routes.put("member/deleteBankCard", this::deleteBankCard);
		routes.put("member/aListOfCoupons", this::coupons);
		routes.put("message/messageList", this::messages);
		routes.put("message/messageDetail", this::readMessage);
		routes.put("message/delMessage", this::deleteMessage);
	}

	private static String money(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}

	/** A positive amount of money with at most two decimals. */
	private static double amount(ReplacementServer.Request request, String name) {
		double amount = request.number(name);
		if (amount <= 0 || Math.abs(amount - round(amount)) > 1e-9) {
			throw fail("金额有误");
		}
		return amount;
	}

	/** Balance, deposit settings and the member's wallet rows, newest first; recharges only once paid. */
	private Object records(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (int i = store.walletRecords.size() - 1; i >= 0; i--) {
			Store.WalletRecord record = store.walletRecords.get(i);
			if (record.memberId != member.id || "2".equals(record.type) && record.status != 1) {
				continue;
			}
			ReplacementServer.Json row = new ReplacementServer.Json().with("type", record.type).with("addTime", time(record.time));
			if ("1".equals(record.type)) {
				row.with("ttmId", record.id).with("ttmMemberId", record.memberId).with("ttmNumber", record.number)
						.with("ttmMoney", record.amount).with("ttmStatus", record.status).with("ttmDesp", record.desp)
						.with("ttmTime", time(record.time));
			} else if ("2".equals(record.type)) {
				row.with("tmmhId", record.id).with("tmmhMemberId", record.memberId).with("tmmhNumber", record.number)
						.with("tmmhAmount", record.amount).with("tmmhStatus", record.status).with("tmmhType", record.rechargeType);
			} else {
				row.with("4".equals(record.type) ? "toTotalPrice" : "tarUse", money(record.amount));
			}
			list.add(row);
		}
		return ok("").with("flag", store.settings.get("tsCashPledgeFlag")).with("tsCashPledge", money(store.setting("tsCashPledge")))
				.with("amount", round(member.amount)).with("list", page(list, request));
	}

	private Store.Charge newCharge(Store.Member member, int type, double money) {
		Store.Charge charge = new Store.Charge();
		charge.id = store.nextId();
		charge.memberId = member.id;
		charge.type = type;
		charge.money = money;
		charge.addTime = System.currentTimeMillis();
		charge.number = store.number("CP");
		store.charges.add(charge);
		return charge;
	}

	static ReplacementServer.Json charge(Store.Charge charge) {
		return new ReplacementServer.Json().with("tmcpId", charge.id).with("tmcpMoney", charge.money).with("tmcpMemberId", charge.memberId)
				.with("tmcpAddTime", charge.addTime).with("tmcpStatus", charge.status).with("tmcpNumber", charge.number)
				.with("tmcpPayType", null).with("tmcpType", charge.type);
	}

	/** A deposit record to pay (its id in orderId), for the deposit amount the settings ask. */
	private Object depositRecord(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		if (((Number) store.settings.get("tsCashPledgeFlag")).intValue() == 0) {
			throw fail("平台活动，暂不收押金");
		}
		if (member.cashPledgeStatus == 1 || member.cashPledgeStatus == 3) {
			throw fail("您已缴纳押金");
		}
		double deposit = store.setting("tsCashPledge");
		if (Math.abs(amount(request, "price") - deposit) > 0.001) {
			throw fail("押金金额应为" + money(deposit) + "元");
		}
		for (Store.Charge charge : store.charges) {
			if (charge.memberId == member.id && charge.type == 1 && charge.status == 0) {
				return ok("").with("orderId", charge.id);
			}
		}
		return ok("").with("orderId", newCharge(member, 1, deposit).id);
	}

	/** A recharge record to pay (its id in orderId); it enters the wallet once paid. */
	private Object rechargeRecord(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		Store.WalletRecord record = store.walletRecord(member.id, "2", amount(request, "price"), System.currentTimeMillis());
		record.rechargeType = 1;
		return ok("").with("orderId", record.id);
	}

	private Object overtimeRecord(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		return ok("").with("orderId", newCharge(member, 2, amount(request, "price")).id);
	}

	/** Asks for the deposit back (state 3): status 1 is the member's request. */
	private Object refundDeposit(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		if (request.integer("status") != 1) {
			throw fail("参数错误：status");
		}
		if (member.cashPledgeStatus != 1) {
			throw fail("您未缴纳押金");
		}
		for (Store.Order order : store.orders) {
			if (order.memberId == member.id && order.status >= 2 && order.status <= 4) {
				throw fail("您有进行中的订单，暂不能退还押金");
			}
		}
		member.cashPledgeStatus = 3;
		return ok("申请退还成功");
	}

	/**
	 * Starts a WeChat or Alipay payment of an order (type 1), a deposit (3), a late-cancel fee (5) or a recharge (2, 4).
	 * The payment is recorded as pending and the provider's order data answered; no provider completes it here.
	 */
	private Object thirdPartyPayment(ReplacementServer.Request request) {
		String way = request.text("way"), type = request.text("type"), id = request.text("toId");
		if (!"wechat".equals(way) && !"alipay".equals(way)) {
			throw fail("不支持的支付方式");
		}
		Double amount = null;
		if ("1".equals(type)) {
			Store.Order order = store.order(id);
			if (order != null && order.status == 1) {
				amount = order.payPrice;
				OrderApi.keepLocation(order, request);
			}
		} else if ("3".equals(type) || "5".equals(type)) {
			for (Store.Charge charge : store.charges) {
				if (String.valueOf(charge.id).equals(id) && charge.status == 0 && charge.type == ("3".equals(type) ? 1 : 2)) {
					amount = charge.money;
				}
			}
		} else if ("2".equals(type) || "4".equals(type)) {
			for (Store.WalletRecord record : store.walletRecords) {
				if (String.valueOf(record.id).equals(id) && "2".equals(record.type) && record.status == 0) {
					amount = record.amount;
				}
			}
		}
		if (amount == null) {
			throw fail("支付记录不存在或已支付");
		}
		Store.Payment payment = new Store.Payment();
		payment.id = store.nextId();
		payment.number = store.number("PAY");
		payment.type = Integer.parseInt(type);
		payment.targetId = Integer.parseInt(id);
		payment.way = way;
		payment.amount = amount;
		store.payments.add(payment);
		// The Alipay order string carries a fixed app_id and "sign=unsigned", and the WeChat
		// fields below carry a fixed "unsigned" paySign, unlike real provider order data, which is
		// signed.
		if ("alipay".equals(way)) {
			return ok("").with("alipayAppPay", "app_id=replacement&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
					+ payment.number + "&total_amount=" + money(amount) + "&subject=feifei&sign=unsigned");
		}
		return ok("").with("appId", "wxreplacement").with("partnerId", "replacement").with("prepayId", "wx" + payment.number)
				.with("nonceStr", Long.toHexString(store.random.nextLong())).with("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
				.with("paySign", "unsigned");
	}

	/** A withdrawal to one of the member's cards: the amount leaves the balance now and waits for review. */
	private Object withdraw(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		Store.BankCard card = null;
		for (Store.BankCard row : store.bankCards) {
			card = row.memberId == member.id && row.status == 1 && String.valueOf(row.id).equals(request.text("bankId")) ? row : card;
		}
		if (card == null) {
			throw fail("请选择银行卡");
		}
		double amount = amount(request, "amount");
		checkPayPassword(member, request.text("payPassword"));
		if (amount > member.amount + 0.001) {
			throw fail("余额不足");
		}
		long now = System.currentTimeMillis();
		member.amount = round(member.amount - amount);
		Store.WalletRecord record = store.walletRecord(member.id, "1", amount, now);
		record.bankCardId = card.id;
		store.message(member.id, "提现申请已提交", "提现" + money(amount) + "元已提交，等待审核。", now);
		return ok("提现申请已提交");
	}

	private Object addBankCard(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		String account = request.text("tmbiAccount"), mobile = request.text("tmbiMobile");
		Store.Word bank = store.word(request.integer("tmbiBankId"));
		if (bank == null || !Store.BANK_CODE.equals(bank.code)) {
			throw fail("请选择银行");
		}
		if (!account.matches("\\d{4,}")) {
			throw fail("请输入正确的银行卡号");
		}
		if (!request.has("tmbiName")) {
			throw fail("请输入持卡人姓名");
		}
		if (!isPhone(mobile)) {
			throw fail("请输入正确的手机号");
		}
		for (Store.BankCard card : store.bankCards) {
			if (card.memberId == member.id && card.status == 1 && card.account.equals(account)) {
				throw fail("该银行卡已添加");
			}
		}
		useCode(mobile, "2", request.text("vcode"));
		Store.BankCard card = new Store.BankCard();
		card.id = store.nextId();
		card.memberId = member.id;
		card.bankId = bank.id;
		card.account = account;
		card.name = request.text("tmbiName");
		card.branchName = request.text("tmbiBranchName");
		card.bankAddress = request.text("tmbiBankAddress");
		card.cardNum = request.text("tmbiCardNum");
		card.mobile = mobile;
		card.addDate = System.currentTimeMillis();
		store.bankCards.add(card);
		return ok("添加成功");
	}

	private Object bankCards(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (Store.BankCard card : store.bankCards) {
			if (card.memberId == member.id && card.status == 1) {
				Store.Word bank = store.word(card.bankId);
				list.add(new ReplacementServer.Json().with("tmbi_id", card.id).with("tmbi_member_id", card.memberId)
						.with("tmbi_bank_id", card.bankId).with("tmbi_prov_id", null).with("tmbi_city_id", null)
						.with("tmbi_branch_name", card.branchName).with("tmbi_account", card.account).with("tmbi_name", card.name)
						.with("tmbi_add_date", card.addDate).with("tmbi_status", card.status).with("tmbi_mobile", card.mobile)
						.with("tmbi_card_num", card.cardNum).with("tmbi_bank_address", card.bankAddress).with("pname", null)
						.with("cname", null).with("bankName", bank.name).with("twIcon", bank.icon));
			}
		}
		if (list.isEmpty()) {
			return new ReplacementServer.Json().with("code", "199").with("message", "暂无银行卡").with("list", list);
		}
		return ok("").with("list", list);
	}

	private Object deleteBankCard(ReplacementServer.Request request) {
		for (Store.BankCard card : store.bankCards) {
			if (String.valueOf(card.id).equals(request.text("cardId")) && card.status == 1) {
				card.status = 0;
				return ok("删除成功");
			}
		}
		throw fail("银行卡不存在");
	}

	static List<Store.MemberCoupon> usableCoupons(Store store, int memberId) {
		List<Store.MemberCoupon> usable = new ArrayList<>();
		long now = System.currentTimeMillis();
		for (Store.MemberCoupon coupon : store.coupons) {
			if (coupon.memberId == memberId && coupon.status == 0 && coupon.endDate > now) {
				usable.add(coupon);
			}
		}
		return usable;
	}

	/** The member's unused, unexpired coupons, with their count. */
	private Object coupons(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (Store.MemberCoupon coupon : usableCoupons(store, member.id)) {
			Store.CouponTemplate template = store.template(coupon.templateId);
			list.add(new ReplacementServer.Json().with("tmc_id", coupon.id).with("tcou_id", template.id).with("tcou_name", template.name)
					.with("tcou_money", template.money).with("tcouValidityEnddate", date(coupon.endDate)).with("tmc_status", coupon.status));
		}
		return ok("").with("count", list.size()).with("list", list);
	}

	/** The member's messages of a type, newest first; an empty page answers 199 with an empty list. */
	private Object messages(ReplacementServer.Request request) {
		Store.Member member = member(request, "tmId");
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (int i = store.messages.size() - 1; i >= 0; i--) {
			Store.Message message = store.messages.get(i);
			if (message.memberId == member.id && (!request.has("type") || request.text("type").equals(String.valueOf(message.type)))) {
				list.add(new ReplacementServer.Json().with("tm_id", message.id).with("tm_member_id", message.memberId)
						.with("tm_title", message.title).with("tm_content", message.content).with("tm_addtime", message.addTime)
						.with("tm_status", message.status).with("tm_type", message.type));
			}
		}
		list = page(list, request);
		if (list.isEmpty()) {
			return new ReplacementServer.Json().with("code", "199").with("message", "暂无数据").with("list", list);
		}
		return ok("").with("list", list);
	}

	private Store.Message message(String id) {
		for (Store.Message message : store.messages) {
			if (String.valueOf(message.id).equals(id)) {
				return message;
			}
		}
		throw fail("消息不存在");
	}

	/** Marks a message read (status 2). */
	private Object readMessage(ReplacementServer.Request request) {
		message(request.text("messageId")).status = 2;
		return ok("");
	}

	private Object deleteMessage(ReplacementServer.Request request) {
		Store.Member member = member(request, "tmId");
		Store.Message message = message(request.text("messageId"));
		if (message.memberId != member.id) {
			throw fail("消息不存在");
		}
		store.messages.remove(message);
		return ok("删除成功");
	}
}
