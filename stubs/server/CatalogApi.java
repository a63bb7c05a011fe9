package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Regions, open cities and their prices, dictionaries, pages, settings, runners nearby, uploads and feedback
 * (part of the replacement backend, see ReplacementServer).
 */
final class CatalogApi extends Api {
	CatalogApi(ReplacementServer server) {
		super(server);
	}

	@Override
	void register(Map<String, ReplacementServer.Handler> routes) {
		routes.put("region/provice/list", request -> regions(1, 0, "pid", "pname"));
		routes.put("region/city/list", request -> regions(2, request.integer("pid"), "cid", "cname"));
		routes.put("region/county/list", request -> regions(3, request.integer("cid"), "oid", "oname"));
		routes.put("regionalManagement/judgeRegionDredge", this::cityOpen);
		routes.put("regionalManagement/list", this::distancePrice);
		routes.put("regionalManagement/getOpenRegion", this::openRegions);
		routes.put("order/findRunningmanByLatAndLon", this::runnersNear);
		routes.put("words/list", this::words);
		routes.put("articleWeightPrice/list", this::weights);
		routes.put("articleClassifyFly/list", this::goodsClasses);
		routes.put("information/list", this::information);
		routes.put("version/app", this::appVersion);
		routes.put("system/info", request -> ok("").with("detail", store.settings));
		routes.put("system/getBondStatus", request -> ok("").with("tsId", store.settings.get("tsId")).with("tsBond", store.settings.get("tsBond")));
		routes.put("system/getRechargeCoupon", this::rechargeCoupon);
		routes.put("add_file", this::upload);
		routes.put("feedback/addFeedback", this::feedback);
	}

	private Object regions(int level, int parentId, String idKey, String nameKey) {
		if (level > 1 && !store.regions.containsKey(parentId)) {
			throw fail("上级地区不存在");
		}
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (Store.Region region : store.regions.values()) {
			if (region.level == level && region.parentId == parentId) {
				list.add(new ReplacementServer.Json().with(idKey, region.id).with(nameKey, region.name));
			}
		}
		return ok("").with("list", list);
	}

	/** The open city with this id or name ("杭州市" or "杭州"), or null. */
	private Store.PriceBand openCity(String city) {
		for (Store.PriceBand band : store.priceBands) {
			String name = store.regionName(band.cityId);
			if (city.equals(String.valueOf(band.cityId)) || city.equals(name) || (city + "市").equals(name)) {
				return band;
			}
		}
		return null;
	}

	private Object cityOpen(ReplacementServer.Request request) {
		if (openCity(request.text("cityName")) == null) {
			throw fail("该城市暂未开通服务");
		}
		return ok("该城市已开通服务");
	}

	private Object distancePrice(ReplacementServer.Request request) {
		Store.PriceBand band = openCity(request.text("city"));
		if (band == null) {
			return new ReplacementServer.Json().with("code", "101").with("message", "该城市暂未开通服务").with("list", new ArrayList<>());
		}
		ReplacementServer.Json row = new ReplacementServer.Json().with("trmId", band.id).with("trmProvId", band.provId)
				.with("trmCityId", band.cityId).with("trmTwoWithinKilometers", band.within2).with("trmTwoToTenKilometers", band.twoToTen)
				.with("trmTenToThirtyKilometers", band.tenToThirty).with("trmThirtyAboveKilometers", band.above30)
				.with("trmAddTime", band.addTime).with("trmStatus", 1).with("trmAddPerson", 1);
		List<ReplacementServer.Json> list = new ArrayList<>();
		list.add(row);
		return ok("").with("list", list);
	}

	private Object openRegions(ReplacementServer.Request request) {
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (Store.PriceBand band : store.priceBands) {
			Store.Region city = store.regions.get(band.cityId);
			list.add(new ReplacementServer.Json().with("trmId", band.id).with("trmProvId", band.provId).with("trmCityId", band.cityId)
					.with("cityName", city.name).with("word", city.letter));
		}
		return ok("").with("list", list);
	}

	static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Runners within the order scope (tsScopeOfOrder km) of the point, nearest first. */
	private Object runnersNear(ReplacementServer.Request request) {
		double lat = request.number("lat"), lon = request.number("lon"), scope = store.setting("tsScopeOfOrder");
		List<Store.Member> near = new ArrayList<>();
		for (Store.Member member : store.members) {
			if (member.type == 2 && member.status == 1 && distanceKm(lat, lon, member.latitude, member.longitude) <= scope) {
				near.add(member);
			}
		}
		near.sort((a, b) -> Double.compare(distanceKm(lat, lon, a.latitude, a.longitude), distanceKm(lat, lon, b.latitude, b.longitude)));
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (Store.Member runner : near) {
			list.add(new ReplacementServer.Json().with("tmiId", runner.id).with("tmiName", runner.realName).with("tmiMobile", runner.mobile)
					.with("tmiHeadPortrait", runner.headPortrait).with("tmiLatitude", String.valueOf(runner.latitude))
					.with("tmiLongitude", String.valueOf(runner.longitude)));
		}
		return ok("").with("list", list);
	}

