package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Members, verification codes, passwords, profile and addresses (part of the replacement backend, see ReplacementServer). */
final class AccountApi extends Api {
	AccountApi(ReplacementServer server) {
		super(server);
	}

	@Override
	void register(Map<String, ReplacementServer.Handler> routes) {
		routes.put("vcode/get", this::vcode);
		routes.put("member/register", this::register);
		routes.put("member/login", this::login);
		routes.put("member/checkThirdpartyBinding", this::checkBinding);
		routes.put("member/forget/pass", this::forgetPassword);
		routes.put("member/modify/pass", this::changePassword);
		routes.put("member/forgetPayPass", this::setPayPassword);
		routes.put("member/checkPayPassword", this::checkPayPassword);
		routes.put("member/updateDetail", this::updateDetail);
		routes.put("member/detail", this::detail);
		routes.put("member/attestation", this::attestation);
		routes.put("member/bindMemberInstantCommunication", this::bindIm);
		routes.put("memberAddress/list", this::addressList);
		routes.put("memberAddress/add", request -> saveAddress(request, true));
		routes.put("memberAddress/edit", request -> saveAddress(request, false));
		routes.put("memberAddress/del", this::deleteAddresses);
	}

	/** Sends a code; with no SMS here, the code is answered in "vcode", where the app compares it itself. */
	private Object vcode(ReplacementServer.Request request) {
		String phone = request.text("phone");
		if (!isPhone(phone)) {
			throw fail("请输入正确的手机号");
		}
		Store.VCode code = new Store.VCode();
		code.code = String.valueOf(100000 + store.random.nextInt(900000));
		code.expires = System.currentTimeMillis() + CODE_LIFETIME;
		store.vcodes.put(phone + "/" + request.text("type"), code);
		return ok("验证码已发送").with("vcode", code.code);
	}

	private static void checkLoginPassword(String password) {
		if (password.length() < 8 || password.length() > 15) {
			throw fail("请输入8-15位的密码");
		}
	}

	private Store.Member newMember(String phone, String password, long now) {
		Store.Member member = new Store.Member();
		member.id = store.nextId();
		member.loginUser = member.mobile = phone;
		member.loginPass = password;
		member.nickName = phone.substring(0, 3) + "****" + phone.substring(7);
		member.creditIntegral = store.setting("tsMemberRegisterCredit");
		member.addDate = now;
		store.members.add(member);
		store.issueCoupon(member.id, (int) store.setting("tsRegisterCoupon"), now);
		store.message(member.id, "欢迎使用飞飞跑腿", "注册成功，新人券已放入您的账户。", now);
		return member;
	}

	private Object register(ReplacementServer.Request request) {
		String phone = request.text("tmiMobile");
		if (!isPhone(phone)) {
			throw fail("请输入正确的手机号");
		}
		if (store.memberByPhone(phone) != null) {
			throw new ReplacementServer.Fail("107", "该手机号已注册");
		}
		checkLoginPassword(request.text("tmiLoginPass"));
		useCode(phone, "1", request.text("identifying"));
		Store.Member member = newMember(phone, request.text("tmiLoginPass"), System.currentTimeMillis());
		return ok("注册成功").with("tmiId", member.id);
	}

	/** Password login, login by a bound third-party account, or binding a phone to a third-party account. */
	private Object login(ReplacementServer.Request request) {
		String phone = request.text("loginUser"), account = request.text("account"), genre = request.text("genre");
		Store.Member member;
		if (account.isEmpty()) {
			member = phone.isEmpty() ? null : store.memberByPhone(phone);
			if (member == null || member.loginPass.isEmpty() || !member.loginPass.equals(request.text("loginPass"))) {
				throw fail("账号或密码错误");
			}
		} else if (phone.isEmpty()) {
			member = bound(account, genre);
			if (member == null) {
				throw fail("该账号未绑定手机号");
			}
		} else {
			if (!isPhone(phone)) {
				throw fail("请输入正确的手机号");
			}
			useCode(phone, "1", request.text("vcode"));
			member = store.memberByPhone(phone);
			if (member == null) {
				member = newMember(phone, "", System.currentTimeMillis());
			}
			Store.Member previous = bound(account, genre);
			if (previous != null) {
				previous.openIds.remove(genre);
			}
			member.openIds.put(genre, account);
		}
		if (member.status != 1) {
			throw fail("账号已被禁用");
		}
		if (request.has("type") && !String.valueOf(member.type).equals(request.text("type"))) {
			throw fail("该账号不能登录用户端");
		}
		ReplacementServer.Json camel = new ReplacementServer.Json();
		for (Map.Entry<String, Object> field : memberFields(member).entrySet()) {
			camel.put(camelCase(field.getKey()), field.getValue());
		}
		return ok("登录成功").with("pname", store.regionName(member.provId)).with("cname", store.regionName(member.cityId))
				.with("oname", store.regionName(member.regionId)).with("member", camel);
	}

