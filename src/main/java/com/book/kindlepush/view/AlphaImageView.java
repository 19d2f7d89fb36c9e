/*
 * An ImageView whose background reacts to the view's state. Any background set through
 * setBackgroundDrawable is wrapped in a layer that darkens while pressed and fades while disabled.
 */
package com.book.kindlepush.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlphaImageView extends ImageView {
    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable d) {
        // The wrapping happens here, so only a background set through this method gets the state
        // effects.
        super.setBackgroundDrawable(new AlphaDrawable(d));
    }


    protected class AlphaDrawable extends LayerDrawable {

        /**
         * Alpha for the disabled state, out of 255, which gives about 39% opacity.
         */
        protected int disabledAlpha = 100;
        /**
         * Multiplies each colour channel by 0xCC/0xFF, so a channel of 255 becomes 204, and adds 1
         * to blue.
         */
        protected ColorFilter pressedFilter = new LightingColorFilter(0xFFCCCCCC, 0x000001);

        public AlphaDrawable(Drawable drawable) {
            super(new Drawable[]{drawable});
        }

        @Override
        protected boolean onStateChange(int[] states) {
            boolean enabled = false;
            boolean pressed = false;

            for (int state : states) {
                if (state == android.R.attr.state_enabled) {
                    enabled = true;
                } else if (state == android.R.attr.state_pressed) {
                    pressed = true;
                }
            }

            // mutate keeps these alpha and filter changes from reaching other drawables that share
            // the same constant state.
            mutate();
            if (enabled && pressed) {
                setColorFilter(pressedFilter);
                setAlpha(255);
            } else if (!enabled) {
                setColorFilter(null);
                setAlpha(disabledAlpha);
            } else {
                setColorFilter(null);
                setAlpha(255);
            }

            invalidateSelf();

            return super.onStateChange(states);
        }

        @Override
        public boolean isStateful() {
            // Returning true is what makes the view pass state changes to onStateChange.
            return true;
        }
    }
}
