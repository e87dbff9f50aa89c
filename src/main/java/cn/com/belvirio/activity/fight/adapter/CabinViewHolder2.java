/*
 * Caches the views of one cabin row; CabinAdapter2 stores it as the row's tag so a recycled row is
 * refilled without new lookups.
 */
package cn.com.belvirio.activity.fight.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CabinViewHolder2 {
	TextView priceView; // 价格
	TextView typeView; // 舱位类型
	TextView discountView; // 舱位折扣
	TextView backPriceView;// 返现信息
	LinearLayout cabinLayout;// 预订按钮
	LinearLayout cabinFaterLayout; // 整个的layout
	ImageView lineImage;// 折线图片
	TextView backPhoneCostView;
}
