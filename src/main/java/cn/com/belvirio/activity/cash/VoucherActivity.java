/*
 * Lists the vouchers passed in the "voucher" extra, sorted newest date first by `DateComparator`
 * before they reach `VoucherAdapter`. `parseDate` and `setListViewHeight` are static helpers; the
 * second sizes a `ListView` tall enough to show every row without scrolling.
 */
package cn.com.belvirio.activity.cash;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.adapter.VoucherAdapter;
import cn.com.belvirio.activity.cash.model.CouponInfo;
import cn.com.belvirio.activity.cash.model.CouponListResult;
import cn.com.belvirio.ui.TitleBar;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class VoucherActivity extends BaseActivity {

    private VoucherAdapter voucherAdapter;
    private ListView listView;
    private ArrayList<CouponInfo> vouchers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        TravelApplication.getInstance().addActivity(this);
        this.setContentView(R.layout.activity_huibaodai_voucher);
        // 得到titlebar对象
        TitleBar titleBar = getTitleBar();
        // 设置标题和返回事件
        titleBar.setTitle("代金券");
        ImageButton leftButton = titleBar.getLeftButton();
        leftButton.setImageResource(R.drawable.top_back);
        leftButton.setOnClickListener(new VoucherBackListener(this));
        // The extra must be a non-null `CouponListResult`. Its `vouchers` list is sorted in place
        // below, so that result object sees the new order too.
        vouchers = ((CouponListResult) this.getIntent().getSerializableExtra("voucher")).vouchers;
        initListView();
    }

    private void initListView() {
        listView = (ListView) this.findViewById(R.id.lv_voucher);
        // Sorting before the adapter is built makes adapter positions follow the sorted order.
        Collections.sort(vouchers, new DateComparator());
        voucherAdapter = new VoucherAdapter(this, vouchers);
        listView.setAdapter(voucherAdapter);
    }

    /**
     * 将yyyy-MM-dd格式的字符串解析为日期
     */
    public static Date parseDate(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);

        // Parses from index 0 and returns null instead of throwing when the text does not begin
        // with a `yyyy-MM-dd` date; any text after a valid date is ignored.
        return (Date) sdf.parse(strDate, pos);
    }

    /*
     * 根据所有子项的高度与分隔符高度，设置ListView完整显示所需的高度
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built fresh with a null `convertView` and measured with unspecified specs
        // (0, 0), so each height is the row's natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight();
            // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 40 px with a 1 px divider give 120 + 1 * 2 = 122 px.
        // `getLayoutParams` must be non-null, so the list needs to be in a layout already.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * A raw `Comparator` whose arguments are cast to `CouponInfo`; both date fields must be
     * non-null.
     */
    public static class DateComparator implements Comparator {
        @Override
        public int compare(Object arg0, Object arg1) {
            return compareByDate((CouponInfo) arg0, (CouponInfo) arg1);
        }

        public int compareByDate(CouponInfo obj1, CouponInfo obj2) {
            String s1 = obj1.date;
            String s2 = obj2.date;
            int i = 0;
            // If either date string is empty, the pair compares as 0. Otherwise an earlier `dt1`
            // returns 1 and a later one returns -1, putting later dates first; equal dates give 0.
            if (!s1.equals("") && !s2.equals("")) {
                Date dt1 = parseDate(s1);
                Date dt2 = parseDate(s2);
                if (dt1.compareTo(dt2) < 0) {
                    i = 1;
                } else if (dt1.compareTo(dt2) > 0) {
                    i = -1;
                }
            }
            return i;
        }
    }

}
