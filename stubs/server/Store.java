/*
 * Keeps every table of the replacement backend in memory: plain record classes, lists and maps
 * that the API classes read and change directly. The constructor seeds settings, the app version,
 * regions, one price band, weights, goods, banks, age brackets, coupon templates, info pages, two
 * customers, two runners and a sample wallet history. Nothing is persisted, so a new Store always
 * starts again from this seed. Ids drawn from nextId start at 101 and come from one counter shared
 * by all tables, while seeded regions, members, weights, goods, words and infos use fixed or
 * positional ids below that.
 */
package server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The replacement server's data, held in memory, with the seed data it starts from
 * (part of the replacement backend, see ReplacementServer).
 */
final class Store {
	static final long MINUTE = 60_000L, DAY = 86_400_000L;
	static final String BANK_CODE = "01", AGE_CODE = "02";

	static final class Member {
		int id, provId, cityId, regionId, cashPledgeStatus, status = 1, type = 1, gender, grade = 1, autonym;
		String loginUser, loginPass = "", nickName = "", mobile, address = "", registeredAddress = "", payPassword = "";
		String headPortrait = "", ageBracket = "", cardNum, cardPhotoHand, cardPhotoPositive, cardPhotoOpposite;
		String realName, auditDesp, imAccount = "", imPassword = "";
		double amount, cashPledge, creditIntegral, latitude, longitude;
		long addDate;
		final Map<String, String> openIds = new HashMap<>();
	}

	static final class Region {
		int id, parentId, level;
		String name, letter;
	}

	static final class PriceBand {
		int id, provId, cityId;
		double within2, twoToTen, tenToThirty, above30;
		long addTime;
	}

	static final class Weight {
		int id, small, big;
		double price;
		String desp;
	}

	static final class Goods {
		int id, orderType, index;
		String name, desp, icon;
	}

	static final class Word {
		int id;
		String code, name, icon;
	}

	static final class Address {
		int id, memberId, provId, cityId, countyId, isDefault, type;
		String consignee, phone, address, postcode;
	}

	static final class Order {
		int id, memberId, type, status, cataId, weightId, couponId, payPlatform, payResource, evaluateValue, cancelType;
		int prov1, city1, region1, prov2, city2, region2;
		Integer runnerId;
		String number, desp, myPhone, otherPhone, address1, address2, cancelDesp;
		double commodityPrice, freight, totalPrice, payPrice, lat, lon;
		long addTime, actionTime;
		Long payTime, receivingTime, startTime, expectedTime, receiveTime, evaluateTime, cancelTime;
	}

	static final class CouponTemplate {
		int id, validDays;
		String name;
		double money;
	}

	static final class MemberCoupon {
		int id, memberId, templateId, status, orderId;
		long endDate;
	}

	static final class Message {
		int id, memberId, type = 1, status = 1;
		String title, content;
		long addTime;
	}

	/** A wallet row: type "1" withdrawal, "2" recharge, "4" cancel refund, "5" spend. */
	static final class WalletRecord {
		int id, memberId, status, rechargeType, bankCardId;
		String type, number, desp;
		double amount;
		long time;
	}

	/** A charge the member owes (tmcp): type 1 deposit, type 2 overtime (late-cancel) fee. */
	static final class Charge {
		int id, memberId, type, status, orderId;
		double money;
		long addTime;
		String number;
	}

	/** A third-party payment started through pay/order_record; nothing completes it here. */
	static final class Payment {
		int id, type, targetId, status;
		String number, way;
		double amount;
	}

	static final class BankCard {
		int id, memberId, bankId, status = 1;
		String branchName, account, name, mobile, cardNum, bankAddress;
		long addDate;
	}

	static final class Info {
		int id, cataId;
		String title, content;
		long addDate;
	}

	static final class Feedback {
		int id, memberId;
		String content, pic;
		long addTime;
	}

	static final class VCode {
		String code;
		long expires;
	}

	final Map<String, Object> settings = new LinkedHashMap<>();
	final Map<String, Object> appVersion = new LinkedHashMap<>();
	final List<Member> members = new ArrayList<>();
	final Map<Integer, Region> regions = new LinkedHashMap<>();
	final List<PriceBand> priceBands = new ArrayList<>();
	final List<Weight> weights = new ArrayList<>();
	final List<Goods> goods = new ArrayList<>();
	final List<Word> words = new ArrayList<>();
	final List<Address> addresses = new ArrayList<>();
	final List<Order> orders = new ArrayList<>();
	final List<CouponTemplate> couponTemplates = new ArrayList<>();
	final List<MemberCoupon> coupons = new ArrayList<>();
	final List<Message> messages = new ArrayList<>();
	final List<WalletRecord> walletRecords = new ArrayList<>();
	final List<Charge> charges = new ArrayList<>();
	final List<Payment> payments = new ArrayList<>();
	final List<BankCard> bankCards = new ArrayList<>();
	final List<Info> infos = new ArrayList<>();
	final List<Feedback> feedbacks = new ArrayList<>();
	/** Verification codes by phone + "/" + type. */
	final Map<String, VCode> vcodes = new HashMap<>();
	/** Files served from the server root: uploads and the seeded icons. */
	final Map<String, byte[]> files = new HashMap<>();
	final Random random = new Random();
	private int lastId = 100;

