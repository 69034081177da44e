// Stand-in for NumberPickerView (cesgroup): not served by any registry; written from this app's callers.
// The callers only name the members a(int), b(int), c(int) and a(OnInputNumberListener); those short names are kept.
package cn.com.cesgroup.numpickerview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** "-", the number, "+": holds a number between its minimum and maximum. */
public class NumberPickerView extends LinearLayout {

    /** Hears every change of the number's text, as a TextWatcher would. */
    public interface OnInputNumberListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private final EditText input;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private OnInputNumberListener listener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        input.setMinEms(2);
        input.setText(String.valueOf(min));
        addView(button("-", -1));
        addView(input);
        addView(button("+", 1));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.afterTextChanged(s);
                // a typed number out of bounds is set back to the bound
                try {
                    int value = Integer.parseInt(s.toString());
                    if (value != bound(value)) a(value);
                } catch (NumberFormatException ignored) {
                }
            }
        });
    }

    private TextView button(String label, final int step) {
        TextView view = new TextView(getContext());
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setMinEms(2);
        view.setOnClickListener(v -> a(current() + step));
        return view;
    }

    private int bound(int value) {
        return Math.max(min, Math.min(max, value));
    }

    private int current() {
        try {
            return Integer.parseInt(input.getText().toString());
        } catch (NumberFormatException e) {
            return min;
        }
    }

    /** Sets the number, kept within the bounds. */
    public void a(int num) {
        String text = String.valueOf(bound(num));
        if (!text.equals(input.getText().toString())) input.setText(text);
    }

    /** Sets the maximum (e.g. the stock). */
    public void b(int maxValue) {
        max = maxValue;
        a(current());
    }

    /** Sets the minimum. */
    public void c(int minValue) {
        min = minValue;
        a(current());
    }

    /** Sets the listener of the number's changes. */
    public void a(OnInputNumberListener inputListener) {
        listener = inputListener;
    }
}
