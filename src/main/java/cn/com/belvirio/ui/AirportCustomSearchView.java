/*
 * Wraps a search edit box and a delete image found among this layout's children, and attaches
 * focus, text-change and click listener objects that each receive this view. The children are
 * looked up lazily, so initViews, setHint or setCallback work only once the children exist, for
 * example after inflation.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.R;

public class AirportCustomSearchView extends RelativeLayout {
	Context context;
	public EditText searchEdit;
	ImageView deleteButton;
	SearchCallback callback;
	SearchClearListener clearListener;

	public AirportCustomSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void initViews() {
		this.searchEdit = (EditText) findViewById(R.id.et_search);
		this.deleteButton = (ImageView) findViewById(R.id.button_delete);
		this.deleteButton.setOnClickListener(new AirportClearClickListener(this));
		searchEdit.setOnFocusChangeListener(new AirportSearchFocusListener(this));
		searchEdit.addTextChangedListener(new AirportSearchTextWatcher(this));
	}

	public void setHint(String hint) {
		// Either setter runs the one-time lookup while searchEdit is still null, so whichever is
		// called first wires the listeners.
		if (searchEdit == null) {
			initViews();
		}
		searchEdit.setHint(hint);
	}

	public void setCallback(SearchCallback callback) {
		if (searchEdit == null) {
			initViews();
		}
		this.callback = callback;
	}

	public static interface SearchCallback {
		public void onSearch(String text);
	}

	public static interface SearchClearListener {
		public void onClear(String text);
	}
}
