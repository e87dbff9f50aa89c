/*
 * Shows or hides the airport search view's delete button as its search field gains or loses focus.
 * Losing focus always hides the button. Gaining focus shows it only when the field already holds
 * text, and an empty field leaves it as it was.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * 机场搜索框焦点变化监听器
 * 用于控制搜索框获得焦点时删除按钮的显示
 */
class AirportSearchFocusListener implements View.OnFocusChangeListener {
    final AirportCustomSearchView searchView;

    AirportSearchFocusListener(AirportCustomSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // 失去焦点时隐藏删除按钮
            searchView.deleteButton.setVisibility(View.GONE);
        } else {
            // 获得焦点且有文本时显示删除按钮
            if (!TextUtils.isEmpty(searchView.searchEdit.getText())) {
                searchView.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
