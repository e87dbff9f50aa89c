/*
 * Lets the member pick one voucher for a payment from those returned by
 * CouponFetcher.fetchUserCoupons. The member number and phone come from the SP_MEM_SP preferences,
 * or from the session when no number is stored there. LoadCouponsTask fetches on a background
 * thread. Back on the main thread it sorts the vouchers by endTime, puts a "不选择" row first and
 * hands the list to CouponAdapter. The adapter ticks the row whose code matches the voucher passed
 * in through INTENT_KEY_COUPONS_TYPE, or the first row when none was passed, and gives each row a
 * CouponChooseListener with its position and voucher.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.my12580.api.CouponFetcher;
import cn.com.belvirio.activity.my12580.model.Voucher;
import cn.com.belvirio.activity.my12580.model.VoucherInfo;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.ui.TitleBar;
import cn.com.belvirio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class PayCoupons extends BaseActivity
{
  CouponAdapter couponAdapter;
  ArrayList<Voucher> coupons;
  ListView couponList;
  LinearLayout couponLayout;
  private String memberNo;
  private String memberPhone;
  /**
   * Voucher passed in by the caller. It may be null, which makes the adapter tick the "不选择" row.
   */
  Voucher selectedCoupon;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    TravelApplication.getInstance().addActivity(this);
    setContentView(R.layout.coupons_detail);
    this.selectedCoupon = (Voucher)getIntent().getSerializableExtra("INTENT_KEY_COUPONS_TYPE");
    initViews();
    // The posted Runnable runs after onCreate returns, so initViews has already set memberNo and
    // memberPhone.
    findViewById(R.id.lv_voucher_root).post(new CouponsLoadRunnable(this));
  }

  private void initViews() {
    this.couponList = ((ListView)findViewById(R.id.lv_select_coupons));
    this.couponLayout = ((LinearLayout)findViewById(R.id.lv_voucherlayout));

    SharedPreferences userPreferences = getSharedPreferences("SP_MEM_SP", MODE_PRIVATE);

    String memPhone = userPreferences.getString("SP_MEM_MEMPHONE", "");
    String memNo = userPreferences.getString("SP_MEM_MEMNO", "");

    // A stored member number wins. With none stored, both number and phone come from the session,
    // even if a phone is stored.
    if (memNo.equals("")) {
      this.memberNo = session.memberNo;
      this.memberPhone = session.memberPhone;
    } else {
      this.memberNo = memNo;
      this.memberPhone = memPhone;
    }

    TitleBar titlebar = getTitleBar();
    titlebar.setTitle("选择代金券");
    ImageButton imagebt_left = titlebar.getLeftButton();
    imagebt_left.setImageResource(R.drawable.top_back);
    imagebt_left.setOnClickListener(new CouponsFinishListener(this));
  }

  class LoadCouponsTask extends AsyncTask<Void, Void, VoucherInfo>
  {
    Dialog progressDialog;

    LoadCouponsTask()
    {
    }

    protected void onPreExecute()
    {
      // The dialog is tied to the lv_voucher_root view and dismissed first thing in handleCoupons.
      this.progressDialog = DialogUtils.showLoadingDialog(PayCoupons.this, R.id.lv_voucher_root, this);
      super.onPreExecute();
    }

    protected VoucherInfo doInBackground(Void[] params)
    {
      return loadCoupons(params);
    }

    protected void onPostExecute(VoucherInfo result)
    {
      handleCoupons(result);
    }

    protected VoucherInfo loadCoupons(Void[] params) {
      // Runs on the background thread with the member number and phone chosen in initViews.
      VoucherInfo voucherInfo = CouponFetcher.fetchUserCoupons(PayCoupons.this.memberNo, 
        PayCoupons.this.memberPhone, "0");
      return voucherInfo;
    }

    protected void handleCoupons(VoucherInfo voucherInfo) {
      this.progressDialog.dismiss();
      // A null result closes the screen, while code "1" below only shows a message and keeps it
      // open.
      if (voucherInfo == null) {
        DialogUtils.showLongToast(PayCoupons.this, PayCoupons.this.getResources().getString(R.string.no_result));

        PayCoupons.this.finish();
        return;
      }

      if ("1".equals(voucherInfo.code)) {
        DialogUtils.showSimpleMessage(PayCoupons.this, "提示", 
          PayCoupons.this.getResources().getString(R.string.network_slow_info));
        return;
      }

      // An amount of "0" or "0.0" hides the list and stores an empty voucherMoney in the
      // have_voucher preferences. Another zero spelling such as "0.00" goes on to the list
      // handling. commit writes the preference synchronously.
      if ((voucherInfo.amount.equals("0")) || (voucherInfo.amount.equals("0.0"))) {
        PayCoupons.this.couponList.setVisibility(View.GONE);
        DialogUtils.showLongToast(PayCoupons.this, "暂时无可用代金券");
        SharedPreferences couponPref = PayCoupons.this.getSharedPreferences(
          "have_voucher", MODE_PRIVATE);
        SharedPreferences.Editor couponPref_editor = couponPref.edit();
        couponPref_editor.putString("voucherMoney", "");
        couponPref_editor.commit();
        return;
      }

      // coupons is replaced only when result is "1"; otherwise it keeps its earlier value, which
      // is null on a first load, so the method stops below.
      if (voucherInfo.result.equals("1")) {
        PayCoupons.this.couponLayout.setVisibility(View.VISIBLE);

        PayCoupons.this.coupons = new ArrayList();
        PayCoupons.this.coupons = voucherInfo.vouchers;
      }

      if (PayCoupons.this.coupons == null) {
        return;
      }
      // Sorting comes before the placeholder insert, so the "不选择" row stays at index 0.
      Collections.sort(PayCoupons.this.coupons, new PayCoupons.CouponDateComparator());

      // The first row is the "no coupon" choice
      if (!PayCoupons.this.coupons.get(0).cardMoney.equals("不选择")) {
        // The placeholder has only cardMoney set, and that is what row 0 displays as its price
        // text.
        Voucher noneVoucher = new Voucher(); noneVoucher.cardMoney = "不选择";

        PayCoupons.this.coupons.add(0, noneVoucher);
      }

      // The adapter is built once with the application context; later loads only call
      // notifyDataSetChanged on it.
      if (PayCoupons.this.couponAdapter == null) {
        PayCoupons.this.couponAdapter = new PayCoupons.CouponAdapter(PayCoupons.this.getApplicationContext(), PayCoupons.this.coupons, PayCoupons.this.selectedCoupon);

        // setActivity has to run before the list draws, because getView reads its colours through
        // activity.
        PayCoupons.this.couponAdapter.setActivity(PayCoupons.this);
        PayCoupons.this.couponList.setAdapter(PayCoupons.this.couponAdapter);
        PayCoupons.this.couponList.setVisibility(View.VISIBLE);
      } else {
        PayCoupons.this.couponAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Orders vouchers by validDate, earliest first, using StringUtils.toDate. Vouchers whose date
   * is "" sort after dated ones.
   */
  public static class CouponDateComparator
    implements Comparator
  {
    /**
     * Raw Comparator, so each element is cast to Voucher and the list must hold only Vouchers.
     */
    public int compare(Object o1, Object o2)
    {
      return compareCoupons((Voucher)o1, (Voucher)o2);
    }

    /**
     * Returns 0 when both endTime values are empty, 1 when only left is empty and -1 when only
     * right is empty. Otherwise it compares the dates parsed by StringUtils.toDate. For example,
     * an empty left against a dated right gives 1.
     */
    public int compareCoupons(Voucher left, Voucher right) {
      int comparition = 1;
      if (("".equals(left.endTime)) || ("".equals(right.endTime))) {
        comparition = "".equals(left.endTime) ? ("".equals(right.endTime) ? 0 : 1) : -1;
      } else {
        Date leftDate = StringUtils.toDate(left.endTime);
        Date rightDate = StringUtils.toDate(right.endTime);
        if (leftDate.compareTo(rightDate) < 0)
          comparition = -1;
        else if (leftDate.compareTo(rightDate) > 0)
          comparition = 1;
        else {
          comparition = 0;
        }
      }
      return comparition;
    }
  }

  public class CouponAdapter extends BaseAdapter
  {
    /**
     * Voucher to tick, compared with each row by code; null means row 0 is ticked.
     */
    public Voucher selectedCoupon = null;
    LayoutInflater inflater;
    private ArrayList<Voucher> coupons;
    private Context context;
    PayCoupons activity;
    /**
     * A single holder field shared by all rows; getView reassigns it for every row before using
     * it.
     */
    PayCoupons.ViewHolder holder = null;

    public CouponAdapter(Context context, ArrayList<Voucher> coupons, Voucher selectedCoupon)
    {
      this.context = context;
      this.coupons = coupons;

      // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
      this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
      this.selectedCoupon = selectedCoupon;
    }

    public void setActivity(PayCoupons activity) {
      this.activity = activity;
    }

    public int getCount()
    {
      return this.coupons.size();
    }

    public Object getItem(int position)
    {
      return this.coupons.get(position);
    }

    public long getItemId(int position)
    {
      return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
      final Voucher coupon = this.coupons.get(position);
      if (convertView == null) {
        convertView = this.inflater.inflate(R.layout.mycoupons_item, null);

        this.holder = new PayCoupons.ViewHolder();
        this.holder.layout = ((LinearLayout)convertView.findViewById(R.id.layout_contact_item));
        this.holder.priceView = ((TextView)convertView.findViewById(R.id.tv_coupons_price));
        this.holder.dateView = ((TextView)convertView.findViewById(R.id.tv_coupons_data));
        this.holder.pictureView = ((ImageView)convertView.findViewById(R.id.iv_voucher_pic));

        convertView.setTag(this.holder);
      } else {
        this.holder = ((PayCoupons.ViewHolder)convertView.getTag());
      }
      // With no selection only position 0 shows the tick image; otherwise it shows on rows whose
      // code equals selectedCoupon.code. Both branches set visibility, so a recycled row never
      // keeps an old tick.
      if (this.selectedCoupon == null) {
        if (position == 0)
          this.holder.pictureView.setVisibility(View.VISIBLE);
        else {
          this.holder.pictureView.setVisibility(View.INVISIBLE);
        }
      }
      else if (this.selectedCoupon.code.equals(coupon.code))
        this.holder.pictureView.setVisibility(View.VISIBLE);
      else {
        this.holder.pictureView.setVisibility(View.INVISIBLE);
      }

      // Row 0 is the placeholder, and its text is shown as is in colour C5. Voucher rows get the
      // "¥" and "有效期：" prefixes in colour C9.
      if (position == 0) {
        this.holder.dateView.setText(coupon.endTime);
        this.holder.priceView.setText(coupon.cardMoney);
        this.holder.priceView.setTextColor(this.activity.getResources()
          .getColor(R.color.C5));
      } else {
        this.holder.priceView.setTextColor(this.activity.getResources()
          .getColor(R.color.C9));
        this.holder.dateView.setText("有效期：" + coupon.endTime);
        this.holder.priceView.setText("¥" + coupon.cardMoney);
      }

      // A new listener is set on each bind so a recycled row reports its current position and
      // voucher.
      this.holder.layout.setOnClickListener(new CouponChooseListener(this, position, coupon));
      return convertView;
     }
   }

  /**
   * Caches a row's views on the convertView tag so recycled rows skip findViewById.
   */
  final class ViewHolder
  {
    LinearLayout layout;
    TextView priceView;
    TextView dateView;
    ImageView pictureView;

    ViewHolder()
    {
    }
  }
}
