/*
 * Lists hotel member cards and drives the bind flow for each one. getView fills a recycled row
 * from a HotelCard and chooses, from the card's isBind flag, whether the bind label or the whole
 * row is clickable. A tap on the bind label creates a BindCardTask, which asks MemberApi in the
 * background whether binding is allowed and then opens the bind screen or shows a toast. Bound
 * rows instead get a HotelRightsClickListener that opens the hotel's rights page. The click
 * listeners reach back into this adapter's context and cards fields, so those must stay set for
 * the adapter's lifetime.
 */
package cn.com.belvirio.activity.my12580.cardbag;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.ApiResult;
import cn.com.belvirio.activity.hotel.BindingHotelMenber;
import cn.com.belvirio.activity.hotel.model.HotelRoomType;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.cardbag.model.HotelCard;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.AppStorageUtil;

import java.util.List;

/**
 * Holds the caller's list as given; positions passed to listeners index into it.
 */
public class CardBagAdapter extends BaseAdapter {

	Context context;
	List<HotelCard> cards;

	public CardBagAdapter(Context context, List<HotelCard> cards) {
		this.context = context;
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardBagHolder holder = null;
		// Rows are inflated only when the list has none to recycle, and the holder is cached in
		// the view's tag so later calls skip the view lookups.
		if (convertView == null) {
			holder = new CardBagHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.adapter_card_bag_hotel,
					null);
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_card_logo);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_card_name);
			holder.discountText = (TextView) convertView
					.findViewById(R.id.tv_card_discount);
			holder.bindText = (TextView) convertView
					.findViewById(R.id.tv_card_bind);
			// The label's colour is saved before any recolouring, so that bound or unknown rows
			// can restore the layout's colour even on a row that was previously tinted as unbound.
			holder.defaultBindColor = holder.bindText.getTextColors();
			holder.cardLayout = (LinearLayout) convertView
					.findViewById(R.id.lv_card);
			convertView.setTag(holder);
		} else {
			holder = (CardBagHolder) convertView.getTag();
		}
		// An empty logo string, which is what the API parser yields when the field is missing,
		// falls back to the bundled hotel icon; otherwise the string is decoded into a bitmap.
		if(cards.get(position).logoImgStr.equals("")){
			holder.logo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cardbag_ht));
		}else{
			Bitmap bitmap = AppStorageUtil.stringToBitmap(cards.get(position).logoImgStr);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			holder.logo.setBackgroundDrawable(bd);
		}
		holder.nameText.setText(cards.get(position).hotelName);
		// The same discount text is shown for every card, whatever its data.
		holder.discountText.setText("可享受9-9.5折");
		// Flag "0" makes only the label clickable, "1" makes only the row clickable, and any other
		// value disables both. Each branch also resets the other listener, because a recycled row
		// may still carry one from its previous card.
		if (cards.get(position).isBind.equals("0")) {
			holder.bindText.setText("去绑定");
			holder.bindText.setTextColor(context.getResources().getColor(R.color.C5));
			holder.bindText.setOnClickListener(new BindClickListener(this, position));
			holder.cardLayout.setOnClickListener(null);
		} else if (cards.get(position).isBind.equals("1")) {
			holder.bindText.setText("已绑定");
			holder.bindText.setTextColor(holder.defaultBindColor);
			holder.bindText.setOnClickListener(null);
			holder.cardLayout.setOnClickListener(new HotelRightsClickListener(this, position));
		} else {
			holder.bindText.setText("未知绑定状态");
			holder.bindText.setTextColor(holder.defaultBindColor);
			holder.bindText.setOnClickListener(null);
			holder.cardLayout.setOnClickListener(null);
		}
		return convertView;
	}

	class CardBagHolder {
		ImageView logo;
		TextView nameText;
		TextView discountText;
		TextView bindText;
		LinearLayout cardLayout;
		ColorStateList defaultBindColor;
	}
	
	
	/**
	 * 校验是否可以绑定会员卡
	 */
	class BindCardTask extends AsyncTask<Void, Void, ApiResult> {

		/**
		 * Shown in onPreExecute and dismissed in onPostExecute, both on the UI thread.
		 */
		Dialog progressDialog;
		String hotelCode;
		String hotelName;

		public BindCardTask(String hotelCode, String hotelName) {
			this.hotelCode = hotelCode;
			this.hotelName = hotelName;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtils.showLoadingWithText(context,
					"正在校验会员权限...");
		}

		@Override
		protected ApiResult doInBackground(Void... params) {
			ApiResult result = null;
			/**
			 * 查询是否可以绑定
			 */
			result = MemberApi.isHotelCardBound(hotelCode, "", "2");
			return result;
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			super.onPostExecute(result);
			// The dialog is dismissed before any result handling, so it closes whichever branch
			// follows.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// A null result produces no message at all; a non-null result with code "4" skips the
			// code branches and shows the server's own message instead.
			if (result != null && !"4".equals(result.code)) {
				if ("0".equals(result.code)) { // 返回状态0,跳转绑定页面
					Intent intent = new Intent(context,
							BindingHotelMenber.class);
					// The bind screen receives the hotel code and name packed as brandId and
					// brandName of a HotelRoomType extra.
					HotelRoomType info = new HotelRoomType();
					info.brandId = hotelCode;
					info.brandName = hotelName;
					intent.putExtra("hotelRoomType", info);
					context.startActivity(intent);
				} else if ("3".equals(result.code)) { // 返回状态3,会员卡达到绑定上限
					DialogUtils.showLongToast(context,
							"升级成功会员，才能绑定更多酒店会员卡 ");
				} else if ("2".equals(result.code)) { // 返回状态2，该酒店已绑定
					DialogUtils.showLongToast(context,
							"该酒店已绑定，请勿重复绑定！");
				} else {
					DialogUtils.showLongToast(context, "未知原因，无法绑定！");
				}
			} else if (result != null) {
				DialogUtils.showLongToast(context, result.message);
			}
		}

	}
	
}
