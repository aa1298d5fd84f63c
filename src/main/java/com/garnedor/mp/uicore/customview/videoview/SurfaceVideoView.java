/*
 * A VideoView subclass that adds nothing; both constructors forward to the platform VideoView.
 */
package com.garnedor.mp.uicore.customview.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 在 SurfaceView 上播放视频的控件；平台的 VideoView 就是这样的控件
 */
public class SurfaceVideoView extends VideoView {

    public SurfaceVideoView(Context context) {
        super(context);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
