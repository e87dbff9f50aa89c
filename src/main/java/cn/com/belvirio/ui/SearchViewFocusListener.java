/*
 * Links the search view's delete button to focus. Losing focus always hides it. Gaining focus
 * shows it only when the search text is non-empty, and leaves it unchanged otherwise.
 */
package cn.com.belvirio.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * 搜索视图焦点变化监听器
 * 用于控制搜索框获得焦点时删除按钮的显示
 */
class SearchViewFocusListener implements View.OnFocusChangeListener {
    final CustomSearchView searchView;

    SearchViewFocusListener(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // 失去焦点时隐藏删除按钮
            searchView.deleteButton.setVisibility(View.GONE);
        } else {
            // 获得焦点且有文本时显示删除按钮
            if (!TextUtils.isEmpty(searchView.searchText.getText())) {
                searchView.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
