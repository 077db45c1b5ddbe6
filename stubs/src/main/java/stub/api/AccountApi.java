/*
 * Stand-in for the app's PHP backend: accounts (log in, register, detail, change, passwords),
 * agreements, the update check, banners, and the place lists (provinces, cities, areas,
 * Baidu city codes, colleges).
 */
package stub.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AccountApi extends Api {

	AccountApi(Store db) {
		super(db);
	}

	@Override
	Object call(String ca, Req r) {
		switch (ca) {
		case "user.userlogin": return login("user", r);
		case "user.complogin": return login("company", r);
		case "user.userreg": return register("user", r);
		case "user.compreg": return register("company", r);
		case "user.userdetail": return userDetail(r);
		case "user.userchange": return userChange(r);
		case "user.useropen": return userOpen(r);
		case "user.sendmailtopwd": return sendMailToPwd(r);
		case "user.changepwd": return changePwd(r);
		case "user.checkreged": return checkReged(r);
		case "user.getupdate": return getUpdate(r);
		case "agreement.getagreement": return getAgreement(r);
		case "banner.index": return banners();
		case "user.getprovince": return places("provinces", null, null, "暂无省份数据");
		case "user.getcity": return places("cities", "pro", r.s("pro"), "暂无城市数据");
		case "user.getarea": return places("areas", "city", r.s("city"), "暂未获取区域数据！");
		case "user.bdctosysc": return bdcToSysc(r);
		case "user.getuniversity": return universities(r);
		default: return null;
		}
	}

	/** userLogin/compLogin: status 1 with the account, 0 with a message, 2 with the update. */
	private Object login(String kind, Req r) {
		if (r.s("phone").length() == 0 || r.s("password").length() == 0) {
			return map("status", "0", "info", "请输入手机号和密码");
		}
		Map<String, String> acc = db.first(kind, "phone", r.s("phone"));
		if (acc == null) {
			return map("status", "0", "info", "该账号不存在");
		}
		if (!acc.get("password").equals(r.s("password"))) {
			return map("status", "0", "info", "密码错误");
		}
		if (r.s("version").length() > 0 && older(r.s("version"), db.version().get("ver"))) {
			Map<String, String> up = update();
			up.put("status", "2");
			up.put("info", "发现新版本，请更新");
			return up;
		}
		return ok(kind.equals("user") ? detail(acc) : compMap(acc));
	}

	private static Map<String, Object> ok(Object info) {
		Map<String, Object> m = new java.util.LinkedHashMap<String, Object>();
		m.put("status", "1");
		m.put("info", info);
		return m;
	}

	private Object register(String kind, Req r) {
		String phone = r.s("phone");
		if (!phone.matches("1\\d{10}")) {
			return map("status", "0", "info", "手机号格式不正确");
		}
		if (r.s("password").length() < 6) {
			return map("status", "0", "info", "密码至少6位");
		}
		if (!r.s("password").equals(r.s("repassword"))) {
			return map("status", "0", "info", "两次输入的密码不一致");
		}
		if (db.first(kind, "phone", phone) != null) {
			return map("status", "0", "info", "该手机号已注册");
		}
		Map<String, String> acc = db.newAccount(kind, phone, r.s("password"));
		return ok(kind.equals("user") ? detail(acc) : compMap(acc));
	}

	/** The user record as the screens read it: no password, counts and intent labels added. */
	Map<String, String> detail(Map<String, String> u) {
		Map<String, String> m = pub(u);
		String id = u.get("id");
		m.put("work_count", String.valueOf(db.find("apply", "user_id", id, "status", "1").size()));
		m.put("chat_count", String.valueOf(db.find("chat", "refer_user_id", id, "read", "0").size()));
		m.put("follow_count", String.valueOf(db.find("focus", "refer_user_id", id, "agree", "0").size()));
		m.put("message_count", String.valueOf(db.find("message", "user_id", id).size()));
		for (String k : new String[] { "intent_one", "intent_two", "intent_three" }) {
			Map<String, String> t = db.lookup("jobtypes", "id", str(u.get(k)));
			m.put(k + "_type", t == null ? "" : t.get("name"));
		}
		return m;
	}

	/** The company record as the screens read it (also company.getCompDetail). */
	Map<String, String> compMap(Map<String, String> c) {
		Map<String, String> m = pub(c);
		String id = c.get("id");
		m.put("job_count", String.valueOf(db.find("job", "company_id", id).size()));
		m.put("chat_count", String.valueOf(db.find("cuchat", "company_id", id, "u_speak", "1", "read", "0").size()));
		m.put("follow_count", String.valueOf(db.find("cufocus", "company_id", id, "c_agree", "0").size()));
		m.put("mess_count", String.valueOf(db.find("message", "company_id", id).size()));
		return m;
	}

	private Object userDetail(Req r) {
		Map<String, String> u = db.get("user", r.s("id"));
		if (u == null) {
			return map("status", "0", "id", "0", "info", "用户不存在");
		}
		return detail(u);
	}

	/**
	 * userChange: with repassword it sets a new password for the phone (FindPasswordActivity);
	 * otherwise it saves the profile of the account with that id or phone (PersonResumeChange),
	 * icon file included. Replies with the whole user record, or id "0" and a message.
	 */
	private Object userChange(Req r) {
		Map<String, String> u = r.s("id").length() > 0 ? db.get("user", r.s("id")) : db.first("user", "phone", r.s("phone"));
		if (u == null) {
			return map("id", "0", "info", "用户不存在");
		}
		if (r.has("repassword")) {
			if (r.s("password").length() < 6) {
				return map("id", "0", "info", "密码至少6位");
			}
			if (!r.s("password").equals(r.s("repassword"))) {
				return map("id", "0", "info", "两次输入的密码不一致");
			}
			u.put("password", r.s("password"));
		} else {
			take(u, r, "nickname", "name", "sign", "sex", "open_company", "birthday", "high", "college",
					"province", "city", "area", "city_id", "core", "grade", "exp", "about", "sparetime",
					"email", "qq", "alipay", "intent_one", "intent_two", "intent_three", "is_detailed");
			if (r.files.containsKey("icon")) {
				u.put("icon", r.files.get("icon"));
			}
		}
		u.put("updated_at", Store.now());
		return detail(u);
	}

	/** userOpen: one privacy switch; error "1" means saved. */
	private Object userOpen(Req r) {
		Map<String, String> u = db.get("user", r.s("id"));
		if (u == null) {
			return map("error", "0", "info", "用户不存在");
		}
		take(u, r, "open_contact_stranger", "open_contact_workmate", "open_exp_stranger", "open_company");
		return map("error", "1", "info", "设置已保存");
	}

	private static String table(Req r) {
		return "company".equals(r.s("db")) ? "company" : "user";
	}

	/** sendMailToPwd: the account's email must match; a new password is "mailed" (table mail). */
	private Object sendMailToPwd(Req r) {
		if (r.s("phone").length() == 0 || r.s("email").length() == 0) {
			return map("code", "0", "info", "请输入手机号和邮箱");
		}
		Map<String, String> acc = db.first(table(r), "phone", r.s("phone"));
		if (acc == null) {
			return map("code", "0", "info", "该账号不存在");
		}
		if (!r.s("email").equalsIgnoreCase(acc.get("email"))) {
			return map("code", "0", "info", "邮箱与账号不匹配");
		}
		String pwd = String.valueOf(100000 + (int) (Math.random() * 900000));
		acc.put("password", pwd);
		db.insert("mail", map("to", acc.get("email"), "phone", acc.get("phone"), "password", pwd,
				"created_at", Store.now()));
		return map("code", "1", "info", "新密码已发送到您的邮箱");
	}

	private Object changePwd(Req r) {
		Map<String, String> acc = db.get(table(r), r.s("id"));
		if (acc == null) {
			return map("code", "0", "info", "账号不存在");
		}
		if (!acc.get("password").equals(r.s("password"))) {
			return map("code", "0", "info", "原密码错误");
		}
		if (r.s("new_password").length() < 6) {
			return map("code", "0", "info", "新密码至少6位");
		}
		acc.put("password", r.s("new_password"));
		return map("code", "1", "info", "密码修改成功，请重新登录");
	}

	private Object checkReged(Req r) {
		String phone = r.s("phone");
		boolean taken = db.first("user", "phone", phone) != null || db.first("company", "phone", phone) != null;
		return taken ? map("status", "1", "code", "1", "info", "该手机号已注册")
				: map("status", "0", "code", "0", "info", "该手机号未注册");
	}

	private Map<String, String> update() {
		Map<String, String> v = db.version();
		return map("ver", v.get("ver"), "detail", v.get("detail"), "upsrc", v.get("upsrc"));
	}

	/** getUpdate: code "1" (and status "2") with ver/detail/upsrc for an older version. */
	private Object getUpdate(Req r) {
		if (older(r.s("version"), db.version().get("ver"))) {
			Map<String, String> up = update();
			up.put("code", "1");
			up.put("status", "2");
			return up;
		}
		return map("code", "0", "status", "1", "info", "已是最新版本");
	}

	/** a < b for dotted version numbers ("" is older than anything). */
	static boolean older(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
			if (p != q) return p < q;
		}
		return a.length() == 0;
	}

	private Object getAgreement(Req r) {
		Map<String, String> a = db.lookup("agreements", "id", r.s("id"));
		if (a == null) {
			return map("code", "0", "info", "协议不存在");
		}
		Map<String, String> m = copy(a);
		m.put("code", "1");
		return m;
	}

	private Object banners() {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> b : db.list("banners")) {
			l.add(map("url", b.get("url")));
		}
		return l;
	}

	/** A seed place list, filtered by its parent key, without that key. */
	private Object places(String list, String parentKey, String parent, String empty) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> p : db.list(list)) {
			if (parentKey == null || parent.equals(p.get(parentKey))) {
				Map<String, String> m = copy(p);
				if (parentKey != null) m.remove(parentKey);
				l.add(m);
			}
		}
		return l.isEmpty() ? none(empty) : l;
	}

	private Object bdcToSysc(Req r) {
		String city = db.map("bdcodes").get(r.s("bdcode"));
		if (city == null) {
			return none("暂不支持该城市");
		}
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		l.add(map("cityID", city));
		return l;
	}

	/** getUniversity: colleges (coid, name only) whose name contains name; "" = all. */
	private Object universities(Req r) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : db.list("colleges")) {
			if (c.get("name").contains(r.s("name"))) {
				l.add(map("coid", c.get("coid"), "name", c.get("name")));
			}
		}
		return l.isEmpty() ? none("没有找到学校") : l;
	}
}