	private Store.Member bound(String account, String genre) {
		for (Store.Member member : store.members) {
			if (account.equals(member.openIds.get(genre))) {
				return member;
			}
		}
		return null;
	}

	private Object checkBinding(ReplacementServer.Request request) {
		if (!request.has("loginUser") || bound(request.text("loginUser"), request.text("genre")) == null) {
			throw fail("该账号未绑定");
		}
		return ok("已绑定");
	}

	private Object forgetPassword(ReplacementServer.Request request) {
		String phone = request.text("phone");
		Store.Member member = store.memberByPhone(phone);
		if (member == null) {
			throw fail("该手机号未注册");
		}
		checkLoginPassword(request.text("password"));
		useCode(phone, "2", request.text("vcode"));
		member.loginPass = request.text("password");
		return ok("密码重置成功");
	}

	private Object changePassword(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		if (!member.loginPass.equals(request.text("oldPassword"))) {
			throw fail("原密码错误");
		}
		checkLoginPassword(request.text("newPassword"));
		member.loginPass = request.text("newPassword");
		return ok("密码修改成功");
	}

	/** Sets the pay password; replacing one that is set needs a code sent to the member's phone. */
	private Object setPayPassword(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		String password = request.text("password");
		if (!password.matches("\\d{6}")) {
			throw fail("支付密码必须为6位数字");
		}
		if (!member.payPassword.isEmpty() || request.has("vcode")) {
			useCode(member.mobile, "2", request.text("vcode"));
		}
		member.payPassword = password;
		return ok("支付密码设置成功");
	}

	private Object checkPayPassword(ReplacementServer.Request request) {
		checkPayPassword(member(request, "memberId"), request.text("payPassword"));
		return ok("支付密码正确");
	}

	/** Changes only the details that were sent (not empty). */
	private Object updateDetail(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		if (request.has("sex") && !request.text("sex").matches("[12]")) {
			throw fail("性别参数错误");
		}
		String tel = request.text("tel");
		if (!tel.isEmpty()) {
			Store.Member other = store.memberByPhone(tel);
			if (!isPhone(tel)) {
				throw fail("请输入正确的手机号");
			}
			if (other != null && other != member) {
				throw fail("该手机号已被使用");
			}
		}
		Store.Region city = null;
		if (request.has("address")) {
			for (Store.Region region : store.regions.values()) {
				String address = request.text("address");
				if (region.level == 2 && (address.equals(String.valueOf(region.id)) || address.equals(region.name))) {
					city = region;
				}
			}
			if (city == null) {
				throw fail("城市不存在");
			}
		}
		if (request.has("picturePath")) {
			member.headPortrait = request.text("picturePath");
		}
		if (request.has("nickName")) {
			member.nickName = request.text("nickName");
		}
		if (request.has("sex")) {
			member.gender = request.integer("sex");
		}
		if (!tel.isEmpty()) {
			if (member.mobile.equals(member.loginUser)) {
				member.loginUser = tel;
			}
			member.mobile = tel;
		}
		if (request.has("age")) {
			member.ageBracket = request.text("age");
		}
		if (city != null) {
			member.provId = city.parentId;
			member.cityId = city.id;
			member.regionId = 0;
			member.registeredAddress = city.name;
		}
		return ok("修改成功");
	}

	private static String mask(String secret) {
		return secret == null || secret.isEmpty() ? "" : "******";
	}

