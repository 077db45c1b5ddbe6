/*
 * Helpers shared by the person tests on top of StandIn. They call the server's API the way the app
 * does and put the returned user or company record into the app's session. They also create users
 * and rows in the server and pull out the intents a TabActivity prepared for its tabs.
 */
package net.elnonix.main.person;


import android.app.Activity;
import android.content.Intent;


import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.test.StandIn;

import org.codehaus.jackson.map.ObjectMapper;

/** Helpers of the person-centre tests: log in as a stand-in account, read toasts, next screens. */
abstract class PersonStandIn extends StandIn {

	/** One stand-in call as the app makes it ("c=..&a=..&key=value..."), its reply object. */
	@SuppressWarnings("unchecked")
	static Map<String, String> api(String query) throws Exception {
		// The request goes out through the proxy properties StandIn sets, so it reaches the test
		// server whatever host the URL names; Jackson reads the JSON reply into a Map whose value
		// types are not checked.
		return new ObjectMapper().readValue(new URL(
				"http://www.app.example/job/index.php?m=api&" + query).openStream(), Map.class);
	}

	/** Logs in as the user: the session holds the user record the stand-in gives (userDetail). */
	Map<String, String> login(String userId) throws Exception {
		Map<String, String> user = api("c=user&a=userDetail&id=" + userId);
		app().setUserMap(user);
		return user;
	}

	void loginCompany(String companyId) throws Exception {
		// The user session is cleared first so that screens read the company record.
		app().logout();
		app().setCompMap(api("c=company&a=getCompDetail&id=" + companyId));
	}

	String newUser(String phone, String name) {
		String id = server.createUser(phone, "123456");
		server.set("user", id, "name", name);
		server.set("user", id, "nickname", name);
		return id;
	}

	static Map<String, String> row(String... kv) {
		Map<String, String> m = new HashMap<String, String>();
		// kv alternates keys and values; with an odd count the last key has no value, so row("a",
		// "1", "b") throws at i=2.
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	/**
	 * The intent a tab screen gave one of its tabs (field name as in the tab activity): Robolectric
	 * starts no child activities of a TabActivity, so the test starts it with that intent.
	 */
	static Intent tabIntent(Activity tabs, String field) throws Exception {
		java.lang.reflect.Field f = tabs.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return (Intent) f.get(tabs);
	}
}