	int nextId() {
		return ++lastId;
	}

	/**
	 * Joins the prefix, the millisecond clock and a random number from 100 to 999, so "W" at clock
	 * value 5 with a draw of 23 gives "W5123".
	 */
	String number(String prefix) {
		return prefix + System.currentTimeMillis() + (random.nextInt(900) + 100);
	}

	Store() {
		long now = System.currentTimeMillis();
		Object[] settingSeed = {"tsId", 1, "tsScopeOfOrder", 5.0, "tsCashPledge", 99.0,
				"tsMemberUpgradeIron", 0.0, "tsMemberUpgradeCuprum", 500.0, "tsMemberUpgradeSilver", 2000.0, "tsMemberUpgradeGold", 5000.0,
				"tsRunningmanUpgradeIron", 0.0, "tsRunningmanUpgradeCuprum", 100.0, "tsRunningmanUpgradeSilver", 500.0, "tsRunningmanUpgradeGold", 1000.0,
				"tsRunningmanBrokerageIron", 80.0, "tsRunningmanBrokerageCuprum", 82.0, "tsRunningmanBrokerageSilver", 85.0, "tsRunningmanBrokerageGold", 90.0,
				"tsRunningmanOrderIron", 3.0, "tsRunningmanOrderCuprum", 5.0, "tsRunningmanOrderSilver", 8.0, "tsRunningmanOrderGold", 10.0,
				"tsMemberTakeMoneyDay", 3, "tsMemberTakeMoneyQuota", 5000.0, "tsRunningmanTakeMoneyDay", 3, "tsRunningmanTakeMoneyQuota", 5000.0,
				"tsChargeStatus", 1, "tsRunningmanRegisterCredit", 100.0, "tsRunningmanAccomplishOrder", 1.0, "tsRunningmanCancelOrder", 2.0,
				"tsRunningmanTakeMoneyCredit", 60.0, "tsMemberRegisterCredit", 100.0, "tsMemberAccomplishOrder", 1.0, "tsMemberCancelOrder", 1.0,
				"tsMemberCancelOrderTime", 300.0, "tsRunningmanPushTime", 60.0, "tsNopayTime", 1800.0, "tsRegisterCoupon", 1,
				"tsRunningmanBrokerageInitial", 80.0, "tsOvertimeDeliveryConfirmine", 86400.0, "tsRunningmanOrderDefault", 3.0,
				"tsCashPledgeFlag", 1, "tsRechargeCoupon", 2, "tsNoneRunningReceivingOrder", 0, "tsBond", 0, "tsMoney", 0.0, "tsOvertimeMoney", 5.0,
				"tsCustomerPhone", "4006001234"};
		for (int i = 0; i < settingSeed.length; i += 2) {
			settings.put((String) settingSeed[i], settingSeed[i + 1]);
		}
		appVersion.put("tv_id", 1);
		appVersion.put("tv_version", "2");
		appVersion.put("tv_name", "飞飞跑腿 1.1");
		appVersion.put("tv_desp", "1. 优化下单流程\n2. 修复已知问题");
		appVersion.put("tv_type", 1);
		appVersion.put("tv_status", 1);
		appVersion.put("tv_add_date", now - 3 * DAY);

		region(330000, 0, 1, "浙江省", null);
		region(330100, 330000, 2, "杭州市", "H");
		region(330102, 330100, 3, "上城区", null);
		region(330105, 330100, 3, "拱墅区", null);
		region(330106, 330100, 3, "西湖区", null);
		region(330108, 330100, 3, "滨江区", null);
		region(330200, 330000, 2, "宁波市", "N");
		region(330203, 330200, 3, "海曙区", null);
		region(330205, 330200, 3, "江北区", null);
		region(320000, 0, 1, "江苏省", null);
		region(320100, 320000, 2, "南京市", "N");
		region(320102, 320100, 3, "玄武区", null);
		region(320106, 320100, 3, "鼓楼区", null);
		PriceBand band = new PriceBand();
		band.id = 1;
		band.provId = 330000;
		band.cityId = 330100;
		band.within2 = 8.0;
		band.twoToTen = 2.0;
		band.tenToThirty = 1.5;
		band.above30 = 1.0;
		band.addTime = now - 30 * DAY;
		priceBands.add(band);

		int[][] weightSeed = {{0, 5}, {5, 10}, {10, 20}, {20, 50}};
		double[] weightPrices = {2.0, 5.0, 10.0, 20.0};
		for (int i = 0; i < weightSeed.length; i++) {
			Weight weight = new Weight();
			weight.id = i + 1;
			weight.small = weightSeed[i][0];
			weight.big = weightSeed[i][1];
			weight.price = weightPrices[i];
			weight.desp = weight.small + "-" + weight.big + "公斤";
			weights.add(weight);
		}
		String[][] goodsSeed = {{"1", "水果", "零食", "药品", "日用品"}, {"2", "文件", "钥匙", "外卖"}, {"3", "文件", "鲜花", "蛋糕", "数码产品"}};
		for (String[] row : goodsSeed) {
			for (int i = 1; i < row.length; i++) {
				Goods item = new Goods();
				item.id = goods.size() + 1;
				item.orderType = Integer.parseInt(row[0]);
				item.index = i;
				item.name = row[i];
				item.desp = row[i];
				item.icon = "icon/goods/" + item.id + ".png";
				goods.add(item);
			}
		}
		String[] banks = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "招商银行"};
		for (int i = 0; i < banks.length; i++) {
			word(BANK_CODE, banks[i], "icon/bank/" + (i + 1) + ".png");
		}
		for (String age : new String[]{"18岁以下", "18-25岁", "26-35岁", "36-45岁", "46岁以上"}) {
			word(AGE_CODE, age, null);
		}
		for (Goods item : goods) {
			files.put(item.icon, ICON);
		}
		for (Word word : words) {
			if (word.icon != null) {
				files.put(word.icon, ICON);
			}
		}
		couponTemplate(1, "新人券", 5.0, 30);
		couponTemplate(2, "充值券", 5.0, 90);