	private Object words(ReplacementServer.Request request) {
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (Store.Word word : store.words) {
			if (word.code.equals(request.text("twcode"))) {
				list.add(new ReplacementServer.Json().with("tw_id", word.id).with("tw_code", word.code).with("tw_name", word.name).with("tw_icon", word.icon));
			}
		}
		return ok("").with("list", list);
	}

	private Object weights(ReplacementServer.Request request) {
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (Store.Weight weight : store.weights) {
			list.add(new ReplacementServer.Json().with("tawb_id", weight.id).with("tawb_weight_small", weight.small)
					.with("tawb_weight_big", weight.big).with("tawb_price", weight.price).with("tawb_desp", weight.desp)
					.with("tawb_add_time", 0L).with("tawb_add_person", 1).with("tawb_status", 1));
		}
		return ok("").with("list", page(list, request));
	}

	/** The goods classes of one order type (1 buy, 2 get, 3 send), in their display order. */
	private Object goodsClasses(ReplacementServer.Request request) {
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (Store.Goods item : store.goods) {
			if (String.valueOf(item.orderType).equals(request.text("type"))) {
				list.add(new ReplacementServer.Json().with("tacf_id", item.id).with("tacf_name", item.name)
						.with("tacf_parent_name", item.orderType).with("tacf_desp", item.desp).with("tacf_index_order", item.index)
						.with("tacf_add_time", 0L).with("tacf_add_person", 1).with("tacf_status", 1).with("tacf_icon", item.icon));
			}
		}
		return ok("").with("flag", 0).with("list", page(list, request));
	}

	private Object information(ReplacementServer.Request request) {
		List<ReplacementServer.Json> list = new ArrayList<>();
		for (Store.Info info : store.infos) {
			if (String.valueOf(info.cataId).equals(request.text("cataId"))) {
				list.add(new ReplacementServer.Json().with("tiId", info.id).with("tiCataId", info.cataId).with("tiTitle", info.title)
						.with("tiContent", info.content).with("tiPhoto", null).with("tiAddPreson", 1).with("tiAddDate", info.addDate)
						.with("tiStatus", 1).with("tiViewCount", null).with("tiKeywords", null).with("tiDetailPhoto", null)
						.with("tiLianjie", null).with("tiPaixu", null));
			}
		}
		if (list.isEmpty()) {
			throw fail("暂无内容");
		}
		return ok("").with("size", list.size()).with("list", list);
	}

	/** The newest app version of the asked type; its download is on this server. */
	private Object appVersion(ReplacementServer.Request request) {
		if (!String.valueOf(store.appVersion.get("tv_type")).equals(request.text("type"))) {
			throw fail("暂无版本信息");
		}
		ReplacementServer.Json info = new ReplacementServer.Json();
		info.putAll(store.appVersion);
		return ok("").with("info", info.with("tv_url", server.baseUrl() + "apk/feifei-client-" + info.get("tv_version") + ".apk"));
	}

	/** The recharge coupon: its value per 100 yuan recharged. */
	private Object rechargeCoupon(ReplacementServer.Request request) {
		Store.CouponTemplate template = store.template((int) store.setting("tsRechargeCoupon"));
		return ok("").with("money", template == null ? 0.0 : template.money);
	}

	/** Keeps the uploaded file and answers its path relative to the server root, where it is served. */
	private Object upload(ReplacementServer.Request request) {
		if (request.fileBytes == null || request.fileBytes.length == 0) {
			throw fail("请选择文件");
		}
		String name = request.fileName == null ? "" : request.fileName;
		int dot = name.lastIndexOf('.');
		String extension = dot < 0 ? "" : name.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
		String path = "upload/" + date(System.currentTimeMillis()).replace("-", "") + "/" + store.nextId() + extension;
		store.files.put(path, request.fileBytes);
		return ok("上传成功").with("url", path);
	}

	private Object feedback(ReplacementServer.Request request) {
		Store.Member member = member(request, "memberId");
		if (!request.has("tfContent")) {
			throw fail("请输入反馈内容");
		}
		Store.Feedback feedback = new Store.Feedback();
		feedback.id = store.nextId();
		feedback.memberId = member.id;
		feedback.content = request.text("tfContent");
		feedback.pic = request.text("tfPic");
		feedback.addTime = System.currentTimeMillis();
		store.feedbacks.add(feedback);
		return ok("提交成功，感谢您的反馈");
	}
}
