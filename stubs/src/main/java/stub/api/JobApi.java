/*
 * Stand-in for the app's PHP backend: jobs (lists, detail, votes, accusations, agency),
 * applications and teams, collects, shared jobs ("acp"), job ratings, and the comment threads
 * of feeds and questions (JobComment).
 * Tables: job, apply, collect, acp, accuse, comment, message.
 */
package stub.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class JobApi extends Api {

	JobApi(Store db) {
		super(db);
	}

	@Override
	Object call(String ca, Req r) {
		switch (ca) {
		case "job.getjoblist": return jobList(r);
		case "job.getjoblistbylove": return jobListByLove(r);
		case "job.getjobdetail": return jobDetail(r);
		case "job.jobaccuse": return jobAccuse(r);
		case "job.jobagent": return jobAgent(r);
		case "job.addupjob": return vote(r, "up_count", "已赞");
		case "job.adddownjob": return vote(r, "down_count", "已踩");
		case "jobacp.getacpjoblist": return acpList(r);
		case "jobacp.acpjob": return acpJob(r);
		case "jobcollect.collectjob": return collectJob(r);
		case "applyjob.applyjob": return applyJob(r);
		case "applyjob.lookapplyuser": return team(r, false);
		case "applyjob.lookteam": return team(r, true);
		case "applyjob.delapplyjob": return delApply(r);
		case "applyjob.compdealapplyjob": return compDeal(r);
		case "applyjob.getapplyjobcomment": return applyComments(r);
		case "jobcomment.jobcommentlist": return commentList(r);
		case "jobcomment.getusercommentlist": return userCommentList(r);
		case "jobcomment.jobcomment": return addComment(r);
		case "jobcomment.jobrecomment": return reComment(r);
		case "ask.setaskbest": return setAskBest(r);
		default: return null;
		}
	}

	// ---- jobs ----

	/** The job with its computed fields: area/type labels, counts, company name/logo/stars. */
	Map<String, String> job(Map<String, String> j) {
		Map<String, String> m = copy(j);
		Map<String, String> area = db.lookup("areas", "areaid", str(j.get("area")));
		m.put("area_id", str(j.get("area")));
		m.put("area", area == null ? "" : area.get("area"));
		Map<String, String> type = db.lookup("jobtypes", "id", str(j.get("type_id")));
		m.put("type", type == null ? "其它" : type.get("name"));
		m.put("apply_count", String.valueOf(db.find("apply", "job_id", j.get("id"), "status", "1").size()));
		m.put("comment_count", String.valueOf(db.find("apply", "job_id", j.get("id"), "is_comment", "1").size()));
		for (String k : new String[] { "view_count", "up_count", "down_count", "need_count", "pay" }) {
			m.put(k, or(j.get(k), "0"));
		}
		m.put("agent", or(j.get("agent"), "0"));
		m.put("agent_user_id", or(j.get("agent_user_id"), "0"));
		m.put("is_checked", or(j.get("is_checked"), "0"));
		m.put("resume_checked", or(j.get("resume_checked"), "0"));
		Map<String, String> c = db.get("company", str(j.get("company_id")));
		m.put("cname", c == null ? "" : c.get("name"));
		m.put("logo", c == null ? "uploads/default.png" : c.get("logo"));
		m.put("star_level", c == null ? "5.0" : c.get("star_level"));
		return m;
	}

	/** Checked jobs of the city, optionally of one area/type/pay type ("0" or absent = all). */
	private List<Map<String, String>> jobs(String city, String area, String type, String payType) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> j : newest(db.find("job", "is_checked", "1"))) {
			if (match(city, j.get("city")) && match(area, j.get("area")) && match(type, j.get("type_id"))
					&& match(payType, j.get("pay_type"))) {
				out.add(job(j));
			}
		}
		return out;
	}

	private static boolean match(String want, String have) {
		return want.length() == 0 || want.equals("0") || want.equals("null") || want.equals(have);
	}

	private Object jobList(Req r) {
		return page(r, jobs(r.s("city"), r.s("area"), r.s("type_id"), r.s("pay_type")), "status", "没有兼职了!");
	}

	/** Jobs of the user's intended types (all types when none is set). */
	private Object jobListByLove(Req r) {
		Map<String, String> u = db.get("user", r.s("user_id"));
		if (u == null) {
			return none("请先登录");
		}
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> j : jobs(r.s("city"), "", "", "")) {
			String t = j.get("type_id");
			boolean noIntent = "0".equals(u.get("intent_one")) && "0".equals(u.get("intent_two"))
					&& "0".equals(u.get("intent_three"));
			if (noIntent || t.equals(u.get("intent_one")) || t.equals(u.get("intent_two")) || t.equals(u.get("intent_three"))) {
				out.add(j);
			}
		}
		return page(r, out, "没有更多推荐的兼职了");
	}

	private Object jobDetail(Req r) {
		Map<String, String> j = db.get("job", r.s("id"));
		if (j == null) {
			return map("status", "0", "info", "该兼职不存在");
		}
		j.put("view_count", String.valueOf(num(j.get("view_count")) + 1));
		Map<String, String> m = job(j);
		m.put("status", "1");
		return m;
	}

	private Object jobAccuse(Req r) {
		if (db.get("job", r.s("job_id")) == null) {
			return info("该兼职不存在");
		}
		if (db.first("accuse", "user_id", r.s("user_id"), "job_id", r.s("job_id")) != null) {
			return info("您已举报过该兼职");
		}
		Map<String, String> a = map("user_id", r.s("user_id"), "job_id", r.s("job_id"), "reason", r.s("reason"));
		Store.fillTimes(a);
		db.insert("accuse", a);
		return info("举报成功，我们会尽快处理");
	}

	/** jobAgent: the user becomes the job's leader (agent_user_id) if it offers agency. */
	private Object jobAgent(Req r) {
		Map<String, String> j = db.get("job", r.s("job_id"));
		if (j == null || db.get("user", r.s("user_id")) == null) {
			return info("托管失败");
		}
		if ("0".equals(or(j.get("agent"), "0")) || !"0".equals(or(j.get("agent_user_id"), "0"))) {
			return info("该兼职不能托管");
		}
		j.put("agent_user_id", r.s("user_id"));
		return info("托管成功");
	}

	private Object vote(Req r, String key, String text) {
		Map<String, String> j = db.get("job", r.s("job_id"));
		if (j == null) {
			return info("该兼职不存在");
		}
		j.put(key, String.valueOf(num(j.get(key)) + 1));
		return info(text);
	}

	// ---- shared jobs ----

	private Object acpList(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : newest(db.table("acp"))) {
			Map<String, String> j = db.get("job", a.get("job_id"));
			Map<String, String> u = db.get("user", a.get("user_id"));
			if (j == null || u == null || !match(r.s("city"), j.get("city"))) continue;
			Map<String, String> jm = job(j);
			Map<String, String> m = map("id", a.get("id"), "job_id", j.get("id"), "user_id", u.get("id"),
					"icon", u.get("icon"), "name", u.get("nickname"), "share_phone", u.get("phone"),
					"created_at", a.get("created_at"), "college", u.get("college"), "feel", a.get("feel"));
			for (String k : new String[] { "title", "area", "pay", "pay_type", "type_id", "view_count" }) {
				m.put(k, jm.get(k));
			}
			out.add(m);
		}
		return page(r, out, "status", "暂无分享的兼职");
	}

	private Object acpJob(Req r) {
		if (db.get("user", r.s("user_id")) == null || db.get("job", r.s("job_id")) == null) {
			return info("分享失败");
		}
		Map<String, String> a = map("user_id", r.s("user_id"), "job_id", r.s("job_id"), "feel", r.s("feel"));
		Store.fillTimes(a);
		db.insert("acp", a);
		return info("分享成功");
	}

	private Object collectJob(Req r) {
		if (db.get("user", r.s("user_id")) == null) {
			return info("请先登录");
		}
		if (db.get("job", r.s("job_id")) == null) {
			return info("该兼职不存在");
		}
		if (db.first("collect", "user_id", r.s("user_id"), "job_id", r.s("job_id")) != null) {
			return info("您已收藏过该兼职");
		}
		Map<String, String> c = map("user_id", r.s("user_id"), "job_id", r.s("job_id"));
		Store.fillTimes(c);
		db.insert("collect", c);
		return info("收藏成功");
	}

	// ---- applications ----

	private Object applyJob(Req r) {
		Map<String, String> u = db.get("user", r.s("user_id"));
		Map<String, String> j = db.get("job", r.s("job_id"));
		if (u == null) {
			return map("status", "0", "info", "请先登录");
		}
		if (j == null || !"1".equals(j.get("is_checked"))) {
			return map("status", "0", "info", "该兼职不存在或未通过审核");
		}
		if (db.first("apply", "user_id", u.get("id"), "job_id", j.get("id")) != null) {
			return map("status", "0", "info", "您已报名过该兼职");
		}
		int taken = db.find("apply", "job_id", j.get("id"), "status", "1").size();
		if (taken >= num(j.get("need_count"))) {
			return map("status", "0", "info", "报名人数已满");
		}
		if (r.s("start_time").length() == 0 || r.s("end_time").length() == 0) {
			return map("status", "0", "info", "请选择工作时间");
		}
		Map<String, String> a = map("user_id", u.get("id"), "job_id", j.get("id"), "company_id", j.get("company_id"),
				"act_id", "0", "start_time", r.s("start_time"), "end_time", r.s("end_time"), "status", "0",
				"is_comment", "0", "comment", "", "star_level", "0.0", "cp_is_comment", "0", "cp_comment", "",
				"cp_star", "0.0");
		Store.fillTimes(a);
		a.put("comp_updated_at", a.get("created_at"));
		db.insert("apply", a);
		message("company_id", j.get("company_id"), u.get("nickname") + "报名了您的兼职：" + j.get("title"), "job_id", j.get("id"));
		return map("status", "1", "info", "报名成功");
	}

	/** Adds a notice to the message table for a user_id or company_id. */
	void message(String ownerKey, String owner, String content, String refKey, String ref) {
		Map<String, String> m = map("user_id", "0", "company_id", "0", "content", content, "feed_id", "0",
				"ask_id", "0", "job_id", "0");
		m.put(ownerKey, owner);
		m.put(refKey, ref);
		Store.fillTimes(m);
		db.insert("message", m);
	}

	/**
	 * Applicants of a job (lookApplyUser: all), or its team (lookTeam: pending and accepted, as
	 * the company's 报名名单 screen also uses it to accept or reject).
	 */
	private Object team(Req r, boolean team) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : db.find("apply", "job_id", r.s("job_id"))) {
			if (team && "2".equals(a.get("status"))) continue;
			Map<String, String> u = db.get("user", a.get("user_id"));
			if (u == null) continue;
			out.add(map("id", a.get("id"), "user_id", u.get("id"), "company_id", a.get("company_id"),
					"job_id", a.get("job_id"), "icon", u.get("icon"), "name", or(u.get("name"), u.get("nickname")),
					"phone", u.get("phone"), "start_time", a.get("start_time"), "end_time", a.get("end_time"),
					"status", a.get("status")));
		}
		return page(r, out, team ? "暂无队员" : "暂无报名者");
	}

	private Object delApply(Req r) {
		Map<String, String> a = db.get("apply", r.s("id"));
		if (a == null || !a.get("user_id").equals(r.s("user_id"))) {
			return info("删除失败");
		}
		db.delete("apply", a);
		return info("删除成功");
	}

	private Object compDeal(Req r) {
		Map<String, String> a = db.get("apply", r.s("id"));
		if (a == null || !a.get("company_id").equals(r.s("company_id"))) {
			return info("操作失败");
		}
		String status = r.s("status");
		if (!status.equals("1") && !status.equals("2")) {
			return info("操作失败");
		}
		a.put("status", status);
		a.put("updated_at", Store.now());
		Map<String, String> j = db.get("job", a.get("job_id"));
		String title = j == null ? "" : j.get("title");
		message("user_id", a.get("user_id"), "您报名的兼职「" + title + "」" + (status.equals("1") ? "已通过" : "未通过"),
				"job_id", a.get("job_id"));
		return info(status.equals("1") ? "已通过" : "已拒绝");
	}

	/** Ratings of a job by its workers. */
	private Object applyComments(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : newest(db.find("apply", "job_id", r.s("job_id"), "is_comment", "1"))) {
			Map<String, String> u = db.get("user", a.get("user_id"));
			if (u == null) continue;
			out.add(map("id", a.get("id"), "icon", u.get("icon"), "name", u.get("nickname"),
					"updated_at", a.get("updated_at"), "comment", a.get("comment"), "star_level", a.get("star_level")));
		}
		return page(r, out, "暂无评价");
	}

	// ---- comment threads of feeds and questions ----

	private Map<String, String> comment(Map<String, String> c) {
		Map<String, String> m = copy(c);
		Map<String, String> u = db.get("user", c.get("user_id"));
		m.put("comment_id", c.get("id"));
		m.put("icon", u == null ? "uploads/default.png" : u.get("icon"));
		m.put("nickname", u == null ? "" : u.get("nickname"));
		m.put("name", m.get("nickname"));
		Map<String, String> re = db.get("comment", c.get("refer_id"));
		Map<String, String> ru = re == null ? null : db.get("user", re.get("user_id"));
		m.put("re_icon", ru == null ? "" : ru.get("icon"));
		m.put("re_nickname", ru == null ? "" : ru.get("nickname"));
		m.put("re_comment", re == null ? "" : re.get("comment"));
		return m;
	}

	private static String kind(Req r) {
		return r.has("ask_id") ? "ask_id" : "feed_id";
	}

	private Object commentList(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : db.find("comment", kind(r), r.s(kind(r)))) {
			out.add(comment(c));
		}
		return page(r, out, "暂无评论");
	}

	/** Comments the user wrote under feeds (feed_id=1) or questions (ask_id=1). */
	private Object userCommentList(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : newest(db.find("comment", "user_id", r.s("user_id")))) {
			if (!"0".equals(c.get(kind(r)))) out.add(comment(c));
		}
		return page(r, out, "暂无评论");
	}

	private Object addComment(Req r) {
		String key = kind(r);
		String table = key.equals("ask_id") ? "ask" : "feed";
		Map<String, String> post = db.get(table, r.s(key));
		if (db.get("user", r.s("user_id")) == null || post == null) {
			return info("评论失败");
		}
		if (r.s("comment").length() == 0) {
			return info("请输入评论内容");
		}
		Map<String, String> c = map("user_id", r.s("user_id"), "feed_id", "0", "ask_id", "0", "comment", r.s("comment"),
				"refer_id", or(r.s("refer_id"), "0"), "refer_user_id", or(r.s("refer_user_id"), "0"),
				"author_id", post.get("user_id"), "is_best", "0");
		c.put(key, post.get("id"));
		Store.fillTimes(c);
		db.insert("comment", c);
		post.put("comment_count", String.valueOf(num(post.get("comment_count")) + 1));
		if (!post.get("user_id").equals(r.s("user_id"))) {
			message("user_id", post.get("user_id"), "有人评论了您：" + r.s("comment"), key, post.get("id"));
		}
		return info("评论成功");
	}

	/** jobReComment: one comment (the best answer of a question). */
	private Object reComment(Req r) {
		Map<String, String> c = db.get("comment", r.s("id"));
		if (c == null) {
			return map("status", "0", "info", "评论不存在", "icon", "", "name", "", "comment", "", "created_at", Store.now());
		}
		return comment(c);
	}

	/** setAskBest: the asker accepts a comment of the question as its best answer. */
	private Object setAskBest(Req r) {
		Map<String, String> c = db.get("comment", r.s("comment_id"));
		Map<String, String> ask = c == null ? null : db.get("ask", c.get("ask_id"));
		if (ask == null || !ask.get("user_id").equals(r.s("user_id"))) {
			return info("只有提问者才能采纳答案");
		}
		if (!"0".equals(or(ask.get("best_answer"), "0"))) {
			return info("该问题已采纳过答案");
		}
		ask.put("best_answer", c.get("id"));
		c.put("is_best", "1");
		message("user_id", c.get("user_id"), "您的回答被采纳为最佳答案", "ask_id", ask.get("id"));
		return info("采纳成功");
	}
}
