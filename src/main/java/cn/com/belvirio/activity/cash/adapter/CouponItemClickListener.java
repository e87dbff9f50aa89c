/*
 * Starts an exchange for its entry when the button is pressed, but only while the entry's type is
 * "0" and the network is available; offline, it shows a toast instead. The task receives the
 * adapter's current holder and four strings: productId, remark, status and name.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.activity.cash.model.ProductDetail;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class CouponItemClickListener implements OnClickListener
{
	final CouponAdapter adapter;
	private final ProductDetail coupon;

	CouponItemClickListener(CouponAdapter adapter, ProductDetail coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}
	@Override
	public void onClick(View v)
	{
		if (coupon.type.equals("0"))
		{
			if (NetworkUtils.isNetworkAvailable(adapter.context))
			{
				adapter.new ExchangeTask(adapter.holder, coupon).execute(coupon.productId, coupon.remark, coupon.status, coupon.name);//执行兑换服务
			}
			else
			{
				DialogUtils.showLongToast(adapter.context, "");
			}
		}
	}

}
