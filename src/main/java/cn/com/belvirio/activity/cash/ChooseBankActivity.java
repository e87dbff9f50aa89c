/*
 * Lets the user pick a bank from a list loaded in the background and returns the pick to the
 * calling screen. The caller may pass the current choice ("choosed") and its position
 * ("location"), which seed chosenBank and location. BankLoadTask and BankItemClickListener both
 * receive this activity, and the back key sends chosenBank and location back as the result.
 */
package cn.com.belvirio.activity.cash;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.TravelApplication;
import cn.com.belvirio.activity.cash.adapter.BankAdapter;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.ui.TitleBar;

import java.util.ArrayList;

/**
 * 查看银行列表
 */
public class ChooseBankActivity extends BaseActivity{

	private TitleBar titleBar;

	//banks--银行列表
	ArrayList<RoomItem> banks;
	//adapter
	BankAdapter bankAdapter;
	//listview
	ListView bankList;
	//chosenbank
	RoomItem chosenBank;
	//location
	int location = 0;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_choose_bank);
		TravelApplication.getInstance().addActivity(this);
        initViews();
    }

	/**
	 * 初始化
	 */
	public void initViews(){
		titleBar = getTitleBar();
		titleBar.setTitle("");
		ImageButton left = titleBar.getLeftButton();
		left.setImageResource(R.drawable.top_back);
		left.setOnClickListener(new BankChooseListener(ChooseBankActivity.this));
		bankList =(ListView) findViewById(R.id.cash_bank_list);

		//读取已选银行及位置
		if(getIntent().getExtras() != null){
			chosenBank = (RoomItem) getIntent().getSerializableExtra("choosed");
			location = getIntent().getIntExtra("location",0);
		}
		// The load task runs asynchronously, so the item click listener below is attached before
		// the banks arrive.
		BankLoadTask bankLoadTask =new BankLoadTask(ChooseBankActivity.this);
		bankLoadTask.execute();
		//点击选择银行
		bankList.setOnItemClickListener(new BankItemClickListener(ChooseBankActivity.this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always returns RESULT_OK with "Bank" and "currentLocation", even when
		// chosenBank is still null.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//点击了返回键需要返回一个结果对象，所以需要使用intent
			Intent intent = new Intent();
			intent.putExtra("Bank",chosenBank);
			intent.putExtra("currentLocation",location);
			setResult(RESULT_OK,intent);
			finish();
		}
		// super still runs after finish(), so the default back-key handling also applies.
		return super.onKeyDown(keyCode, event);
	}
}
