package cn.com.belvirio.activity.hotel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 文本框输入改变监听器
 */
class SearchTextWatcher implements TextWatcher {
    final HotelQuerySearchPopup owner;

    SearchTextWatcher(HotelQuerySearchPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // cancel(true) stops onPostExecute from running, so an older, slower result cannot
        // overwrite a newer one.
        if (owner.searchTask != null) {
            owner.searchTask.cancel(true);
        }
        // Input that is only whitespace counts as empty and brings history back.
        if (!TextUtils.isEmpty(owner.searchEdit.getText().toString()
                .trim())) {
            owner.clearButton.setVisibility(View.VISIBLE);
            // 输入文字后开始查询
            owner.searchTask = owner.new CitySearchTask();
            owner.searchTask.execute(owner.searchEdit.getText().toString()
                    .trim());
        } else {
            owner.clearButton.setVisibility(View.GONE);
            if (owner.searchTask != null) {
                owner.searchTask.cancel(true);
            }
            // 加载历史数据
            owner.cityResults.clear();
            owner.new HistoryLoadTask().execute();
        }
    }
}
