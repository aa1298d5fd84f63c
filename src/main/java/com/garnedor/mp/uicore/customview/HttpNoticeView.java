/*
 * Shows a full-size notice overlay for three request outcomes: empty data, load error and network
 * error. One layout is inflated at construction and added as a child. Each show method makes
 * exactly one of its three panels visible, puts the caller's click listener on that panel, and
 * then reveals the whole overlay on top. hide() sets the overlay to GONE and leaves the panels as
 * they were, and every show call sets all three panels again.
 */
package com.garnedor.mp.uicore.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnedor.plugin_core.R;

public class HttpNoticeView extends FrameLayout {
	private View view404;
	private TextView btnRefresh;
	private TextView netRefresh;
	private TextView show;
	private LinearLayout dataErrorView;
	private LinearLayout netErrorView;
	private LinearLayout emptyDataView;
	private Context context;

	public HttpNoticeView(Context context) {
		this(context, null);
	}

	public HttpNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		// Inflating with a null parent drops the layout root's own size attributes. addView below
		// then gives it FrameLayout's default params, which fill this view in both directions.
		this.view404 = LayoutInflater.from(this.context).inflate(R.layout.view_http_notice, null, false);
		this.btnRefresh = this.view404.findViewById(R.id.tv_load_error);
		this.dataErrorView = this.view404.findViewById(R.id.ll_loadError);
		this.netErrorView = this.view404.findViewById(R.id.ll_error);
		this.netRefresh = this.view404.findViewById(R.id.tv_error_reload);
		this.show = this.view404.findViewById(R.id.tv_show);
		this.emptyDataView = this.view404.findViewById(R.id.ll_no_data);

		addView(this.view404);
	}

	public void set404Visiable(boolean visiable) {
		if (visiable) {
			view404.setVisibility(View.VISIBLE);
			// Raises the overlay above any other children this layout holds, such as content
			// declared inside it in XML.
			bringChildToFront(view404);
		} else {
			view404.setVisibility(View.GONE);
		}
	}

	public void showEmptyView() {
		this.netErrorView.setVisibility(View.GONE);
		this.dataErrorView.setVisibility(View.GONE);
		this.emptyDataView.setVisibility(View.VISIBLE);
		set404Visiable(true);
	}

	public void showLoadError(OnClickListener listener) {
		this.emptyDataView.setVisibility(View.GONE);
		this.dataErrorView.setVisibility(View.VISIBLE);
		this.netErrorView.setVisibility(View.GONE);
		// The listener goes on the whole panel, so a tap anywhere in it fires it. Passing null
		// clears the listener set by an earlier call.
		setLoadErrorRefreshListener(listener);
		set404Visiable(true);
	}

	public void showNetErrorView(OnClickListener listener, String show) {
		this.show.setText(show);
		this.emptyDataView.setVisibility(View.GONE);
		this.dataErrorView.setVisibility(View.GONE);
		this.netErrorView.setVisibility(View.VISIBLE);
		setNetLoadRefreshListener(listener);
		set404Visiable(true);
	}

	public void hide() {
		set404Visiable(false);
	}

	public void setLoadErrorRefreshListener(OnClickListener listener) {
		this.dataErrorView.setOnClickListener(listener);
	}

	public void setNetLoadRefreshListener(OnClickListener listener) {
		this.netErrorView.setOnClickListener(listener);
	}

	public LinearLayout getDataErrorView() {
		return this.dataErrorView;
	}

	public LinearLayout getNetErrorView() {
		return this.netErrorView;
	}

	public LinearLayout getEmptyDataView() {
		return this.emptyDataView;
	}
}
