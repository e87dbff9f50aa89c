/*
 * A search box layout that wires up its inner edit field and delete button only when first needed.
 * The constructor just stores the context. The first call to getSearchText or setSearchListener,
 * made while searchText is still null, runs initViews. initViews finds the children by id and
 * attaches clear, focus and text-change listener objects, each of which receives this view.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.R;

public class CustomSearchView extends RelativeLayout {
	public EditText searchText;
	ImageView deleteButton;
	OnSearchListener searchListener;
	Context context;
	OnTextChangeListener textChangeListener;

	public void setSearchText(EditText searchText) {
		this.searchText = searchText;
	}

	public interface OnTextChangeListener {
		public void onTextChanged(String text);

	}

	public interface OnSearchListener {

		public void onSearch(String text);
	}

	public CustomSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Each call adds another text watcher to the field, so calling this again after the lazy setup
	 * leaves two watchers reacting to every edit.
	 */
	public void initViews() {
		searchText = (EditText) findViewById(R.id.et_search);
		deleteButton = (ImageView) findViewById(R.id.button_delete);
		deleteButton.setOnClickListener(new SearchViewClearClickListener(this));
		searchText.setOnFocusChangeListener(new SearchViewFocusListener(this));
		searchText.addTextChangedListener(new SearchViewTextWatcher(this));
	}
	
	public EditText getSearchText() {
		if (searchText == null) {
			initViews();
		}
		return searchText;
	}

	public void setSearchListener(OnSearchListener searchListener) {
		if (searchText == null) {
			initViews();
		}
		this.searchListener = searchListener;
	}

}
