/*
 * A number stepper: minus and plus buttons step an integer between minNumber and maxNumber, and
 * the text field between them can also be typed into. inputNumber holds the current value, kept in
 * step with the field by a TextWatcher that reports each parsable edit through
 * CallBack.onValueChange. Typed values are clamped to the range only when the field loses focus;
 * button presses clamp at once and report reaching a bound through onMinValue or onMaxValue.
 * setInputNumber writes the field with the watcher detached, so its writes are reported only where
 * its caller reports them.
 */
package com.telbevio.customer.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telbevio.customer.R;

public class InputNumberView extends LinearLayout implements View.OnClickListener{
    private ImageView iv_less;
    private ImageView iv_plus;
    private EditText et_number;

    private int minNumber = 1;
    private int maxNumber = 999;
    private int stepNumber = 1;
    /**
     * Starts at the initializer value of minNumber, 1; a later setMinNumber does not move it.
     */
    private int inputNumber = minNumber;

    private CallBack callBack;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try{
                // Empty or non-numeric text, or digits too large for an int, throw and are
                // ignored, so inputNumber keeps its last good value; values outside the range are
                // stored until focus leaves the field.
                inputNumber = Integer.valueOf(et_number.getText().toString());
                if (callBack != null) callBack.onValueChange(inputNumber);
            } catch (NumberFormatException e) {
            }
        }
    };

    public InputNumberView(Context context) {
        super(context);
        init();
    }

    public InputNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_input_number, this);
        iv_less = findViewById(R.id.iv_less);
        iv_plus = findViewById(R.id.iv_plus);
        et_number = findViewById(R.id.et_number);
        iv_less.setOnClickListener(this);
        iv_plus.setOnClickListener(this);
        et_number.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_number.setCursorVisible(false);
        et_number.setText(String.valueOf(inputNumber));

        setFocusable(true);
        setFocusableInTouchMode(true);

        // Both setText calls run before the watcher is added, so the starting value is not
        // reported.
        et_number.setText(String.valueOf(minNumber));
        et_number.addTextChangedListener(textWatcher);

        et_number.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                et_number.setCursorVisible(hasFocus);

                // On leaving the field, out-of-range text is replaced by the nearest bound and
                // that bound's callback fires; unparsable text falls back to minNumber for the
                // check, which is in range, so the text is left as is.
                if (!hasFocus) {
                    int number = minNumber;
                    try {
                        number = Integer.valueOf(et_number.getText().toString());
                    } catch (NumberFormatException e) {

                    }
                    // With max 999, typing 1500 and leaving the field rewrites it to 999 and calls
                    // onMaxValue(999).
                    if (number > maxNumber) {
                        et_number.setText(String.valueOf(maxNumber));
                        if (callBack != null) callBack.onMaxValue(maxNumber);
                    }
                    if (number < minNumber) {
                        et_number.setText(String.valueOf(minNumber));
                        if (callBack != null) callBack.onMinValue(minNumber);
                    }

                    try {
                        inputNumber = Integer.valueOf(et_number.getText().toString());
                        if (callBack != null) callBack.onValueChange(inputNumber);
                    } catch (NumberFormatException e) {
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_less:
                // Steps down by stepNumber and clamps: with min 1, step 5 and value 3 the result
                // -2 becomes 1 and onMinValue(1) fires; pressing again at the minimum fires
                // onMinValue again.
                if (inputNumber > minNumber) {
                    inputNumber -= stepNumber;
                    if (inputNumber < minNumber) {
                        inputNumber = minNumber;
                        if (callBack != null) callBack.onMinValue(inputNumber);
                    }
                } else {
                    inputNumber = minNumber;
                    if (callBack != null) callBack.onMinValue(inputNumber);
                }
                break;
            case R.id.iv_plus:
                // Mirrors the minus case at the top: with max 999 and step 5, 997 becomes 1002, is
                // clamped to 999 and onMaxValue(999) fires.
                if (inputNumber < maxNumber) {
                    inputNumber += stepNumber;
                    if (inputNumber > maxNumber) {
                        inputNumber = maxNumber;
                        if (callBack != null) callBack.onMaxValue(inputNumber);
                    }
                } else {
                    inputNumber = maxNumber;
                    if (callBack != null) callBack.onMaxValue(inputNumber);
                }
                break;
            default:
                // Clicks from any other view return here, before the field is written or anything
                // is reported.
                return;
        }

        // The field is set without the watcher, so the value is reported once, below.
        setInputNumber(inputNumber);
        try {
            inputNumber = Integer.valueOf(et_number.getText().toString());
            if (callBack != null) callBack.onValueChange(inputNumber);
        } catch (NumberFormatException e) {
        }
    }

    public ImageView getIv_less() {
        return iv_less;
    }

    public ImageView getIv_plus() {
        return iv_plus;
    }

    public EditText getEt_number() {
        return et_number;
    }

    public int getMinNumber() {
        return minNumber;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public int getInputNumber() {
        return inputNumber;
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        // Lowering the maximum below the current value rewrites the field; the attached watcher
        // then updates inputNumber and reports it. setMinNumber makes no such adjustment.
        if (inputNumber > maxNumber) {
            et_number.setText(String.valueOf(this.maxNumber));
        }
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setInputNumber(int inputNumber) {
        // Stored as given, with no clamping to the range. The watcher is off meanwhile, so a value
        // set by the caller is not reported back to it as a change.
        this.inputNumber = inputNumber;
        et_number.removeTextChangedListener(textWatcher);
        et_number.setText(String.valueOf(inputNumber));
        et_number.addTextChangedListener(textWatcher);
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void clear() {
        // Resets to the minimum and reports both the value change and the minimum, even when the
        // value was already at the minimum.
        setInputNumber(minNumber);
        if (callBack != null) {
            callBack.onValueChange(inputNumber);
            callBack.onMinValue(inputNumber);
        }
    }

    public interface CallBack {
        void onValueChange(int value);
        void onMinValue(int value);
        void onMaxValue(int value);
    }
}