		info(23, "关于我们", "<p>飞飞跑腿为您提供帮我买、帮我送、帮我取的同城跑腿服务。</p>");
		info(24, "使用帮助", "<p>1. 在首页选择帮我买或帮我送/取；</p><p>2. 填写地址、物品与时间后下单；</p><p>3. 支付后等待跑男接单，可在订单管理查看进度。</p>");
		info(28, "用户服务协议", "<p>欢迎使用飞飞跑腿。注册即表示您同意遵守本平台的服务规则，如实填写订单信息，并按订单价格支付费用。</p>");
		StringBuilder pricing = new StringBuilder("<p>配送费按两地距离计算：</p>");
		for (PriceBand row : priceBands) {
			pricing.append("<p>").append(regions.get(row.cityId).name).append("：2公里内").append(row.within2)
					.append("元；超过2公里每公里加").append(row.twoToTen).append("元。</p>");
		}
		pricing.append("<p>重量费：</p>");
		for (Weight weight : weights) {
			pricing.append("<p>").append(weight.desp).append("：").append(weight.price).append("元</p>");
		}
		info(32, "计价标准", pricing.toString());

		Member customer = new Member();
		customer.id = 1;
		customer.loginUser = customer.mobile = "13800000001";
		customer.loginPass = "12345678";
		customer.payPassword = "123456";
		customer.nickName = "测试用户";
		customer.provId = 330000;
		customer.cityId = 330100;
		customer.regionId = 330106;
		customer.registeredAddress = "杭州市";
		customer.amount = 600.0;
		customer.creditIntegral = 100.0;
		customer.addDate = now - 10 * DAY;
		members.add(customer);
		Member depositPaid = new Member(); // a member whose deposit is paid (no third-party payment completes here)
		depositPaid.id = 4;
		depositPaid.loginUser = depositPaid.mobile = "13800000004";
		depositPaid.loginPass = "12345678";
		depositPaid.nickName = "押金用户";
		depositPaid.cashPledgeStatus = 1;
		depositPaid.cashPledge = 99.0;
		depositPaid.addDate = now - 10 * DAY;
		members.add(depositPaid);
		runner(2, "李师傅", "13900000002", 30.2741, 120.1551, now);
		runner(3, "王师傅", "13900000003", 30.2600, 120.1400, now);
		WalletRecord recharge = walletRecord(1, "2", 600.0, now - 9 * DAY);
		recharge.status = 1;
		recharge.rechargeType = 2;
		BankCard card = new BankCard();
		card.id = nextId();
		card.memberId = 1;
		card.bankId = words.get(0).id;
		card.account = "6222020200001234";
		card.name = "测试用户";
		card.branchName = "杭州西湖支行";
		card.bankAddress = "浙江省杭州市";
		card.mobile = "13800000001";
		card.addDate = now - 9 * DAY;
		bankCards.add(card);
		WalletRecord refused = walletRecord(1, "1", 100.0, now - 8 * DAY);
		refused.status = 2;
		refused.desp = "银行卡信息有误，金额已退回余额";
		refused.bankCardId = card.id;
		issueCoupon(1, 1, now);
		message(1, "欢迎使用飞飞跑腿", "注册成功，新人券已放入您的账户。", now - 10 * DAY);
	}

	private void region(int id, int parentId, int level, String name, String letter) {
		Region region = new Region();
		region.id = id;
		region.parentId = parentId;
		region.level = level;
		region.name = name;
		region.letter = letter;
		regions.put(id, region);
	}

	private void word(String code, String name, String icon) {
		Word word = new Word();
		word.id = words.size() + 1;
		word.code = code;
		word.name = name;
		word.icon = icon;
		words.add(word);
	}

	private void couponTemplate(int id, String name, double money, int validDays) {
		CouponTemplate template = new CouponTemplate();
		template.id = id;
		template.name = name;
		template.money = money;
		template.validDays = validDays;
		couponTemplates.add(template);
	}

	private void info(int cataId, String title, String content) {
		Info info = new Info();
		info.id = infos.size() + 1;
		info.cataId = cataId;
		info.title = title;
		info.content = content;
		info.addDate = System.currentTimeMillis() - 30 * DAY;
		infos.add(info);
	}

	private void runner(int id, String name, String mobile, double latitude, double longitude, long now) {
		Member runner = new Member();
		runner.id = id;
		runner.type = 2;
		runner.loginUser = runner.mobile = mobile;
		runner.nickName = runner.realName = name;
		runner.provId = 330000;
		runner.cityId = 330100;
		runner.regionId = 330106;
		runner.latitude = latitude;
		runner.longitude = longitude;
		runner.autonym = 1;
		runner.grade = 2;
		runner.creditIntegral = 98.0;
		runner.imAccount = mobile + "fftr";
		runner.addDate = now - 60 * DAY;
		members.add(runner);
	}

	Member member(String id) {
		for (Member member : members) {
			if (String.valueOf(member.id).equals(id)) {
				return member;
			}
		}
		return null;
	}

	Member memberByPhone(String phone) {
		for (Member member : members) {
			if (phone.equals(member.mobile) || phone.equals(member.loginUser)) {
				return member;
			}
		}
		return null;
	}

	Order order(String id) {
		for (Order order : orders) {
			if (String.valueOf(order.id).equals(id)) {
				return order;
			}
		}
		return null;
	}

	Word word(int id) {
		for (Word word : words) {
			if (word.id == id) {
				return word;
			}
		}
		return null;
	}

	String regionName(int id) {
		Region region = regions.get(id);
		return region == null ? "" : region.name;
	}

	PriceBand band(int cityId) {
		for (PriceBand band : priceBands) {
			if (band.cityId == cityId) {
				return band;
			}
		}
		return null;
	}

	double setting(String name) {
		return ((Number) settings.get(name)).doubleValue();
	}

	CouponTemplate template(int id) {
		for (CouponTemplate template : couponTemplates) {
			if (template.id == id) {
				return template;
			}
		}
		return null;
	}

	void issueCoupon(int memberId, int templateId, long now) {
		CouponTemplate template = template(templateId);
		if (template == null) {
			return;
		}
		MemberCoupon coupon = new MemberCoupon();
		coupon.id = nextId();
		coupon.memberId = memberId;
		coupon.templateId = templateId;
		coupon.endDate = now + template.validDays * DAY;
		coupons.add(coupon);
	}

	void message(int memberId, String title, String content, long time) {
		Message message = new Message();
		message.id = nextId();
		message.memberId = memberId;
		message.title = title;
		message.content = content;
		message.addTime = time;
		messages.add(message);
	}

	WalletRecord walletRecord(int memberId, String type, double amount, long time) {
		WalletRecord record = new WalletRecord();
		record.id = nextId();
		record.memberId = memberId;
		record.type = type;
		record.amount = amount;
		record.time = time;
		record.number = number("W");
		walletRecords.add(record);
		return record;
	}

	/** A 1x1 PNG served for the seeded icon paths, so the app's image loads find a picture. */
	static final byte[] ICON = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
}
