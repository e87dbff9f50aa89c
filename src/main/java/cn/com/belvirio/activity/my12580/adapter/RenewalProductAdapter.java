/*
 * Lists renewal products with a single check mark, tracked in selectedProduct, which is public and
 * static and so shared by every instance. ProductClickListener updates it on tap. getView adds
 * every row it binds to itemViews, which the click listener scans to move the check mark. The
 * first product becomes the default choice the first time row 0 is inflated.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.model.ListEntry;

import java.util.ArrayList;

public class RenewalProductAdapter extends BaseAdapter {
    private Context context;
    ArrayList<View> itemViews = new ArrayList<View>();
    ArrayList<ListEntry> products;
    public static ListEntry selectedProduct;

    public RenewalProductAdapter(Context context ,ArrayList<ListEntry> products) {
        this.context = context;
        this.products = products;
    }


    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.renewal_item_layout, null);

            ProductHolder holder = new ProductHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_product_name);
            holder.contentView = (TextView)convertView.findViewById(R.id.tv_product_content);
            holder.checkView = (ImageView)convertView.findViewById(R.id.iv_is_checked);
            // Stores the layout's default visibility before it may be forced visible, so rows that
            // are not selected can be set back to it.
            holder.uncheckedVisibility = holder.checkView.getVisibility();

            // Runs only when row 0 is first inflated, making the first product the default choice.
            if(position == 0){
                holder.checkView.setVisibility(View.VISIBLE);
                selectedProduct = products.get(0);
            }
            convertView.setTag(holder);
        }

        ProductHolder holder = (ProductHolder)convertView.getTag();
        itemViews.add(convertView);
        ListEntry product = products.get(position);
        holder.nameView.setText(product.name);
        holder.contentView.setText(product.desc);
        // Compares by reference with selectedProduct, so a reused row shows the check mark only if
        // it now shows the selected object.
        holder.checkView.setVisibility(product == selectedProduct ? View.VISIBLE : holder.uncheckedVisibility);

        // Each bind attaches a new listener. It holds only the adapter and finds the row by
        // scanning itemViews.
        convertView.setOnClickListener(new ProductClickListener(this));
        return convertView;
    }

    public class ProductHolder{
        public TextView nameView;
        public TextView contentView;
        public ImageView checkView;
        public int uncheckedVisibility;
    }
}
