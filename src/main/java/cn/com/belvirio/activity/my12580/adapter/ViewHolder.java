/*
 * Holds the five child views of one city row, found once in getView and kept as that row's tag.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder { 
	/**
	 * 地区显示控件
	 */
	public TextView cityNameView;
	/**
	 * 组名
	 */
	public TextView groupTitleView;
	/**
	 * 列表项布局
	 */
	public View itemLayout;
	/**
	 * 进度条
	 */
	public ProgressBar loadingView;
	/**
	 * 选择图片
	 */
	public ImageView checkedIcon;
}
