/*
 * A titled input row built from the custom_autocomplet layout, holding an AutoCompleteTextView
 * plus a delete button that empties it. The button's visibility follows both focus and whether the
 * text is non-empty, and whichever listener fires last decides. Callers configure the row through
 * setters for title, hint, width, input type, password masking, multi-line layout, a length cap
 * and a shake animation, or call lockInput to make it read-only. Only the two-argument constructor
 * inflates the layout and binds the views.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.db.PassengerDb;
import cn.com.belvirio.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CardCustomEdtext extends LinearLayout {

    public AutoCompleteTextView inputView;
    ImageView deleteButton;
    PassengerDb sessionHelper;
    List<String> history = new ArrayList<String>();
    /**
     * Holds the logged-in member id, or an empty string when no one is logged in.
     */
    String sessionUser;
    private TextView titleView;
    Context context;

    /**
     * Neither inflates nor binds views, so inputView stays null; getText copes with that, but the
     * other setters need the views.
     */
    public CardCustomEdtext(Context context) {
        super(context, null);
    }

    public CardCustomEdtext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children directly to this layout, which is why initViews can find
        // them by id straight after.
        inflater.inflate(R.layout.custom_autocomplet, this, true);
        initViews();
    }

    private void initViews() {
        setBackgroundResource(R.color.default_white);
        titleView = (TextView) findViewById(R.id.title_textview);
        deleteButton = (ImageView) findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                inputView.setText("");
            }
        });

        inputView = (AutoCompleteTextView) findViewById(R.id.edittext);
        // Suggestions start appearing after a single typed character.
        inputView.setThreshold(1);
        if (BaseActivity.isLogin()) sessionUser = MainActivity.session.memberId;
        else
            sessionUser = "";

        inputView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replaces the text with the chosen suggestion, read back from the adapter as a
                // String.
                inputView.setText((((String) parent.getItemAtPosition(position))));
            }
        });

        inputView.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The button shows only while the field has focus.
                if (!hasFocus) {
                    deleteButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                }

            }
        });

        inputView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Any non-empty text shows the button, even when the field has no focus.
                if (sequence != null && sequence.length() > 0)
                    deleteButton.setVisibility(VISIBLE);
                else
                    deleteButton.setVisibility(GONE);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setText(String content) {
        inputView.setText(content);
    }

    public String getText() {
        // Binds lazily when the edittext child exists but the views were never bound. With no such
        // child it returns an empty string instead of failing.
        if (inputView == null && findViewById(R.id.edittext) != null) {
            initViews();
        }
        if (inputView == null) {
            return "";
        }
        return inputView.getText().toString().trim();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void hideInput() {
        inputView.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.GONE);
    }

    public void maskAsPassword() {
        inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void clearText() {
        inputView.setText("");
    }

    public boolean isEmpty() {
        // getText already trims, so input made only of whitespace counts as empty.
        return TextUtils.isEmpty(getText().trim());
    }

    Animation shakeAnimation = null;

    /**
     * The animation is loaded once and reused. It repeats 7 times at 142 ms per pass, and
     * fillAfter keeps the view at the animation's end state.
     */
    public void shake() {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.login_translate);
            shakeAnimation.setRepeatCount(7);
            shakeAnimation.setDuration(142);
            shakeAnimation.setFillAfter(true);
            shakeAnimation.setZAdjustment(5);
        }
        this.startAnimation(shakeAnimation);
    }

    public void setTitleAndHint(String title, String hint) {
        titleView.setText(title);
        inputView.setHint(hint);
    }

    public void setTitleWidthAndHint(String title, int titleWidth, String hint) {
        // titleWidth is in dp and is converted to pixels for the current density; passing 0
        // collapses the title.
        int width = DensityUtils.dpToPx(context, titleWidth);
        titleView.setWidth(width);
        titleView.setText(title);
        inputView.setHint(hint);
    }

    public void setTitleWidth(int titleWidth) {
        int width = DensityUtils.dpToPx(context, titleWidth);
        titleView.setWidth(width);
    }

    public void hideText() {
        inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setMultiLine() {
        // The delete button is re-anchored to the bottom so it stays beside the last line of a
        // taller field.
        inputView.setSingleLine(false);
        inputView.setGravity(Gravity.TOP);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        deleteButton.setLayoutParams(params);
    }

    public void setNumericInput() {
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Makes the field read-only: it can no longer take focus, the focus listener stops toggling
     * the button, and the button's click does nothing. The button's image is cleared through post,
     * so that step runs later on the view's message queue.
     */
    public void lockInput() {
        inputView.setOnFocusChangeListener(null);
        inputView.setFocusable(false);
        deleteButton.setOnClickListener(null);
        deleteButton.post(new Runnable() {
            @Override
            public void run() {
                deleteButton.setImageDrawable(null);
            }
        });
    }

    public void setInputKind(int inputKind) {
        inputView.setInputType(inputKind);
    }

    /**
     * Each call adds another watcher, and earlier caps stay in force.
     */
    public void limitLength(final int maxLength) {
        inputView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text with spaces is measured without them. For maxLength 4, "12 345" has 5
                // non-space characters, so the character at index 5 is deleted, leaving "12 34".
                // Each edit re-enters this watcher, which then finds the text within the cap.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    if (str1.length() > maxLength) {
                        s.delete(maxLength + 1, maxLength + 2);
                    }
                } else {
                    // Without spaces the text is cut to maxLength, so "123456" with a cap of 4
                    // becomes "1234".
                    if (s.length() > maxLength)
                        s.delete(maxLength, s.length());
                }
            }

        });
    }

}
