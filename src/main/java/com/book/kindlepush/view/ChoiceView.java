/*
 * A checkable row that shows a month label, a price and a second price drawn struck through. Its
 * checked state lives in an inner radio button.
 */
package com.book.kindlepush.view;

import android.content.Context;
import android.graphics.Paint;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.book.kindlepush.R;

public class ChoiceView extends FrameLayout implements Checkable {
    /**
     * These text views are public so that callers fill in the texts directly.
     */
    public TextView monthText;
    public TextView priceText;
    public TextView realPriceText;
    private RadioButton radioButton;

    public ChoiceView(Context context) {
        super(context);
        inflate(context, R.layout.item_single_choice, this);
        monthText = (TextView) findViewById(R.id.tv_month);
        priceText = (TextView) findViewById(R.id.tv_price);
        realPriceText = (TextView) findViewById(R.id.tv_real_price);
        // setFlags replaces every paint flag with strike-through alone, rather than adding
        // strike-through to the existing flags.
        realPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        radioButton = (RadioButton) findViewById(R.id.checkedView);
    }

    @Override
    public void setChecked(boolean checked) {
        // Every Checkable call goes to the radio button, so the button holds this row's only
        // checked state.
        radioButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public void toggle() {
        radioButton.toggle();
    }
}
