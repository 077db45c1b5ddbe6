/*
 * Stand-in for the app's PHP backend: the find area. Questions (table ask), the work feed
 * (feed), second-hand goods (goods, goodscollect), chats between users (chat: user_id writes
 * to refer_user_id) and between companies and users (cuchat: u_speak/c_speak tell the writer),
 * and the enrich/condition article lists (seed tables enrich, condition).
 */
package stub.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FindApi extends Api {

	FindApi(Store db) {
		super(db);
	}

	@Override
	Object call(String ca, Req r) {
		switch (ca) {
		case "ask.getasklist": return posts("ask", null, null, r);
		case "ask.getuserask": return posts("ask", "user_id", r.s("user_id"), r);
		case "ask.addask": return addPost("ask", r);
		case "ask.editask": return editPost("ask", r);
		case "ask.getaskdetail": return postDetail("ask", r);
		case "ask.deluserask": return delete("ask", r.s("id"));
		case "feed.getfeedlist": return posts("feed", "type", r.s("type"), r);
		case "feed.getuserfeed": return posts("feed", "user_id", r.s("user_id"), r);
		case "feed.addfeed": return addPost("feed", r);
		case "feed.editfeed": return editPost("feed", r);
		case "feed.getfeeddetail": return postDetail("feed", r);
		case "feed.deluserfeed": return delete("feed", r.s("id"));
		case "goods.getgoodslist": return goodsList(r);
		case "goods.getgoodslistbyuser": return goodsRows(db.find("goods", "user_id", r.s("user_id")), r);
		case "goods.goodsschools": return goodsSchools(r);
		case "goods.addgoods": return saveGoods(null, r);
		case "goods.editgoods": return editGoods(r);
		case "goods.getgoodsdetail": return goodsDetail(r);
		case "goods.delgoods": return delete("goods", r.s("id"));
		case "goods.usergoodscollect": return collectGoods(r);
		case "goods.getgoodscollectlist": return goodsCollects(r);
		case "goods.delgoodscollect": return delete("goodscollect", r.s("id"));
		case "chat.getchatuserlist": return chatUsers(r);
		case "chat.getchatlist": return chatList(r);
		case "chat.addchat": return addChat(r);
		case "companduserchat.getuserchatcplist": return cuChatList(r);
		case "companduserchat.userchattocp": return cuChatSend(r);
		case "companduserchat.compchatuserlist": return compChatUsers(r);
		case "enrichuser.getenrichlist": return page(r, newest(db.table("enrich")), "暂无内容");
		case "enrichuser.getconditionlist": return page(r, newest(db.table("condition")), "暂无内容");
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

	// ---- questions and feed ----

	/** A question or feed post with its author's icon, nickname and sex. */
	private Map<String, String> post(Map<String, String> p) {
		Map<String, String> m = copy(p);
		Map<String, String> u = db.get("user", p.get("user_id"));
		m.put("icon", u == null ? "uploads/default.png" : u.get("icon"));
		m.put("nickname", u == null ? "" : u.get("nickname"));
		m.put("sex", u == null ? "0" : u.get("sex"));
		return m;
	}

	private Object posts(String table, String key, String value, Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> p : newest(key == null ? db.table(table) : db.find(table, key, value))) {
			out.add(post(p));
		}
		return page(r, out, table.equals("ask") ? "暂无问题" : "暂无动态");
	}

	private Object addPost(String table, Req r) {
		if (db.get("user", r.s("user_id")) == null) {
			return info("请先登录");
		}
		if (r.s("content").length() == 0) {
			return info("请输入内容");
		}
		Map<String, String> p = map("user_id", r.s("user_id"), "content", r.s("content"), "type", or(r.s("type"), "1"),
				"img", or(r.files.get("img"), ""), "view_count", "0", "comment_count", "0");
		if (table.equals("ask")) p.put("best_answer", "0");
		Store.fillTimes(p);
		db.insert(table, p);
		return info("发布成功");
	}

	private Object editPost(String table, Req r) {
		Map<String, String> p = db.get(table, r.s("id"));
		if (p == null || !p.get("user_id").equals(r.s("user_id"))) {
			return info("编辑失败");
		}
		take(p, r, "content", "type");
		if (r.files.containsKey("img")) p.put("img", r.files.get("img"));
		p.put("updated_at", Store.now());
		return info("编辑成功");
	}

	private Object postDetail(String table, Req r) {
		Map<String, String> p = db.get(table, r.s("id"));
		if (p == null) {
			return map("status", "0", "info", "内容不存在");
		}
		p.put("view_count", String.valueOf(num(p.get("view_count")) + 1));
		return post(p);
	}

	// ---- goods ----

	private String collegeName(String coid) {
		Map<String, String> c = db.lookup("colleges", "coid", coid);
		return c == null ? coid : c.get("name");
	}

	private Map<String, String> goods(Map<String, String> g) {
		Map<String, String> m = copy(g);
		m.put("u_college_id", g.get("u_college"));
		m.put("u_college", collegeName(g.get("u_college")));
		m.put("name", m.get("u_college"));
		Map<String, String> u = db.get("user", g.get("user_id"));
		m.put("linkphone", u == null ? "" : u.get("phone"));
		return m;
	}

	private Object goodsRows(List<Map<String, String>> rows, Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> g : newest(rows)) {
			out.add(goods(g));
		}
		return page(r, out, "暂无宝贝");
	}

	private static boolean match(String want, String have) {
		return want.length() == 0 || want.equals("0") || want.equals("null") || want.equals(have);
	}

	private Object goodsList(Req r) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> g : db.table("goods")) {
			if (match(r.s("u_college"), g.get("u_college")) && match(r.s("type"), g.get("type"))
					&& match(r.s("pay_type"), g.get("pay_type")) && match(r.s("city"), g.get("city"))) {
				rows.add(g);
			}
		}
		return goodsRows(rows, r);
	}

	/** The colleges of the city (all when the city is unknown): [{"name","u_college"}]. */
	private Object goodsSchools(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : db.list("colleges")) {
			Map<String, String> area = db.lookup("areas", "areaid", c.get("area"));
			if (area != null && !match(r.s("city"), area.get("city"))) continue;
			out.add(map("name", c.get("name"), "u_college", c.get("coid")));
		}
		return out.isEmpty() ? none("暂无学校") : out;
	}

	private static final String[] GOODS_FIELDS = { "title", "price", "type", "pay_type", "desc", "u_college", "city",
			"linkman" };

	private Object saveGoods(Map<String, String> g, Req r) {
		if (db.get("user", r.s("user_id")) == null) {
			return info("请先登录");
		}
		if (g == null && r.s("title").length() == 0) {
			return info("请填写标题");
		}
		boolean add = g == null;
		if (add) {
			g = map("user_id", r.s("user_id"), "img_one", "", "img_two", "", "img_three", "", "city", "",
					"type", "0", "pay_type", "0", "desc", "", "u_college", "0", "linkman", "");
		}
		take(g, r, GOODS_FIELDS);
		Map<String, String> c = db.lookup("colleges", "name", g.get("u_college"));
		if (c != null) g.put("u_college", c.get("coid")); // an edit sends the school name back
		for (String img : new String[] { "img_one", "img_two", "img_three" }) {
			if (r.files.containsKey(img)) g.put(img, r.files.get(img));
		}
		g.put("updated_at", Store.now());
		if (add) {
			Store.fillTimes(g);
			db.insert("goods", g);
			return info("发布成功");
		}
		return info("编辑成功");
	}

	private Object editGoods(Req r) {
		Map<String, String> g = db.get("goods", r.s("id"));
		if (g == null || !g.get("user_id").equals(r.s("user_id"))) {
			return info("编辑失败");
		}
		return saveGoods(g, r);
	}

	private Object goodsDetail(Req r) {
		Map<String, String> g = db.get("goods", r.s("id"));
		if (g == null) {
			return map("status", "0", "info", "宝贝不存在");
		}
		return goods(g);
	}

	private Object collectGoods(Req r) {
		if (db.get("user", r.s("user_id")) == null || db.get("goods", r.s("goods_id")) == null) {
			return info("收藏失败");
		}
		if (db.first("goodscollect", "user_id", r.s("user_id"), "goods_id", r.s("goods_id")) != null) {
			return info("您已收藏过该宝贝");
		}
		Map<String, String> c = map("user_id", r.s("user_id"), "goods_id", r.s("goods_id"));
		Store.fillTimes(c);
		db.insert("goodscollect", c);
		return info("收藏成功");
	}

	private Object goodsCollects(Req r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : newest(db.find("goodscollect", "user_id", r.s("user_id")))) {
			Map<String, String> g = db.get("goods", c.get("goods_id"));
			if (g == null) continue;
			Map<String, String> m = goods(g);
			m.put("id", c.get("id"));
			m.put("goods_id", g.get("id"));
			out.add(m);
		}
		return page(r, out, "暂无收藏的宝贝");
	}

	// ---- chats between users ----

	private Object chatUsers(Req r) {
		String me = r.s("user_id");
		Map<String, Map<String, String>> last = new LinkedHashMap<String, Map<String, String>>();
		for (Map<String, String> m : newest(db.table("chat"))) {
			String other = m.get("user_id").equals(me) ? m.get("refer_user_id")
					: m.get("refer_user_id").equals(me) ? m.get("user_id") : null;
			if (other != null && !last.containsKey(other)) last.put(other, m);
		}
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map.Entry<String, Map<String, String>> e : last.entrySet()) {
			Map<String, String> u = db.get("user", e.getKey());
			Map<String, String> m = e.getValue();
			if (u == null) continue;
			boolean toMe = m.get("refer_user_id").equals(me);
			out.add(map("id", u.get("id"), "user_id", u.get("id"), "name", u.get("nickname"), "icon", u.get("icon"),
					"content", m.get("content"), "time", m.get("time"), "read", toMe ? m.get("read") : "1"));
		}
		return page(r, out, "暂无聊天");
	}

	/** The conversation, newest first; lines to the reader are marked read. */
	private Object chatList(Req r) {
		String me = r.s("user_id"), other = r.s("refer_user_id");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.addAll(db.find("chat", "user_id", me, "refer_user_id", other));
		rows.addAll(db.find("chat", "user_id", other, "refer_user_id", me));
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : newest(rows)) {
			Map<String, String> u = db.get("user", m.get("user_id"));
			out.add(map("id", m.get("id"), "user_id", m.get("user_id"), "refer_user_id", m.get("refer_user_id"),
					"icon", u == null ? "uploads/default.png" : u.get("icon"), "content", m.get("content"),
					"time", m.get("time"), "read", m.get("read")));
		}
		Object reply = page(r, out, "暂无聊天记录");
		for (Map<String, String> m : rows) {
			if (m.get("refer_user_id").equals(me)) m.put("read", "1");
		}
		return reply;
	}

	private Object addChat(Req r) {
		if (db.get("user", r.s("user_id")) == null || db.get("user", r.s("refer_user_id")) == null) {
			return info("发送失败");
		}
		if (r.s("content").length() == 0) {
			return info("请输入内容");
		}
		Map<String, String> m = map("user_id", r.s("user_id"), "refer_user_id", r.s("refer_user_id"),
				"content", r.s("content"), "read", "0");
		Store.fillTimes(m);
		m.put("time", m.get("created_at"));
		db.insert("chat", m);
		return info("发送成功");
	}

	// ---- chats between companies and users ----

	private Object cuChatList(Req r) {
		boolean userSide = r.s("speaker").equals("1");
		List<Map<String, String>> rows = db.find("cuchat", "user_id", r.s("user_id"), "company_id", r.s("company_id"));
		Map<String, String> u = db.get("user", r.s("user_id"));
		Map<String, String> c = db.get("company", r.s("company_id"));
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : newest(rows)) {
			Map<String, String> row = pick(m, "id", "user_id", "company_id", "u_speak", "c_speak", "content", "time", "read");
			row.put("icon", u == null ? "uploads/default.png" : u.get("icon"));
			row.put("logo", c == null ? "uploads/default.png" : c.get("logo"));
			out.add(row);
		}
		Object reply = page(r, out, "暂无聊天记录");
		for (Map<String, String> m : rows) {
			if ("1".equals(m.get(userSide ? "c_speak" : "u_speak"))) m.put("read", "1");
		}
		return reply;
	}

	private Object cuChatSend(Req r) {
		if (db.get("user", r.s("user_id")) == null || db.get("company", r.s("company_id")) == null
				|| r.s("content").length() == 0) {
			return map("error", "0", "info", "发送失败");
		}
		boolean byUser = r.s("u_speak").equals("1");
		Map<String, String> m = map("user_id", r.s("user_id"), "company_id", r.s("company_id"), "content", r.s("content"),
				"u_speak", byUser ? "1" : "0", "c_speak", byUser ? "0" : "1", "read", "0");
		Store.fillTimes(m);
		m.put("time", m.get("created_at"));
		db.insert("cuchat", m);
		return map("error", "1", "info", "发送成功");
	}

	/** The company's chats: the latest line with each user. */
	private Object compChatUsers(Req r) {
		Map<String, Map<String, String>> last = new LinkedHashMap<String, Map<String, String>>();
		for (Map<String, String> m : newest(db.find("cuchat", "company_id", r.s("company_id")))) {
			if (!last.containsKey(m.get("user_id"))) last.put(m.get("user_id"), m);
		}
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : last.values()) {
			Map<String, String> u = db.get("user", m.get("user_id"));
			if (u == null) continue;
			out.add(map("user_id", u.get("id"), "company_id", m.get("company_id"), "name", u.get("nickname"),
					"icon", u.get("icon"), "content", m.get("content"), "time", m.get("time"),
					"read", "1".equals(m.get("u_speak")) ? m.get("read") : "1"));
		}
		return page(r, out, "暂无聊天");
	}

	private static Map<String, String> pick(Map<String, String> from, String... keys) {
		return PersonApi.pick(from, keys);
	}
}
