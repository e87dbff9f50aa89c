/*
 * Caps the mail code field at six characters. onTextChanged keeps the latest text, and
 * afterTextChanged removes the character before the cursor whenever that text is longer than six,
 * then writes the shortened text back.
 */
package cn.com.belvirio.activity.my12580;

import android.text.Editable;
import android.text.TextWatcher;

class AddAddressTextWatcher implements TextWatcher {
  final AddAddressActivity activity;

  private int cursorStart;

  private int cursorEnd;

  private CharSequence lastText;

  AddAddressTextWatcher(AddAddressActivity addAddressActivity) {
    this.activity = addAddressActivity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Android calls this before afterTextChanged, so lastText is already set when the length check
    // runs.
    this.lastText = s;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void afterTextChanged(Editable s) {
    int dataLength = 3 - s.length();

    this.cursorStart = activity.mailCodeInput.editText
      .getSelectionStart();
    this.cursorEnd = activity.mailCodeInput.editText
      .getSelectionEnd();
    // Input is limited to 6 characters; drop the one just typed
    if (this.lastText.length() > 6) {
      s.delete(this.cursorStart - 1, this.cursorEnd);
      int tempSelection = this.cursorStart;
      // setText runs this watcher again, but the text is then back within the limit, so no second
      // deletion happens.
      activity.mailCodeInput.editText
        .setText(s);
      activity.mailCodeInput.editText
        .setSelection(tempSelection);
    }
  }
}
