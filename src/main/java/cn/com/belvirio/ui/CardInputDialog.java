/*
 * Shows a popup that asks for a card's last four digits and a check code. The constructor inflates
 * the layout and wires the cancel and confirm buttons to listener classes that read this object's
 * popupWindow and listener fields. show() creates the window, and until then isShowing reports
 * false, dismiss does nothing and both buttons ignore clicks. On confirm, getCardInput validates
 * both fields and passes a LinkInfo, or null, to the ConfirmListener.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.LinkInfo;

public class CardInputDialog {
	Activity activity;
	View anchorView;
	PopupWindow popupWindow;
	View contentView;
	public ConfirmListener confirmListener;
	public CancelListener cancelListener;
	EditText lastFourEdit;
	EditText checkCodeEdit;

	/**
	 * The context is cast to Activity, so a non-Activity context throws ClassCastException.
	 */
	public CardInputDialog(Context context, int id) {
		activity = (Activity) context;
		anchorView = ((Activity) context).findViewById(id);
		initViews();
	}
	/**
	 * Each call builds a new full-screen PopupWindow centered on the view with id R.id.parent. The
	 * field then refers to the newest window, which the buttons, isShowing and dismiss act on.
	 */
	public void show() {
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation((View) activity.findViewById(R.id.parent),Gravity.CENTER, 0, 0);
	}
	public boolean isShowing() {
		if (popupWindow != null && popupWindow.isShowing()) {
			return true;
		}
		return false;
	}
	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		
	}
	private void initViews() {
		contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_card_input_dialog,null);
		lastFourEdit = (EditText) contentView.findViewById(R.id.ext_last_four);
		checkCodeEdit = (EditText) contentView.findViewById(R.id.ext_check_code);
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(new CancelButtonListener(this));
		contentView.findViewById(R.id.btn_sure).setOnClickListener(new ConfirmButtonListener(this));
	}

	/**
	 * Checks the last-four field first, then the check code. On the first empty field it shows a
	 * toast, focuses that field and returns null, so listeners must handle null.
	 */
	public LinkInfo getCardInput() {
		LinkInfo linkInfo = null;
		String lastFour = lastFourEdit.getText().toString();
		if (TextUtils.isEmpty(lastFour)) {
			DialogUtils.showLongToast(activity, "请输入卡号后四位");
			lastFourEdit.requestFocus();
			return linkInfo;
		}
		String checkCode = checkCodeEdit.getText().toString();
		if (TextUtils.isEmpty(checkCode)) {
			DialogUtils.showLongToast(activity, "请输入校验码");
			checkCodeEdit.requestFocus();
			return linkInfo;
		}
		linkInfo = new LinkInfo(lastFour, checkCode);
		return linkInfo;
	}
	public void setConfirmListener(ConfirmListener listener) {
		this.confirmListener = listener;
	}
	public void setCancelListener(CancelListener listener) {
		this.cancelListener = listener;
	}
	public interface ConfirmListener {
		public void onConfirm(LinkInfo data);
	}
	public interface CancelListener {
		public void onCancel();
	}
}
