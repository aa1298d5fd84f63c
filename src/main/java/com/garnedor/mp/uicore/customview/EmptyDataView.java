/*
 * Shows a placeholder when there is no data. Each constructor inflates view_empty_data into this
 * view and attaches the given click listener to the ll_no_data child only, not to the view itself.
 */
package com.garnedor.mp.uicore.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.garnedor.plugin_core.R;

public class EmptyDataView extends RelativeLayout {
    public EmptyDataView(Context context, OnClickListener onClickListener) {
        super(context);
        initView(onClickListener);
    }

    public EmptyDataView(Context context, AttributeSet attrs, OnClickListener onClickListener) {
        super(context, attrs);
        initView(onClickListener);
    }

    public EmptyDataView(Context context, AttributeSet attrs, int defStyle, OnClickListener onClickListener) {
        super(context, attrs, defStyle);
        initView(onClickListener);
    }


    public void initView(OnClickListener onClickListener) {
        // With this as the root, the layout is attached to this view and this is returned, so the
        // lookup below searches the inflated children.
        View view = View.inflate(getContext(), R.layout.view_empty_data, this);
        view.findViewById(R.id.ll_no_data).setOnClickListener(onClickListener);

    }
}
