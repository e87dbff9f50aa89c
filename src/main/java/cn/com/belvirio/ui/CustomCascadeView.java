/*
 * A form row that inflates custom_dropview into itself: a title plus an EditText whose value is
 * picked through chained single-choice dialogs. Clicks on the arrow or the text go to the cascade
 * listener classes. Dialogs are built with province, city and district listener objects.
 * loadLevel2 and loadLevel3 fetch child names from AreaDao by parent key and remember the last key
 * loaded. The first-level dialog is built once and cached until resetOptions clears it.
 */
package cn.com.belvirio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.IndexLabel;
import cn.com.belvirio.activity.my12580.db.AreaDao;
import cn.com.belvirio.utils.DensityUtils;

import java.util.ArrayList;

/**
 * @description 自定义分级选项菜单
 */
public class CustomCascadeView extends LinearLayout{
	/**
	 * 0 means no list has been loaded at that level yet.
	 */
	int level2Key=0,level3Key=0,level1Key=0;
	Dialog firstDialog,secondDialog,thirdDialog;
	IndexListener indexListener;
	OptionsListener optionsListener;
	private TextView titleView;
	EditText contentEdit; // 显示界面
	String subtitle,regionValue,villageValue,streetValue,districtValue,cityValue, provinceValue; // 类别信息
	String[] options,level2Names, level3Names;
	ArrayList<IndexLabel> level1Items, level2Items, level3Items;
	Animation shakeAnimation =null; 
	Context context;
	AreaDao regionRepository;
	
