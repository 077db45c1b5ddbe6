/*
 * Stand-in for the app's PHP backend: the company area. Publishing and editing jobs (a new
 * job is approved at once: is_checked "1"), the company's job list, refresh and delete, the
 * resume search, the company profile, and the ratings between the company and its workers.
 */
package stub.api;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CompApi extends Api {

	CompApi(Store db) {
		super(db);
	}

	@Override
	Object call(String ca, Req r) {
		switch (ca) {
		case "compjob.addjob": return saveJob(null, r);
		case "compjob.editjob": return editJob(r);
		case "compjob.getjobbycomp": return jobsByComp(r);
		case "compjob.refreshjob": return refreshJob(r);
		case "compjob.deljob": return delJob(r);
		case "user.getuserlist": return userList(r);
		case "user.getusercollege": return userColleges();
		case "company.getcompdetail": return compDetail(r);
		case "company.compchange": return compChange(r);
		case "applyjob.getcompapplyjobcomment": return compRatings(r);
		case "applyjob.applyjobcommentusertocomp": return userToComp(r);
		default: return null;
		}
	}

	private static final String[] JOB_FIELDS = { "title", "pay", "need_count", "start_time", "end_time", "content",
			"demand", "linkman", "linkphone", "city", "area", "address", "resume_checked", "agent", "type_id",
			"pay_type" };

	private Object saveJob(Map<String, String> job, Req r) {
		if (db.get("company", r.s("company_id")) == null) {
			return map("code", "0", "info", "请先登录");
		}
		for (String k : new String[] { "title", "pay", "need_count", "content", "linkman", "linkphone" }) {
			if (r.s(k).length() == 0) return map("code", "0", "info", "请填写完整的兼职信息");
		}
		if (num(r.s("need_count")) <= 0 || db.lookup("jobtypes", "id", r.s("type_id")) == null
				|| !r.s("pay_type").matches("[1-4]")) {
			return map("code", "0", "info", "兼职信息有误");
		}
		boolean add = job == null;
		if (add) {
			job = map("company_id", r.s("company_id"), "agent", "0", "agent_user_id", "0", "resume_checked", "0",
					"view_count", "0", "up_count", "0", "down_count", "0", "is_checked", "1");
		}
		take(job, r, JOB_FIELDS);
		job.put("updated_at", Store.now());
		if (add) {
			Store.fillTimes(job);
			db.insert("job", job);
		}
		return map("code", "1", "info", add ? "发布成功" : "修改成功", "id", job.get("id"));
	}

	private Object editJob(Req r) {
		Map<String, String> j = db.get("job", r.s("id"));
		if (j == null || !j.get("company_id").equals(r.s("company_id"))) {
			return map("code", "0", "info", "兼职不存在");
		}
		return saveJob(j, r);
	}

	/** The company's jobs: all (is_checked=0, 我的发布) or the approved ones (1, 选择工作). */
	private Object jobsByComp(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		JobApi jobs = new JobApi(db);
		for (Map<String, String> j : newest(db.find("job", "company_id", r.s("company_id")))) {
			if (r.s("is_checked").equals("1") && !"1".equals(j.get("is_checked"))) continue;
			out.add(PersonApi.pick(jobs.job(j), "id", "company_id", "title", "type_id", "pay_type", "agent",
					"is_checked", "area", "updated_at", "need_count", "apply_count"));
		}
		return page(r, out, "暂无兼职");
	}

	private Object refreshJob(Req r) {
		Map<String, String> j = db.get("job", r.s("id"));
		if (j == null) {
			return info("兼职不存在");
		}
		j.put("updated_at", Store.now());
		return info("刷新成功");
	}

	private Object delJob(Req r) {
		Map<String, String> j = db.get("job", r.s("id"));
		if (j == null || !j.get("company_id").equals(r.s("company_id"))) {
			return info("删除失败");
		}
		db.delete("job", j);
		for (Map<String, String> a : db.find("apply", "job_id", j.get("id"))) {
			db.delete("apply", a);
		}
		return info("删除成功");
	}

	/** Resume search over detailed users open to companies. */
	private Object userList(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> u : newest(db.find("user", "is_detailed", "1", "open_company", "1"))) {
			if (!any(r.s("city_id"), u.get("city_id")) || !any(r.s("college"), u.get("college"))
					|| !any(r.s("sex"), u.get("sex"))) continue;
			String t = r.s("job_type_id");
			if (!any(t, "") && !t.equals(u.get("intent_one")) && !t.equals(u.get("intent_two"))
					&& !t.equals(u.get("intent_three"))) continue;
			if (!freeAt(r.s("sparetime"), str(u.get("sparetime")))) continue;
			out.add(map("id", u.get("id"), "icon", u.get("icon"), "name", or(u.get("name"), u.get("nickname")),
					"sign", u.get("sign")));
		}
		return page(r, out, "没有符合条件的简历");
	}

	private static boolean any(String want, String have) {
		return want.length() == 0 || want.equals("0") || want.equals("null") || want.equals("全部") || want.equals(have);
	}

	/** Slots are "<weekday><period>," lists: the user must be free at one of the wanted slots. */
	private static boolean freeAt(String want, String have) {
		if (want.length() == 0 || want.equals("0")) return true;
		for (String slot : want.split(",")) {
			if (slot.trim().length() > 0 && ("," + have).contains("," + slot.trim() + ",")) return true;
		}
		return false;
	}

	private Object userColleges() {
		Set<String> names = new LinkedHashSet<String>();
		for (Map<String, String> u : db.table("user")) {
			if (str(u.get("college")).length() > 0) names.add(u.get("college"));
		}
		if (names.isEmpty()) {
			for (Map<String, String> c : db.list("colleges")) names.add(c.get("name"));
		}
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (String n : names) {
			out.add(map("college", n));
		}
		return out;
	}

	private Object compDetail(Req r) {
		Map<String, String> c = db.get("company", r.s("id"));
		if (c == null) {
			return map("code", "0", "info", "公司不存在");
		}
		Map<String, String> m = new AccountApi(db).compMap(c);
		m.put("code", "1");
		return m;
	}

	private Object compChange(Req r) {
		Map<String, String> c = db.get("company", r.s("id"));
		if (c == null) {
			return info("公司不存在");
		}
		if (r.has("name") && r.s("name").length() == 0) {
			return info("请填写公司名称");
		}
		take(c, r, "name", "about", "address", "kind", "web", "linkman", "email", "is_detailed");
		if (r.files.containsKey("logo")) c.put("logo", r.files.get("logo"));
		c.put("updated_at", Store.now());
		return info("保存成功");
	}

	/** The company's passed workers, to rate (cp_is_comment 0) or rated (1). */
	private Object compRatings(Req r) {
		String done = r.s("cp_is_comment").equals("1") ? "1" : "0";
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : newest(db.find("apply", "company_id", r.s("company_id"), "status", "1",
				"cp_is_comment", done))) {
			Map<String, String> u = db.get("user", a.get("user_id"));
			Map<String, String> j = db.get("job", a.get("job_id"));
			if (u == null) continue;
			Map<String, String> m = PersonApi.pick(a, "id", "user_id", "company_id", "job_id", "comp_updated_at",
					"cp_comment", "cp_star");
			m.put("name", or(u.get("name"), u.get("nickname")));
			m.put("icon", u.get("icon"));
			m.put("title", j == null ? "" : j.get("title"));
			out.add(m);
		}
		return page(r, out, done.equals("1") ? "暂无已评价的记录" : "暂无待评价的记录");
	}

	/** Ratings the workers gave the company. */
	private Object userToComp(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : newest(db.find("apply", "company_id", r.s("company_id"), "is_comment", "1"))) {
			Map<String, String> u = db.get("user", a.get("user_id"));
			Map<String, String> j = db.get("job", a.get("job_id"));
			if (u == null) continue;
			Map<String, String> m = PersonApi.pick(a, "id", "user_id", "company_id", "job_id", "updated_at",
					"comment", "star_level");
			m.put("icon", u.get("icon"));
			m.put("name", u.get("nickname"));
			m.put("title", j == null ? "" : j.get("title"));
			out.add(m);
		}
		return page(r, out, "code", "暂无评价");
	}
}
