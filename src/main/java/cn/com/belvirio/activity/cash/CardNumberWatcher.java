/*
 * Reformats the bank card field into groups of four digits with a single space between groups.
 * beforeTextChanged records the old length and space count. onTextChanged copies the new text into
 * the shared buffer and decides whether to reformat. afterTextChanged then strips all spaces,
 * inserts them again, writes the result back with setText and restores the cursor.
 */
package cn.com.belvirio.activity.cash;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

// Formats the card number in groups of four digits separated by spaces.
class CardNumberWatcher implements TextWatcher {

    /**
     * Lengths before and after the edit; if they are equal, for example when one character
     * replaces another, no reformat happens.
     */
    int previousLength;
    int currentLength;
    /**
     * Set in onTextChanged when the edit needs a reformat. While afterTextChanged reformats,
     * setText fires the callbacks again; the nested onTextChanged sees this flag still true and
     * resets it to false, so the nested pass does not reformat again.
     */
    boolean formatting;
    int cursorPosition;
    private StringBuffer buffer;
    private char chars[];
    /**
     * Number of spaces before the edit; afterTextChanged compares it with the new count to push
     * the cursor past spaces it inserted.
     */
    int spaceCount;
    final GetCashActivity activity;

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        previousLength = sequence.length();
        if (buffer.length() > 0)
            buffer.delete(0, buffer.length());
        spaceCount = 0;
        for (int i = 0; i < sequence.length(); i++)
            if (sequence.charAt(i) == ' ')
                spaceCount++;

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        currentLength = sequence.length();
        buffer.append(sequence.toString());
        // Text of 3 characters or fewer is never reformatted, since the first space only comes
        // before the fifth character.
        if (currentLength == previousLength || currentLength <= 3 || formatting)
            formatting = false;
        else
            formatting = true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 23 characters is 19 digits plus 4 spaces. Only the character at index 23 is removed,
        // which covers an edit that adds one character.
        if (editable.length() > 23)
            editable.delete(23, 24);
        if (formatting)
        {
            cursorPosition = activity.bankNoEdit.getSelectionEnd();
            int i = 0;
            do
            {
                if (i >= buffer.length())
                    break;
                if (buffer.charAt(i) == ' ')
                    buffer.deleteCharAt(i);
                else
                    i++;
            } while (true);
            int count = 0;
            // Positions 4, 9, 14 and 19 are checked against the buffer as it grows, and each
            // insert shifts the later digits. For example, "12345678" becomes "1234 5678".
            for (int i1 = 0; i1 < buffer.length(); i1++)
                if (i1 == 4 || i1 == 9 || i1 == 14 || i1 == 19)
                {
                    buffer.insert(i1, ' ');
                    count++;
                }

            // Example: typing a fifth digit after "1234" goes from 0 to 1 space, so the cursor
            // moves from 5 to 6 and stays after the new digit.
            if (count > spaceCount)
                cursorPosition = cursorPosition + (count - spaceCount);
            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String st = buffer.toString();
            // Clamped so that setSelection always gets an index inside the new text.
            if (cursorPosition > st.length())
                cursorPosition = st.length();
            else
            if (cursorPosition < 0)
                cursorPosition = 0;
            activity.bankNoEdit.setText(st);
            // setText replaces the content, so the cursor has to be placed again afterwards.
            Selection.setSelection(activity.bankNoEdit.getText(), cursorPosition);
            formatting = false;
        }
    }

    CardNumberWatcher(GetCashActivity activity) {
        this.activity = activity;
        previousLength = 0;
        currentLength = 0;
        formatting = false;
        cursorPosition = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }
}
