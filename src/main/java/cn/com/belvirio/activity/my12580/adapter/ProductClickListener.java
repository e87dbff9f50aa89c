/*
 * Makes the tapped renewal row the single selection by scanning the adapter's itemViews by
 * reference. It shows the check mark on the tapped view and hides it on every other one.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.view.View;

import cn.com.belvirio.activity.R;

class ProductClickListener implements View.OnClickListener {
    final RenewalProductAdapter adapter;

    ProductClickListener(final RenewalProductAdapter adapter) {this.adapter = adapter;}

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.itemViews.size(); i++) {
            if (adapter.itemViews.get(i) == v) {
                adapter.itemViews.get(i).findViewById(R.id.iv_is_checked).setVisibility(View.VISIBLE);
                // The matching index also indexes products, so itemViews entry i must belong to
                // product i. The choice is kept in the static selectedProduct.
                RenewalProductAdapter.selectedProduct = adapter.products.get(i);
            } else {
                adapter.itemViews.get(i).findViewById(R.id.iv_is_checked).setVisibility(View.GONE);
            }
        }
    }
}
