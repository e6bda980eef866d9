// Stand-in for Truecaller's TrueButton (plain): an empty view that layouts can hold.
package com.truecaller.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TrueButton extends View {
    public TrueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
