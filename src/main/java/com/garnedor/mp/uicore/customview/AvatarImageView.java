/*
 * An AppCompatImageView subclass that adds no behaviour of its own; its three constructors forward
 * to the matching superclass constructors, so layouts can inflate it like a plain image view.
 */
package com.garnedor.mp.uicore.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 标题栏上的头像
 */
public class AvatarImageView extends AppCompatImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
