package com.garnedor.mp.uicore.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garnedor.plugin_core.R;

/**
 * Shown on a network error. Clicks reach only the ll_loadError child. There is no (Context,
 * AttributeSet) constructor, so it is built in code, not from XML.
 */
public class ErrorNetView extends RelativeLayout {
    public ErrorNetView(Context context, OnClickListener onClickListener) {
        super(context);
        initView(onClickListener);
    }

    public ErrorNetView(Context context, AttributeSet attrs, OnClickListener onClickListener) {
        super(context, attrs);
        initView(onClickListener);
    }

    public ErrorNetView(Context context, AttributeSet attrs, int defStyle, OnClickListener onClickListener) {
        super(context, attrs, defStyle);
        initView(onClickListener);
    }


    /**
     * Inflates view_net_error into this view; calling it again adds a second copy.
     */
    public void initView(OnClickListener onClickListener) {
        View view = View.inflate(getContext(), R.layout.view_net_error, this);
        view.findViewById(R.id.ll_loadError).setOnClickListener(onClickListener);

    }
}
