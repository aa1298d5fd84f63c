package com.garnedor.mp.uicore.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garnedor.plugin_core.R;

/**
 * Shown when loading data fails. Clicks reach only the ll_error child. There is no (Context,
 * AttributeSet) constructor, so it is built in code, not from XML.
 */
public class ErrorDataView extends RelativeLayout {
    public ErrorDataView(Context context, OnClickListener onClickListener) {
        super(context);
        initView(onClickListener);
    }

    public ErrorDataView(Context context, AttributeSet attrs, OnClickListener onClickListener) {
        super(context, attrs);
        initView(onClickListener);
    }

    public ErrorDataView(Context context, AttributeSet attrs, int defStyle, OnClickListener onClickListener) {
        super(context, attrs, defStyle);
        initView(onClickListener);
    }


    /**
     * Inflates view_data_error into this view; calling it again adds a second copy.
     */
    public void initView(OnClickListener onClickListener) {
        View view = View.inflate(getContext(), R.layout.view_data_error, this);
        view.findViewById(R.id.ll_error).setOnClickListener(onClickListener);

    }
}
