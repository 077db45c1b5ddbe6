/*
 * Keeps the current page number and the item list that subclasses fill, and implements loadPage to
 * fetch one page.
 */
package net.elnonix.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.xlistview.XListViewListener;
import net.tsz.afinal.FinalActivity;

/**
 * Base of the paged list screens: page counts from 1, a refresh loads page 1 again, load more
 * asks for the next page. The callbacks fill items, clearing it on page 1.
 */
public abstract class XListViewBase extends FinalActivity implements ApiEndpoints, XListViewListener {
	public int page = 1;
	public List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	public abstract void loadPage(int page);

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1, whatever page had been reached.
		page = 1;
		loadPage(page);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before loading, so from page 1 the call loads page 2.
		page++;
		loadPage(page);
	}
}
