/*
 * Handles each finished edit of the airport search field. It first passes the trimmed text to the
 * view's search callback, if one is set. It then shows exactly one of the delete button and the
 * activity's static side bar: the button when text exists, the side bar when the field is empty.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.com.belvirio.activity.fight.ChooseAirPortActivity;

/**
 * 机场搜索框文本变化监听器
 * 用于监听文本变化并触发搜索，同时控制相关UI元素的显示
 */
class AirportSearchTextWatcher implements TextWatcher {
    final AirportCustomSearchView searchView;

    AirportSearchTextWatcher(AirportCustomSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (searchView.callback != null) {
            // 通知搜索回调
            searchView.callback.onSearch(searchView.searchEdit.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(searchView.searchEdit.getText())) {
            // 有文本时显示删除按钮并隐藏侧边栏
            searchView.deleteButton.setVisibility(View.VISIBLE);
            ChooseAirPortActivity.sideBar.setVisibility(View.GONE);
        } else {
            // 无文本时隐藏删除按钮并显示侧边栏
            searchView.deleteButton.setVisibility(View.GONE);
            ChooseAirPortActivity.sideBar.setVisibility(View.VISIBLE);
        }
    }
}
