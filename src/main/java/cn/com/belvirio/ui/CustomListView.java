/*
 * A non-scrolling vertical list that adds one child view per adapter row. Divider views can sit
 * between rows, and an empty-text row appears when there is nothing to show. setAdapter rebuilds
 * every child, so the row click listener and the divider setting must be in place before it runs.
 * refresh repeats the rebuild with the stored adapter. A row's img_arrow icon becomes a remove
 * button in showRemoveButtons and a gray arrow again in hideRemoveButtons, and the showingRemove
 * flag carries that mode across rebuilds.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;

import java.util.LinkedList;

/**
 * @ClassName: CustomListView
 * @Description: 自定义列表控件
 *
 */
public class CustomListView extends LinearLayout {

    public BaseAdapter adapter;

    /**
     * A value of 0 means no dividers. The default line is the only resource that is left off after
     * the last row.
     */
    public int dividerResId = R.drawable.common_vline;
    // 是否显示“删除”按钮
    boolean showingRemove = false;
    OnRowClickListener rowClickListener;
    OnRemoveListener removeListener;
    int lastIndex = -1;
    LinkedList<Integer> pendingIndexes = new LinkedList<>();
    Context context;
    private int emptyTextResId;
    /**
     * The visibility of the first arrow that showRemoveButtons finds. visibilityCaptured becomes 1
     * once that value is taken and is never set back, so later calls keep the first value.
     */
    int savedArrowVisibility;
    int visibilityCaptured = 0;

    public CustomListView(Context contex, AttributeSet attrs) {
        super(contex, attrs);
        this.context = contex;
        setOrientation(LinearLayout.VERTICAL);
    }

    // 设置空提示
    public void setEmptyText(int resId) {
        // Adds the empty row right away only while no adapter is set. Each such call adds another
        // row, and the next setAdapter removes them all.
        this.emptyTextResId = resId;
        if (adapter==null&&resId != 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.custom_empty_list_item, null);
            TextView textView = (TextView) rowView.findViewById(R.id.tv_empty_text);
            textView.setText(resId);
            addView(rowView);
        }
    }

    /**
     * 给item设置onClickListener
     */
    public void setRowClickListener(final OnRowClickListener listener) {
        this.rowClickListener = listener;
    }

    public OnRemoveListener getRemoveListener() {
        return removeListener;
    }

    public void setRemoveListener(final OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * 根据适配器填充列表数据
     *
     * @param adapter
     */
    public void setAdapter(final BaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        final int count = adapter.getCount();
        // 逐条加入listItem
        for (int i = 0; i < count; i++) {
            // No convertView is passed, so each rebuild makes new row views.
            View rowView = adapter.getView(i, null, this);
            rowView.setClickable(true);
            // 设置每一行对应的监听器
            if (rowClickListener != null) {
                rowView.setOnClickListener(
                        new ListItemClickListener(this, i));
            }
            addView(rowView);
            // 若有分割线存在，默认情况下，会在最后一行不显示分割线
            if ((i != count - 1 || dividerResId != R.drawable.common_vline) && dividerResId != 0) {
                addView(createDivider());
            }
        }
        // Puts remove mode back on the new rows, because the old buttons went away with the old
        // children.
        if (showingRemove) {
            showRemoveButtons();
        }
        // An empty adapter with a text resource set gets the empty row here, after the loop.
        if (adapter.getCount() == 0 && emptyTextResId != 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater
                    .inflate(R.layout.custom_empty_list_item, null);
            TextView textView = (TextView) rowView
                    .findViewById(R.id.tv_empty_text);
            textView.setText(emptyTextResId);
            addView(rowView);
        }
    }

    public void hideDivider() {
        this.dividerResId = 0;
    }

    /**
     * setAdapter must have run first, because this reuses the stored adapter.
     */
    public void refresh() {
        setAdapter(adapter);
    }

    public void showRemoveButtons() {
        showingRemove = true;
        int counter = -1;
        // Children include divider views, which have no img_arrow and are skipped, so counter
        // numbers only rows that have the icon. For example, row, divider, row gives indexes 0 and
        // 1.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ImageView removeButton = (ImageView) child
                    .findViewById(R.id.img_arrow);
            if (removeButton != null) {
                if (visibilityCaptured == 0) {
                    savedArrowVisibility = removeButton.getVisibility();
                    visibilityCaptured = 1;
                }
                removeButton.setVisibility(View.VISIBLE);
                counter++;
                removeButton.setImageResource(R.drawable.btn_remove_selector);
                final int index = counter;
                removeButton.setOnClickListener(new ListDeleteClickListener(
                        this, index));
            }
        }
    }

    public void hideRemoveButtons() {
        showingRemove = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ImageView removeButton = (ImageView) child
                    .findViewById(R.id.img_arrow);
            if (removeButton != null) {
                // Puts the one saved visibility back on every arrow. Before any value is captured,
                // the current visibility is left as it is.
                if (visibilityCaptured == 1) {
                    removeButton.setVisibility(savedArrowVisibility);
                }
                removeButton.setImageResource(R.drawable.common_arrow_gray_right);
                removeButton.setOnClickListener(null);
            }
        }
    }

    private View createDivider() {
        ImageView divider = new ImageView(context);
        divider.setBackgroundResource(dividerResId);
        // Both choices give full width and wrap height, so the divider's height comes from its
        // background drawable.
        LayoutParams params = dividerResId == R.drawable.common_vline ? new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT) : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        divider.setLayoutParams(params);
        return divider;
    }

    // 为item设置监听器
    public interface OnRowClickListener {
        public void onRowClick(int index);
    }

    // 删除按钮的监听器
    public interface OnRemoveListener {
        public void onRemove(int index);
    }

}