	private static String camelCase(String snake) {
		StringBuilder camel = new StringBuilder();
		for (String part : snake.split("_")) {
			camel.append(camel.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
		}
		return camel.toString();
	}

	/** The member's columns under their snake_case names (order detail, member detail); login sends them camelCase. */
	static ReplacementServer.Json memberFields(Store.Member member) {
		boolean runner = member.type == 2;
		return new ReplacementServer.Json().with("tmi_id", member.id).with("tmi_login_user", member.loginUser)
				.with("tmi_login_pass", mask(member.loginPass)).with("tmi_nick_name", member.nickName).with("tmi_mobile", member.mobile)
				.with("tmi_prov_id", member.provId).with("tmi_city_id", member.cityId).with("tmi_region_id", member.regionId)
				.with("tmi_address", member.address).with("tmi_amount", round(member.amount))
				.with("tmi_cash_pledge_status", member.cashPledgeStatus).with("tmi_cash_pledge", member.cashPledge)
				.with("tmi_add_date", member.addDate).with("tmi_status", member.status).with("tmi_pay_password", mask(member.payPassword))
				.with("tmi_type", member.type).with("tmi_head_portrait", member.headPortrait).with("tmi_gender", member.gender)
				.with("tmi_age_bracket", member.ageBracket).with("tmi_login_qq", null).with("tmi_login_wechat", null)
				.with("tmi_card_num", member.cardNum).with("tmi_card_photo_positive", member.cardPhotoPositive)
				.with("tmi_card_photo_opposite", member.cardPhotoOpposite).with("tmi_card_photo_hand", member.cardPhotoHand)
				.with("tmi_name", member.realName).with("tmi_second_linkman_contacts", null).with("tmi_work_on_profession", null)
				.with("tmi_credit_integral", member.creditIntegral).with("tmi_grade", member.grade)
				.with("tmi_autonym_if_attestation", member.autonym).with("tmi_audit_person", null).with("tmi_audit_desp", member.auditDesp)
				.with("tmi_audit_time", null).with("tmi_all_earnings", null).with("tmi_audit_runningman_person", 0)
				.with("tmi_audit_runningman_desp", null).with("tmi_audit_runningman_time", null)
				.with("tmi_longitude", runner ? String.valueOf(member.longitude) : null)
				.with("tmi_latitude", runner ? String.valueOf(member.latitude) : null)
				.with("tmi_registered_address", member.registeredAddress)
				.with("tmi_instant_communication_account", member.imAccount)
				.with("tmi_instant_communication_password", member.imPassword);
	}

	/** The member's details in "list" (one object), with region names, age label and the count of usable coupons. */
	private Object detail(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		String ageLabel = member.ageBracket;
		for (Store.Word word : store.words) {
			if (Store.AGE_CODE.equals(word.code) && String.valueOf(word.id).equals(member.ageBracket)) {
				ageLabel = word.name;
			}
		}
		int coupons = WalletApi.usableCoupons(store, member.id).size();
		ReplacementServer.Json detail = memberFields(member).with("twName", ageLabel)
				.with("pname", store.regionName(member.provId)).with("cname", store.regionName(member.cityId))
				.with("oname", store.regionName(member.regionId)).with("couponsCounts", coupons);
		return ok("").with("couponsCounts", coupons).with("list", detail);
	}

	/** Real-name verification: the submission waits for review (state 2). */
	private Object attestation(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		if (member.autonym == 1) {
			throw fail("您已通过实名认证");
		}
		if (!request.has("tmiName") || !request.has("tmiCardNum")) {
			throw fail("请填写姓名和身份证号");
		}
		String hand = request.has("tmiCardPhotoHand") ? request.text("tmiCardPhotoHand") : member.cardPhotoHand;
		String positive = request.has("tmiCardPhotoPositive") ? request.text("tmiCardPhotoPositive") : member.cardPhotoPositive;
		String opposite = request.has("tmiCardPhotoOpposite") ? request.text("tmiCardPhotoOpposite") : member.cardPhotoOpposite;
		if (hand == null || positive == null || opposite == null) {
			throw fail("请上传身份证照片");
		}
		member.realName = request.text("tmiName");
		member.cardNum = request.text("tmiCardNum");
		member.cardPhotoHand = hand;
		member.cardPhotoPositive = positive;
		member.cardPhotoOpposite = opposite;
		member.autonym = 2;
		member.auditDesp = null;
		store.message(member.id, "实名认证", "您的实名认证资料已提交，请等待审核。", System.currentTimeMillis());
		return ok("提交成功");
	}

	private Object bindIm(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		if (!request.has("tmiInstantCommunicationAccount")) {
			throw fail("即时通讯账号不能为空");
		}
		member.imAccount = request.text("tmiInstantCommunicationAccount");
		member.imPassword = request.text("tmiInstantCommunicationPassword");
		return ok("绑定成功");
	}

	private ReplacementServer.Json address(Store.Address address) {
		return new ReplacementServer.Json().with("tma_id", address.id).with("tma_member_id", address.memberId)
				.with("tma_consignee", address.consignee).with("tma_phone", address.phone).with("tma_province_id", address.provId)
				.with("tma_city_id", address.cityId).with("tma_county_id", address.countyId).with("tma_address", address.address)
				.with("tma_postcode", address.postcode).with("tma_default", address.isDefault).with("tma_type", address.type)
				.with("pname", store.regionName(address.provId)).with("cname", store.regionName(address.cityId))
				.with("oname", store.regionName(address.countyId));
	}

	/** Home (type 1) and company (type 2) addresses on every page; the common ones (type 3) paged, newest first. */
	private Object addressList(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		List<ReplacementServer.Json> home = new ArrayList<>(), company = new ArrayList<>(), common = new ArrayList<>();
		for (int i = store.addresses.size() - 1; i >= 0; i--) {
			Store.Address address = store.addresses.get(i);
			if (address.memberId == member.id) {
				(address.type == 1 ? home : address.type == 2 ? company : common).add(address(address));
			}
		}
		return ok("").with("homelist", home).with("companylist", company).with("commonlist", page(common, request));
	}

	private Object saveAddress(ReplacementServer.Request request, boolean adding) {
		Store.Member member = member(request, "memberId");
		Store.Address address = null;
		int type = adding ? request.integer("tmaType") : 0;
		if (adding && (type < 1 || type > 3)) {
			throw fail("地址类型错误");
		}
		for (Store.Address existing : store.addresses) {
			boolean same = adding ? type != 3 && existing.type == type : String.valueOf(existing.id).equals(request.text("tmaId"));
			if (existing.memberId == member.id && same) {
				address = existing;
			}
		}
		if (!adding && address == null) {
			throw fail("地址不存在");
		}
		if (!request.has("tmaConsignee") || !request.has("tmaPhone") || !request.has("tmaAddress")) {
			throw fail("请填写收货人、手机号和详细地址");
		}
		Store.Region county = store.regions.get(request.integer("tmaCountyId"));
		Store.Region city = store.regions.get(request.integer("tmaCityId"));
		if (county == null || city == null || county.parentId != city.id || city.parentId != request.integer("tmaProvinceId")) {
			throw fail("所选地区不存在");
		}
		if (address == null) {
			address = new Store.Address();
			address.id = store.nextId();
			address.memberId = member.id;
			address.type = type;
			store.addresses.add(address);
		}
		address.consignee = request.text("tmaConsignee");
		address.phone = request.text("tmaPhone");
		address.provId = city.parentId;
		address.cityId = city.id;
		address.countyId = county.id;
		address.address = request.text("tmaAddress");
		address.postcode = request.text("tmaPostcode");
		address.isDefault = "1".equals(request.text("tmaDefault")) || "true".equals(request.text("tmaDefault")) ? 1 : 0;
		if (address.isDefault == 1) {
			for (Store.Address other : store.addresses) {
				if (other.memberId == member.id && other != address) {
					other.isDefault = 0;
				}
			}
		}
		return ok(adding ? "添加成功" : "修改成功");
	}

	private Object deleteAddresses(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		List<String> ids = java.util.Arrays.asList(request.text("tmaId").split(","));
		boolean removed = store.addresses.removeIf(address -> address.memberId == member.id && ids.contains(String.valueOf(address.id)));
		if (!removed) {
			throw fail("地址不存在");
		}
		return ok("删除成功");
	}
}
