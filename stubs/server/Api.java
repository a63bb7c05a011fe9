package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Helpers shared by the endpoint groups of the replacement backend (see ReplacementServer). */
abstract class Api {
	static final long CODE_LIFETIME = 10 * Store.MINUTE;
	final ReplacementServer server;
	final Store store;

	Api(ReplacementServer server) {
		this.server = server;
		this.store = server.store;
	}

	abstract void register(Map<String, ReplacementServer.Handler> routes);

	static ReplacementServer.Json ok(String message) {
		return new ReplacementServer.Json().with("code", "100").with("message", message);
	}

	static ReplacementServer.Fail fail(String message) {
		return new ReplacementServer.Fail("101", message);
	}

	static double round(double amount) {
		return Math.round(amount * 100) / 100.0;
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	static String date(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	/** The member named by a parameter; a logged-out client sends -1, which is refused here. */
	Store.Member member(ReplacementServer.Request request, String name) {
		Store.Member member = store.member(request.text(name));
		if (member == null || member.status != 1) {
			throw fail("用户不存在，请重新登录");
		}
		return member;
	}

	static void checkPayPassword(Store.Member member, String payPassword) {
		if (member.payPassword.isEmpty()) {
			throw new ReplacementServer.Fail("103", "请先设置支付密码");
		}
		if (!member.payPassword.equals(payPassword)) {
			throw new ReplacementServer.Fail("102", "支付密码错误");
		}
	}

	/** Checks a verification code sent by vcode/get for the phone and type, and uses it up. */
	void useCode(String phone, String type, String code) {
		Store.VCode sent = store.vcodes.get(phone + "/" + type);
		if (sent == null || System.currentTimeMillis() > sent.expires) {
			throw fail("请先获取验证码");
		}
		if (!sent.code.equals(code)) {
			throw fail("验证码错误");
		}
		store.vcodes.remove(phone + "/" + type);
	}

	/** One page of a list; page and pageSize empty mean the whole list. */
	static <T> List<T> page(List<T> all, ReplacementServer.Request request) {
		if (!request.has("page") || !request.has("pageSize")) {
			return all;
		}
		int size = Math.max(1, request.integer("pageSize"));
		int from = (Math.max(1, request.integer("page")) - 1) * size;
		return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}
}
