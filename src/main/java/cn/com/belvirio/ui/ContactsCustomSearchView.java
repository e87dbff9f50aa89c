/*
 * A search box made of an EditText and a delete ImageView that already sit inside this layout.
 * initViews finds them by id and attaches the clear-click, focus and text-watch listeners.
 * getSearchEdit and setTextChangedListener call initViews on demand, so the children must be
 * inflated before either is first called.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.R;

/**
 * @description 联系人搜索功能界面布局控制
 */
public class ContactsCustomSearchView extends RelativeLayout {
	SearchListener searchListener;
	TextChangedListener textChangedListener;
	ImageView  deleteButton;
	public EditText searchEdit;
	Context context;
	private boolean viewsInitialized;
	public void setSearchEdit(EditText searchEdit) {
		this.searchEdit = searchEdit;
	};
	

	public ContactsCustomSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	/**
	 * If either id is missing, findViewById returns null and the listener call throws. Each call
	 * attaches another TextWatcher, because addTextChangedListener adds to the existing watchers.
	 */
	public void initViews(){ 
		searchEdit = (EditText) findViewById(R.id.et_search);
		deleteButton = (ImageView) findViewById(R.id.button_delete);  
		deleteButton.setOnClickListener(new ContactsClearClickListener(this));
		searchEdit.setOnFocusChangeListener(new ContactsFocusChangeListener(this));
		searchEdit.addTextChangedListener(new ContactsTextWatcher(this));
		viewsInitialized = true;
		
	}
	/**
	 * Calls initViews only if the views have not been wired yet, so the lookups and listener
	 * attachment happen once.
	 */
	public EditText getSearchEdit() {
		if(!viewsInitialized){
			initViews();
		}
		return searchEdit;
	}
	public void setTextChangedListener(TextChangedListener listener) {
		// This guard checks searchEdit rather than viewsInitialized. An EditText supplied through
		// setSearchEdit therefore skips the lookup and listener wiring here.
		if(searchEdit==null){
			initViews();
		}
		this.textChangedListener = listener;
	}

	public interface SearchListener {
		void onSearch(String key);
	}
	
	public interface TextChangedListener {
		void onTextChanged(String key);
	}
	
}
