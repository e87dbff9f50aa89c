package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

/**
 * The load-more footer of AutoRefreshableListView: a spinner while a page loads, else a line of
 * text. A tap on it asks for the page again (RefreshClickListener checks isLoading first).
 */
public class LoadingRefreshView extends LinearLayout {

	boolean isLoading = false;
	private ProgressBar progressBar;
	private TextView hintView;

	public LoadingRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(getContext());
		addView(progressBar, new LayoutParams(40, 40));
		hintView = new TextView(getContext());
		addView(hintView);
		showLoading();
	}

	public void showLoading() {
		isLoading = true;
		progressBar.setVisibility(View.VISIBLE);
		hintView.setText("");
	}

	public void showLoadFailed() {
		setHintText(getContext().getString(R.string.network_slow_info));
	}

	public void showNoMoreData() {
		setHintText("没有更多数据");
	}

	public void setHintText(String text) {
		isLoading = false;
		progressBar.setVisibility(View.GONE);
		hintView.setText(text);
	}
}
