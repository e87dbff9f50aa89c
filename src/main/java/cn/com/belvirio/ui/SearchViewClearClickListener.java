/*
 * On click, empties the search view's text field and hides its delete button in the same step.
 */
package cn.com.belvirio.ui;

import android.view.View;

/**
 * 搜索视图清除按钮点击监听器
 * 用于清空搜索框文本并隐藏删除按钮
 */
class SearchViewClearClickListener implements View.OnClickListener {
    final CustomSearchView searchView;

    SearchViewClearClickListener(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view) {
        // 清空搜索文本
        searchView.searchText.setText("");
        // 隐藏删除按钮
        searchView.deleteButton.setVisibility(View.GONE);
    }
}
