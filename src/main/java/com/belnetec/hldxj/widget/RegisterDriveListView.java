/*
 * A plain LinearLayout with no behavior of its own. StudentRegisterLayout uses it as the container
 * it fills with one row per student.
 */
package com.belnetec.hldxj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class RegisterDriveListView extends LinearLayout {
    public RegisterDriveListView(Context context) {
        super(context);
    }

    public RegisterDriveListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