	public CustomCascadeView(Context context) {
		this(context, null);
	}
	public CustomCascadeView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		LayoutInflater baseInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the layout's children part of it, which initViews'
		// findViewById lookups need.
		baseInflater.inflate(R.layout.custom_dropview, this,true);
		regionRepository = new AreaDao(context); 
		initViews();
	}
	
	private void initViews() {
		setBackgroundResource(R.color.default_white);
		titleView = (TextView) findViewById(R.id.tv_title);
		contentEdit = (EditText) findViewById(R.id.tv_content);
		ImageView imgArrow = (ImageView) findViewById(R.id.img_arrow);
		imgArrow.setOnClickListener(new CascadeTriggerClickListener(this));
		contentEdit.setOnClickListener(new CascadeSelectClickListener(this));
	}

	public TextView getTitleView() {
		return titleView;
	}

	public EditText getContentEdit() {
		return contentEdit;
	}

	public void setItems(String[] options) {

	}

	/**
	 * subtitle and option2 are used only when the dialog is first built. Later calls show the
	 * cached dialog with its first items, whatever is passed.
	 */
	public void showDialog(String subtitle, String[] option2) { 
		if(firstDialog==null){
			firstDialog=buildDialog(subtitle, option2);
		}
		firstDialog.show();
		 
	}
	
	/**
	 * Unlike showDialog, this also sets the row title, and the dialog gets a fixed title instead
	 * of subtitle. The first build is cached in the same way.
	 */
	public void showSelectDialog(String subtitle, String[] option2) {
		titleView.setText(subtitle);
		if(firstDialog==null){
			firstDialog=buildDialog("请选择", option2);
		}
		firstDialog.show();
		 
	}

	public void setIndexListener(IndexListener indexListener) {
		this.indexListener = indexListener;
	}

	public void setOptionsListener(OptionsListener optionListener){
		this.optionsListener=optionListener;
	}
	public TextView getInputView() {
		return contentEdit;
	}
	
	public void setOptions(String[] options) {
		this.options=options;
	}
	 
	private Dialog buildDialog(String subtitle, final String[] option2){
		// Checked item 0 preselects the first entry. The listener receives the same array, so it
		// can map a clicked index back to its name.
		return new AlertDialog.Builder(context).setTitle(subtitle).setSingleChoiceItems(option2, 0, new CascadeProvinceDialogListener(this, option2)).create();
	}
	
	/**
	 * Builds a new dialog on every call, with no caching, unlike the first level.
	 */
	final Dialog buildSecondDialog(String subtitle, final String[] booked_brands){
		return new AlertDialog.Builder(context).setTitle(subtitle)
				.setSingleChoiceItems(booked_brands, 0, new CascadeCityDialogListener(this, booked_brands)).create();	
	}
	
	final Dialog buildThirdDialog(String subtitle, final String[] booked_brands){
		return new AlertDialog.Builder(context).setTitle(subtitle)
				.setSingleChoiceItems(booked_brands, 0, new CascadeDistrictDialogListener(this, booked_brands)).create();	
	}
	
	/**
	 * @description 加载第二级菜单
	 * */
	
	public String[] loadLevel2(int sourceKey) {  
		// Returns null when sourceKey equals level2Key, the key of the last list loaded.
		// Callers must treat null as no new list. A key of 0 is never seen as a
		// repeat.
		if(level2Key!=0 && level2Key==sourceKey){
			return null;
		}
		level2Key=sourceKey;
		// level2Names[i] matches level2Items.get(i), so a chosen index also finds its IndexLabel.
		level2Items = regionRepository.loadCities(sourceKey);  
		level2Names = new String[level2Items.size()]; 
		for (int i = 0; i < level2Items.size(); i++) {
			level2Names[i] = level2Items.get(i).label;
		}
		return level2Names;
	}
	/**
	 *加载第三级菜单，结果赋值给level3Names
	 * */
	public String[] loadLevel3(int sourceKey) {
		// Same rule as loadLevel2: a repeated nonzero key returns null, and a new key replaces the
		// list and the names.
		if (level3Key != 0 && level3Key == sourceKey) {
			return null;
		}
		level3Key = sourceKey;
		level3Items = regionRepository.loadAreas(sourceKey);
		level3Names = new String[level3Items.size()];
		for (int i = 0; i < level3Items.size(); i++) {
			level3Names[i] = level3Items.get(i).label;
		}
		return level3Names; 
	}
	public void resetOptions(String[] options) {
		// Dropping the cached dialog makes the next showDialog build one from the new items, and
		// the shown text is cleared.
		firstDialog = null; 
		this.options = options;
		contentEdit.setText("");
	}
	public void playShakeAnimation() {
		// The animation is set up once and then reused. Repeat count 7 means 8 runs of 142 ms,
		// about 1136 ms in all, and fillAfter keeps the final offset.
		if (shakeAnimation == null) {
			shakeAnimation = AnimationUtils
					.loadAnimation(context, R.anim.login_translate);
			shakeAnimation.setRepeatCount(7);
			shakeAnimation.setDuration(142);
			shakeAnimation.setFillAfter(true);
			shakeAnimation.setZAdjustment(5);
		}
		this.startAnimation(shakeAnimation);
	}
	
	public void setTitleAndOptions(String title, String subtitle,String[] options) {
		titleView.setText(title); 
		this.subtitle = subtitle;
		this.options = options; 
	}
	
	public void setTitleWidthAndOptions(String title,int width,  String subtitle,String[] options,
			ArrayList<IndexLabel> options2) {
		// width is given in dp and converted to pixels before TextView.setWidth.
		int px = DensityUtils.dpToPx(context, width); 
		titleView.setWidth(px);
		titleView.setText(title); 
		this.subtitle = subtitle;
		this.options = options;
		this.level1Items=options2;
	}
	
	public void setTitleAndLevel1Items(String title, String subtitle, String[] options,
			 ArrayList<IndexLabel> level1Items) {
		titleView.setText(title); 
		this.subtitle = subtitle;
		this.options = options;
		this.level1Items=level1Items;
	}
	public void clearContent() {
		contentEdit.setText("");
	}
	public String getProvinceValue() {
		return provinceValue;
	}
	public String getCityValue() {
		return cityValue;
	}
	public String getDistrictValue() {
		return districtValue;
	}
	
	public interface IndexListener {
		void onIndexSelected(int level);
	}
	public interface OptionsListener {
		void onOptionsSelected(String[] options);
	}
	
}
