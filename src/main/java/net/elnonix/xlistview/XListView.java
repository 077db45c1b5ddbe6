/*
 * Adds a header and a footer to a ListView and turns vertical drags into two callbacks. A drag
 * down of more than PULL_DISTANCE raw pixels from the top calls onRefresh, and a drag up of more
 * than that at the bottom calls onLoadMore; tapping the footer also calls onLoadMore. The
 * refreshing and loading flags block a second callback until the listener calls stopRefresh or
 * stopLoadMore, and those calls also reset the hints. With no listener set, or with a gesture
 * disabled, nothing is called.
 */
package net.elnonix.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.elnonix.main.R;

/**
 * ListView with a pull-down-to-refresh header and a load-more footer.
 */
public class XListView extends ListView {
	private static final int PULL_DISTANCE = 60;

	private XListViewListener listener;
	private View headerView;
	private TextView headerHint;
	private View footerView;
	private TextView footerHint;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means no drag is being tracked; ACTION_DOWN sets it and UP or any other action clears it.
	 */
	private float downY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.xlistview_header, null);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The header and footer are added with isSelectable false and count in getCount(). This
		// makes getCount() - 1 the footer's position, so the pull-up check below fires only when
		// the footer is visible.
		addHeaderView(headerView, null, false);
		addFooterView(footerView, null, false);
		setHeaderDividersEnabled(false);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		// Only the header's content is hidden; the header view itself stays in the list.
		headerView.findViewById(R.id.xlistview_header_content).setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.findViewById(R.id.xlistview_footer_content).setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		// Until this runs, startRefresh ignores every further pull.
		refreshing = false;
		headerHint.setText(R.string.xlistview_header_hint_normal);
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startRefresh() {
		// The refreshing flag turns repeated pulls into a single onRefresh.
		if (pullRefreshEnable && !refreshing && listener != null) {
			refreshing = true;
			headerHint.setText(R.string.xlistview_header_hint_loading);
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (pullLoadEnable && !loading && listener != null) {
			loading = true;
			footerHint.setText(R.string.xlistview_header_hint_loading);
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// While the finger moves, only the hint changes. Example: down at raw Y 200 and now at
			// 270 gives 70 > 60, which shows the ready hint if the first row is visible.
			if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - downY > PULL_DISTANCE) {
				headerHint.setText(R.string.xlistview_header_hint_ready);
			} else if (downY >= 0 && downY - ev.getRawY() > PULL_DISTANCE
					&& getLastVisiblePosition() == getCount() - 1) {
				footerHint.setText(R.string.xlistview_footer_hint_ready);
			}
			break;
		default:
			// The callbacks are chosen on ACTION_UP only. CANCEL and other actions just drop the
			// tracked drag.
			if (downY >= 0 && ev.getAction() == MotionEvent.ACTION_UP) {
				if (getFirstVisiblePosition() == 0 && ev.getRawY() - downY > PULL_DISTANCE) {
					startRefresh();
				} else if (downY - ev.getRawY() > PULL_DISTANCE && getLastVisiblePosition() == getCount() - 1) {
					startLoadMore();
				}
			}
			downY = -1;
			break;
		}
		// The event is always passed on, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}
}
