/*
 * Stand-in for the app's PHP backend: the person area. Follows between users (table focus:
 * user_id asks to follow refer_user_id, agree "0" pending / "1" accepted), follows between
 * companies and users (table cufocus: u_agree, c_agree), collected jobs, the user's
 * applications and ratings (table apply, both sides), messages, and the company-user chat list.
 */
package stub.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PersonApi extends Api {

	PersonApi(Store db) {
		super(db);
	}

	@Override
	Object call(String ca, Req r) {
		switch (ca) {
		case "focus.requestfocus": return requestFocus(r);
		case "focus.isfocus": return isFocus(r);
		case "focus.getuserfocus": return userFocus(r, false);
		case "focus.getfocusrequest": return userFocus(r, true);
		case "focus.delfocus": return delFocus(r);
		case "focus.agreefocus": return agreeFocus(r);
		case "companduserfocus.cpforuserrequest": return cuRequest(r, "c_agree", "u_agree");
		case "companduserfocus.userforcomprequest": return cuRequest(r, "u_agree", "c_agree");
		case "companduserfocus.getcompbyuid": return compByUid(r);
		case "companduserfocus.userdealrequest": return cuDeal(r, "u_agree");
		case "companduserfocus.cpdealrequest": return cuDeal(r, "c_agree");
		case "companduserfocus.getuserbycid": return userByCid(r);
		case "jobcollect.getcollectjoblistbyuser": return collectList(r);
		case "jobcollect.delcollectjob": return delete("collect", r.s("id"));
		case "applyjob.getapplyjoblistbyuser": return applyList(r);
		case "applyjob.getuserapplyjobcomment": return userRatings(r);
		case "applyjob.applyjobcommentcomptouser": return compToUser(r);
		case "applyjob.userapplyjobcomment": return rate(r);
		case "message.getmessage": return messages(r);
		case "companduserchat.userchatcomplist": return userChatCompList(r);
		default: return null;
		}
	}

	private Object delete(String table, String id) {
		Map<String, String> row = db.get(table, id);
		if (row == null) {
			return info("删除失败");
		}
		db.delete(table, row);
		return info("删除成功");
	}

	// ---- follows between users ----

	private Map<String, String> focusBetween(String a, String b) {
		Map<String, String> f = db.first("focus", "user_id", a, "refer_user_id", b);
		return f != null ? f : db.first("focus", "user_id", b, "refer_user_id", a);
	}

	private Object requestFocus(Req r) {
		String me = r.s("user_id"), other = r.s("refer_user_id");
		if (db.get("user", me) == null || db.get("user", other) == null || me.equals(other)) {
			return info("关注失败");
		}
		Map<String, String> f = focusBetween(me, other);
		if (f != null) {
			return info("1".equals(f.get("agree")) ? "你们已经互相关注" : "已发送过关注请求");
		}
		Map<String, String> row = map("user_id", me, "refer_user_id", other, "agree", "0");
		Store.fillTimes(row);
		db.insert("focus", row);
		return info("关注请求已发送");
	}

	private Object isFocus(Req r) {
		Map<String, String> f = focusBetween(r.s("user_id"), r.s("refer_user_id"));
		return map("code", f != null && "1".equals(f.get("agree")) ? "1" : "0");
	}

	/** Accepted follows of the user, or the requests waiting for the user's answer. */
	private Object userFocus(Req r, boolean requests) {
		String me = r.s("user_id");
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> f : newest(db.table("focus"))) {
			boolean mine = requests ? f.get("refer_user_id").equals(me) && "0".equals(f.get("agree"))
					: "1".equals(f.get("agree")) && (f.get("user_id").equals(me) || f.get("refer_user_id").equals(me));
			if (!mine) continue;
			Map<String, String> u = db.get("user", f.get("user_id").equals(me) ? f.get("refer_user_id") : f.get("user_id"));
			if (u == null) continue;
			out.add(map("id", f.get("id"), "user_id", f.get("user_id"), "refer_user_id", f.get("refer_user_id"),
					"other_id", u.get("id"), "name", u.get("nickname"), "icon", u.get("icon"), "sign", u.get("sign"),
					"sex", u.get("sex"), "updated_at", f.get("updated_at")));
		}
		return page(r, out, requests ? "暂无关注请求" : "暂无关注");
	}

	private Object delFocus(Req r) {
		Map<String, String> f = focusBetween(r.s("user_id"), r.s("refer_user_id"));
		if (f == null) {
			return info("取消失败");
		}
		db.delete("focus", f);
		return info("已取消关注");
	}

	private Object agreeFocus(Req r) {
		Map<String, String> f = db.get("focus", r.s("id"));
		if (f == null) {
			return info("操作失败");
		}
		if (r.s("agree").equals("1")) {
			f.put("agree", "1");
			f.put("updated_at", Store.now());
			return info("已同意");
		}
		db.delete("focus", f);
		return info("已忽略");
	}

	// ---- follows between companies and users ----

	/** The asking side's flag is "1", the other side's "0" until it agrees. */
	private Object cuRequest(Req r, String mine, String theirs) {
		if (db.get("company", r.s("company_id")) == null || db.get("user", r.s("user_id")) == null) {
			return info("关注失败");
		}
		Map<String, String> f = db.first("cufocus", "company_id", r.s("company_id"), "user_id", r.s("user_id"));
		if (f != null) {
			if ("1".equals(f.get(mine)) && "1".equals(f.get(theirs))) return info("已经关注");
			if ("1".equals(f.get(mine))) return info("已发送过关注请求");
			f.put(mine, "1");
			f.put("updated_at", Store.now());
			return info("关注成功");
		}
		Map<String, String> row = map("company_id", r.s("company_id"), "user_id", r.s("user_id"), mine, "1", theirs, "0");
		Store.fillTimes(row);
		db.insert("cufocus", row);
		return info("关注请求已发送");
	}

	/** agree "1" accepts; "2" drops the follow. */
	private Object cuDeal(Req r, String side) {
		Map<String, String> f = db.first("cufocus", "company_id", r.s("company_id"), "user_id", r.s("user_id"));
		if (f == null) {
			return info("操作失败");
		}
		if (r.s(side).equals("1")) {
			f.put(side, "1");
			f.put("updated_at", Store.now());
			return info("已同意");
		}
		db.delete("cufocus", f);
		return info("已取消");
	}

	/** Companies the user follows (u_agree=1) or whose requests wait for the user (u_agree=0). */
	private Object compByUid(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> f : newest(db.find("cufocus", "user_id", r.s("user_id")))) {
			boolean agreed = "1".equals(f.get("u_agree"));
			if (agreed != r.s("u_agree").equals("1")) continue;
			Map<String, String> c = db.get("company", f.get("company_id"));
			if (c == null) continue;
			out.add(map("id", f.get("id"), "company_id", c.get("id"), "user_id", f.get("user_id"), "name", c.get("name"),
					"logo", c.get("logo"), "about", c.get("about"), "updated_at", f.get("updated_at"),
					"u_agree", f.get("u_agree"), "c_agree", f.get("c_agree")));
		}
		return page(r, out, r.s("u_agree").equals("1") ? "暂无关注的公司" : "暂无公司的关注请求");
	}

	/** The company's followers and follow requests. */
	private Object userByCid(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> f : newest(db.find("cufocus", "company_id", r.s("company_id")))) {
			Map<String, String> u = db.get("user", f.get("user_id"));
			if (u == null) continue;
			out.add(map("id", f.get("id"), "user_id", u.get("id"), "company_id", f.get("company_id"),
					"name", u.get("nickname"), "icon", u.get("icon"), "sign", u.get("sign"),
					"updated_at", f.get("updated_at"), "sex", u.get("sex"), "c_agree", f.get("c_agree"),
					"u_agree", f.get("u_agree")));
		}
		return page(r, out, "暂无关注");
	}

	// ---- collected jobs ----

	private Map<String, String> jobOf(String id) {
		Map<String, String> j = db.get("job", id);
		return j == null ? null : new JobApi(db).job(j);
	}

	private Object collectList(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : newest(db.find("collect", "user_id", r.s("user_id")))) {
			Map<String, String> j = jobOf(c.get("job_id"));
			if (j == null) continue;
			Map<String, String> m = pick(j, "title", "type_id", "area", "pay", "pay_type", "view_count", "updated_at");
			m.put("id", c.get("id"));
			m.put("job_id", j.get("id"));
			out.add(m);
		}
		return page(r, out, "暂无收藏的兼职");
	}

	static Map<String, String> pick(Map<String, String> from, String... keys) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String k : keys) {
			m.put(k, str(from.get(k)));
		}
		return m;
	}

	// ---- applications and ratings ----

	private Object applyList(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : newest(db.find("apply", "user_id", r.s("user_id")))) {
			Map<String, String> j = jobOf(a.get("job_id"));
			if (j == null) continue;
			Map<String, String> m = pick(a, "id", "user_id", "job_id", "act_id", "status", "start_time", "end_time",
					"company_id", "updated_at");
			m.put("type_id", j.get("type_id"));
			m.put("title", j.get("title"));
			out.add(m);
		}
		return page(r, out, "暂无报名记录");
	}

	/** An accepted application with its job's title and the company logo. */
	private Map<String, String> applyRow(Map<String, String> a) {
		Map<String, String> j = jobOf(a.get("job_id"));
		Map<String, String> m = copy(a);
		m.put("title", j == null ? "" : j.get("title"));
		m.put("logo", j == null ? "uploads/default.png" : j.get("logo"));
		m.remove("status");
		return m;
	}

	/** The user's passed jobs, to rate (is_comment 0) or rated (1). */
	private Object userRatings(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		String done = r.s("is_comment").equals("1") ? "1" : "0";
		for (Map<String, String> a : newest(db.find("apply", "user_id", r.s("user_id"), "status", "1", "is_comment", done))) {
			out.add(applyRow(a));
		}
		return page(r, out, done.equals("1") ? "暂无已评价的兼职" : "暂无待评价的兼职");
	}

	/** Ratings the companies gave the user. */
	private Object compToUser(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : newest(db.find("apply", "user_id", r.s("user_id"), "cp_is_comment", "1"))) {
			out.add(applyRow(a));
		}
		return page(r, out, "code", "暂无企业评价");
	}

	/**
	 * userApplyJobComment: the user rates the job (comment, star_level, is_comment) or the company
	 * rates the worker (cp_comment, cp_star, cp_is_comment); the rated side's star_level becomes the
	 * average of its ratings.
	 */
	private Object rate(Req r) {
		Map<String, String> a = db.get("apply", r.s("id"));
		if (a == null || !"1".equals(a.get("status"))) {
			return info("评价失败");
		}
		boolean byCompany = r.has("cp_is_comment") || r.has("cp_comment");
		String text = r.s(byCompany ? "cp_comment" : "comment");
		String star = r.s(byCompany ? "cp_star" : "star_level");
		if (text.length() == 0) {
			return info("请输入评价内容");
		}
		String s = String.format(java.util.Locale.ROOT, "%.1f", Math.max(0f, Math.min(5f, parse(star))));
		if (byCompany) {
			a.put("cp_comment", text);
			a.put("cp_star", s);
			a.put("cp_is_comment", "1");
			a.put("comp_updated_at", Store.now());
			average("user", a.get("user_id"), db.find("apply", "user_id", a.get("user_id"), "cp_is_comment", "1"), "cp_star");
		} else {
			a.put("comment", text);
			a.put("star_level", s);
			a.put("is_comment", "1");
			a.put("updated_at", Store.now());
			average("company", a.get("company_id"), db.find("apply", "company_id", a.get("company_id"), "is_comment", "1"), "star_level");
		}
		return info("评价成功");
	}

	private static float parse(String s) {
		try {
			return Float.parseFloat(s);
		} catch (NumberFormatException e) {
			return 5f;
		}
	}

	private void average(String table, String id, List<Map<String, String>> rated, String key) {
		Map<String, String> acc = db.get(table, id);
		if (acc == null || rated.isEmpty()) return;
		float sum = 0;
		for (Map<String, String> a : rated) {
			sum += parse(a.get(key));
		}
		acc.put("star_level", String.format(java.util.Locale.ROOT, "%.1f", sum / rated.size()));
	}

	// ---- messages, chats with companies ----

	private Object messages(Req r) {
		List<Map<String, String>> rows = r.has("company_id")
				? db.find("message", "company_id", r.s("company_id"))
				: db.find("message", "user_id", r.s("user_id"));
		return page(r, newest(rows), "暂无消息");
	}

	/** The user's company chats: the latest line of each company. */
	private Object userChatCompList(Req r) {
		Map<String, Map<String, String>> last = new LinkedHashMap<String, Map<String, String>>();
		for (Map<String, String> m : newest(db.find("cuchat", "user_id", r.s("user_id")))) {
			if (!last.containsKey(m.get("company_id"))) last.put(m.get("company_id"), m);
		}
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : last.values()) {
			Map<String, String> c = db.get("company", m.get("company_id"));
			if (c == null) continue;
			out.add(map("company_id", c.get("id"), "user_id", m.get("user_id"), "name", c.get("name"),
					"logo", c.get("logo"), "content", m.get("content"), "time", m.get("time"),
					"read", "1".equals(m.get("c_speak")) ? m.get("read") : "1"));
		}
		return page(r, out, "暂无聊天");
	}
}
