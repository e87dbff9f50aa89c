/*
 * Click listener for a single SearchHistoryView entry. Each instance carries one data object and
 * passes it to the view's itemListener when clicked; itemListener must be set before any click.
 */
package cn.com.belvirio.ui;

import android.view.View;

class ItemClickListener  implements View.OnClickListener {
    final  SearchHistoryView view;
    private final Object data;

    ItemClickListener(SearchHistoryView view, Object data) {
        this.view = view;
        this.data = data;
    }

    public void onClick(View v) {
        view.itemListener.onItemSelected(data);
    }
}
