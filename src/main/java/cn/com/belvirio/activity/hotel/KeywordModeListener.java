/*
 * Switches the search screen into keyword mode. It titles the screen "关键字", shows the search
 * layout in place of the choice layout, and relabels the confirm button "确定".
 * ConfirmOrCloseListener and KeywordConfirmListener check this title to pick their branch.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class KeywordModeListener implements View.OnClickListener {
	final InputHotelSelectActivity activity;

	KeywordModeListener(InputHotelSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.sortTitle = "关键字";
		activity.searchLayout.setVisibility(View.VISIBLE);
		activity.chooseLayout.setVisibility(View.INVISIBLE);
		activity.titleBar.setTitle(activity.sortTitle);
		activity.searchFrame.invalidate();
		activity.confirmButton.setText("确定");
		activity.confirmButton.setVisibility(View.VISIBLE);
	}
}
