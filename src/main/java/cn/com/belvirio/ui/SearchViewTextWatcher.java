/*
 * After each edit of the search field, reports the trimmed text to the search listener when one is
 * set. It then shows the delete button and hides the city screen's static side bar if text exists,
 * and does the reverse when the field is empty.
 */
package cn.com.belvirio.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.com.belvirio.activity.ChooseCityActivity;

/**
 * 搜索视图文本变化监听器
 * 用于监听文本变化并触发搜索，同时控制相关UI元素的显示
 */
class SearchViewTextWatcher implements TextWatcher {
    final CustomSearchView searchView;

    SearchViewTextWatcher(CustomSearchView searchView) {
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
        if (searchView.searchListener != null) {
            // 通知搜索监听器文本变化
            searchView.searchListener.onSearch(searchView.searchText.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(searchView.searchText.getText())) {
            // 有文本时显示删除按钮并隐藏侧边栏
            searchView.deleteButton.setVisibility(View.VISIBLE);
            // The side bar is a static field of the activity and may be null, so each toggle is
            // guarded and the delete button is still updated without it.
            if (ChooseCityActivity.sideBar != null) {
                ChooseCityActivity.sideBar.setVisibility(View.GONE);
            }
        } else {
            // 无文本时隐藏删除按钮并显示侧边栏
            searchView.deleteButton.setVisibility(View.GONE);
            if (ChooseCityActivity.sideBar != null) {
                ChooseCityActivity.sideBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
