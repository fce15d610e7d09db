package com.example.www.momokaola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The filter field of the family and illness lists; a plain EditText.
 */
public class ClearEditText extends EditText {

    /**
     * Only the constructor that layout inflation uses.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
