/*
 * Lists ProductDetail entries in one of two row layouts chosen by mode: 0 builds a row with an
 * exchange button, 1 a row showing the use time. Pressing the button runs CouponItemClickListener,
 * which starts ExchangeTask. The task calls ActivityApi off the UI thread; on success it marks the
 * entry exchanged, restyles the button and opens a result dialog through showResultDialog, whose
 * buttons use the small listener classes of this package. The holder field is state shared by
 * getView, the click listener and the task.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.api.ActivityApi;
import cn.com.belvirio.activity.cash.model.ProductDetail;
import cn.com.belvirio.activity.cash.model.ProductExchangeResult;
import cn.com.belvirio.ui.DialogUtils;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter
{
	/**
	 * Compared with issueMode (0) and exchangeMode (1); any other value makes getView return
	 * convertView untouched, which may be null.
	 */
	private int mode = 0;
	private int issueMode = 0;
	private int exchangeMode = 1;
	private ArrayList<ProductDetail> coupons = new ArrayList<ProductDetail>();
	Context context;
	/**
	 * Overwritten by every getView call, so it always refers to the holder of the last row built.
	 */
	CouponHolder holder;
	
	public CouponAdapter(Context context, ArrayList<ProductDetail> coupons, 
			int mode)
	{
		this.context = context;
		this.coupons = coupons;
		this.mode = mode;
	}
	
	@Override
	public int getCount()
	{
		return coupons.size();
	}

	@Override
	public Object getItem(int position)
	{
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Both modes inflate a new row on every call instead of reusing convertView.
		if (mode == issueMode)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_huibaodai_ccoupon_issue, null);

			holder = new CouponHolder();
			holder.activityName = (TextView) convertView.findViewById(R.id.tv_activityName);
			holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
			holder.bindingTime = (TextView) convertView.findViewById(R.id.tv_bindingTime);
			holder.endTime = (TextView) convertView.findViewById(R.id.tv_endTime);
			holder.exchangeButton = (Button) convertView.findViewById(R.id.btn_exchange);
			convertView.setTag(holder);
	
			// bind data
			ProductDetail coupon = coupons.get(position);
			holder.activityName.setText(coupon.discount);// 活动名称
			holder.amount.setText(coupon.price);// 总额
			holder.bindingTime.setText(coupon.unit);// 领取时间
			holder.endTime.setText(coupon.endTime);// 过期时间
			
			// Type "0" leaves the button as the layout defines it. Type "1" and any other non-"0"
			// value get the same B1 background, B8 text colour and empty label.
			if (!coupon.type.equals("0"))
			{
				if (coupon.type.equals("1"))//已兑换
				{
					holder.exchangeButton.setBackgroundColor(context.getResources().getColor(R.color.B1));
					holder.exchangeButton.setTextColor(context.getResources().getColor(R.color.B8));
					holder.exchangeButton.setText("");
				}
				else
				{
					holder.exchangeButton.setBackgroundColor(context.getResources().getColor(R.color.B1));
					holder.exchangeButton.setTextColor(context.getResources().getColor(R.color.B8));
					holder.exchangeButton.setText("");
				}
			}
			// A new listener is bound on each bind; it acts only while the entry's type is "0".
			holder.exchangeButton.setOnClickListener(new CouponItemClickListener(this, coupon));//立即兑换点击事件
		}
		else if (mode == exchangeMode)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_huibaodai_ccoupon_exchange, null);
			
			holder = new CouponHolder();
			holder.activityName = (TextView) convertView.findViewById(R.id.tv_activityName);
			holder.useTime = (TextView) convertView.findViewById(R.id.tv_usetime);
			convertView.setTag(holder);
			ProductDetail coupon = coupons.get(position);
			// Rows whose entry type is not "1" keep the layout's default text.
			if (coupon.type.equals("1"))
			{
				// bind data
				holder.activityName.setText(coupon.discount);// 活动名称
				holder.useTime.setText(coupon.beginTime);// 使用时间
			}
		}
		return convertView;
	}

	//加载兑换服务数据
	class ExchangeTask extends AsyncTask<String, Integer, Object>
	{
		CouponHolder holder;
		ProductDetail coupon;
		Dialog progressDialog;
		public ExchangeTask(CouponHolder holder, ProductDetail coupon)
		{
			this.holder = holder;
			this.coupon = coupon;
		}

		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingDialog(context, this);//显示进度条
		}

		protected ProductExchangeResult requestExchange(String... params)
		{
			// With no session the request is skipped and null is returned, which showResult
			// handles the same way as a failed call.
			if (BaseActivity.session == null)
			{
				return null;
			}
			else
			{
				// Reading params[0] to params[3] needs at least four arguments; fewer throw
				// ArrayIndexOutOfBoundsException on the background thread.
				return ActivityApi.exchangeActiveProduct("",
						BaseActivity.session.memberPhone, BaseActivity.session.userId, params[0],
						params[1], params[2], params[3]);
			}
		}

		protected void showResult(ProductExchangeResult result)
		{
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing())//隐藏进度条
				progressDialog.dismiss();

			// A null result or any code other than "0" shows the generic message. Under code "0",
			// state "1" updates the entry and opens the success dialog, and state "0" opens the
			// failure dialog with result.error. Any other state does nothing beyond closing the
			// loading dialog.
			if (result != null && result.code.equals("0"))
			{
				if (result.state.equals("1"))
				{
					// After this, CouponItemClickListener ignores further clicks on the entry,
					// since it acts only on type "0". notifyDataSetChanged then rebuilds the rows
					// with the exchanged styling.
					coupon.type = "1";// 修改领取状态
					// the adapter's current holder is updated, not the one passed to the task
					CouponAdapter.this.holder.exchangeButton.setBackgroundColor(context.getResources().getColor(R.color.B1));
					CouponAdapter.this.holder.exchangeButton.setTextColor(context.getResources().getColor(R.color.B8));
					CouponAdapter.this.holder.exchangeButton.setText("");
					notifyDataSetChanged();
					showResultDialog(true, result.error, holder, coupon);
				}
				else if (result.state.equals("0"))
				{
					showResultDialog(false, result.error, null, null);
				}
			}
			else
			{
				DialogUtils.showSimpleMessage(context, "", "");
			}
		}

		@Override
		protected Object doInBackground(String... params)
		{
			return requestExchange(params);
		}

		@Override
		protected void onPostExecute(Object result)
		{
			showResult((ProductExchangeResult) result);
		}
	}
	
	/**
	 * The dialog is shown before setContentView, and its views are then looked up through the
	 * window. On success, coupon must be non-null because its remark picks the text. "0002" gives
	 * the cash message and a confirm button that opens the cash account; "0001" gives the voucher
	 * message and opens the voucher account. Other remarks leave the layout's text and unbound
	 * buttons. On failure, the confirm button is hidden and result becomes the message.
	 */
	private void showResultDialog(Boolean success,String result,CouponHolder holder,ProductDetail coupon)
	{
		Dialog dialog = new Dialog(context,R.style.credit_dialog);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_input);
		
		TextView cusdialog_title = (TextView)window.findViewById(R.id.cusdialog_title);
		TextView cusdialog_context = (TextView)window.findViewById(R.id.cusdialog_context);
		Button btn_sure = (Button)window.findViewById(R.id.btn_sure);
		Button btn_cancel = (Button)window.findViewById(R.id.btn_cancel);
		if (success)
		{
			if (coupon.remark.equals("0002"))
			{
				cusdialog_context.setText("兑换现金成功!");
				btn_sure.setText("查看现金账户");
				btn_cancel.setText("");
				btn_sure.setOnClickListener(new OpenCashAccountListener(this, dialog));
				btn_cancel.setOnClickListener(new CancelDialogListener(this, dialog));
			}
			else if (coupon.remark.equals("0001"))
			{
				cusdialog_context.setText("兑换代金券成功!");
				btn_sure.setText("查看代金券账户");
				btn_cancel.setText("");
				btn_sure.setOnClickListener(new OpenCouponAccountListener(this, dialog));
				btn_cancel.setOnClickListener(new CloseCouponDialogListener(this, dialog));
			}
			
		}
		else if (success == false)
		{
			cusdialog_context.setText(result);
			btn_sure.setVisibility(View.GONE);
			btn_cancel.setText("");
			btn_sure.setOnClickListener(new DismissFailureListener(this, dialog));
			btn_cancel.setOnClickListener(new CancelFailureListener(this, dialog));
		}
	}
}
