/*
 * Shows insurance details taken from the launching Intent: the insured count, whether insurance is
 * wanted, the sale fee and the policy text. onCreate reads all four extras before initViews binds
 * them, so the extras bundle must exist and the policy string must be non-null when the views are
 * filled. When insurance is not wanted, the empty-state text replaces the selectable area and the
 * agreement box is unchecked.
 */
package cn.com.belvirio.activity.fight;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.TitleBar;

public class BaoXianActivity extends BaseActivity{

  TextView insureCountText;
  TextView emptyText;  
  TextView saleFeeText;
	/**
	 * Starts as "1" but onCreate overwrites it with the insureCunt extra, which is null if that
	 * key is missing.
	 */
	String insureCount ="1";
	TextView policyText;
	CheckBox ideaCheckBox;
	LinearLayout onClickLayout;
	int saleFee;
	boolean needBaoxian;
	String insurancePolicy;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.baoxian);
			insureCount = getIntent().getExtras().getString("insureCunt");
			needBaoxian = getIntent().getExtras().getBoolean("needBaoxian");
			// A missing saleFee extra reads as 0.
			saleFee= getIntent().getExtras().getInt("saleFee");
			insurancePolicy = getIntent().getExtras().getString("insurancePolicy");
			initViews();
	}

	private void initViews()
	{
		TitleBar titleBar = getTitleBar();
		String title = "保险";
		titleBar.setTitle(title);
		ImageButton leftButton = titleBar.getLeftButton();
		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setOnClickListener(new InsuranceCloseListener(this));
		
		insureCountText =  (TextView)findViewById(R.id.tv_boat_cunt);
		onClickLayout =(LinearLayout) findViewById(R.id.ly_boat_onclick);
		emptyText =  (TextView)findViewById(R.id.tv_boat_emputy);
		
		ideaCheckBox  =(CheckBox) findViewById(R.id.chk_boat_idea);

		saleFeeText =(TextView) findViewById(R.id.tv_boat_saleFee);
		policyText =(TextView) findViewById(R.id.tv_boat_policy);

		
		saleFeeText.setText( String.valueOf(saleFee));
		// Puts a blank line after each full-width full stop and semicolon, so "A。B；" becomes
		// "A。\n\nB；\n\n" and each clause shows as its own paragraph.
		insurancePolicy = insurancePolicy.replace("。", "。\n\n");
		insurancePolicy = insurancePolicy.replace("；", "；\n\n");
		policyText.setText(insurancePolicy);
		insureCountText.setText(insureCount);
		
		if (!needBaoxian){
			emptyText.setVisibility(View.VISIBLE);
			onClickLayout.setVisibility(android.view.View.GONE);
			ideaCheckBox.setChecked(false);
		}
			
		// Attached only after the setChecked(false) above, so that call does not fire the
		// listener.
		ideaCheckBox.setOnCheckedChangeListener(new InsuranceCheckListener(this));
	}
}
