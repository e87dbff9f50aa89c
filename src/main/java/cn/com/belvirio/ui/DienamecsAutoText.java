/*
 * A search field layout with an auto-complete input and a delete button, set up lazily. The
 * constructor only stores the context. The first setInputHint or setSearchListener call, made
 * while inputEdit is null, runs initViews, which finds the children by id and attaches clear,
 * focus and text listener objects that receive this view. getInputEdit does no setup, so it
 * returns null until one of those calls has run.
 */
package cn.com.belvirio.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.belvirio.activity.R;

@SuppressLint("WrongViewCast")
public class DienamecsAutoText extends  RelativeLayout {
		public AutoCompleteTextView inputEdit;
		ImageView deleteButton;
		OnAutoSearchListener searchListener;
		Context context;
		OnAutoTextChangeListener textChangeListener;

		public interface OnAutoTextChangeListener {
			public void onTextChanged(String text);

		}

		public interface OnAutoSearchListener {

			public void onSearch(String text);
		}

		public DienamecsAutoText(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.context = context;
		}

		/**
		 * Each call adds new listeners. setInputHint and setSearchListener call this only while
		 * inputEdit is still null.
		 */
		public void initViews() {
			inputEdit=(AutoCompleteTextView) findViewById(R.id.et_search);
			deleteButton = (ImageView) findViewById(R.id.button_delete);
			deleteButton.setOnClickListener(new AutoTextClearClickListener(this));
			this.inputEdit.setOnFocusChangeListener(new AutoTextFocusListener(this));
			inputEdit.addTextChangedListener(new AutoTextWatcher(this));
		}
		
		public void setInputHint(String hint) {
			if (inputEdit == null) {
				initViews();
			}
			inputEdit.setHint(hint);
		}

		public AutoCompleteTextView getInputEdit() {			
			return inputEdit;
		}

		public void setSearchListener(OnAutoSearchListener searchListener) {
			if (inputEdit == null) {
				initViews();
			}
			this.searchListener = searchListener;
		}

	}
