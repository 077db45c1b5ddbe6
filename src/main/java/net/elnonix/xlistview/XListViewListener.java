/*
 * The two callbacks XListView calls; each should end with the matching stop call.
 */
package net.elnonix.xlistview;

/**
 * The two gestures of an XListView: pull down to refresh, pull up (or tap the footer) to load more.
 */
public interface XListViewListener {
	public void onRefresh();

	public void onLoadMore();
}
