/*
 * An abstract video page creator that adds no behaviour of its own: its only constructor passes
 * the activity and the container view straight to ViewPagerVideoViewCreator.
 */
package org.calbetor.imageselector.videoview;

import androidx.appcompat.app.AppCompatActivity;

import android.view.ViewGroup;

/**
 * 预览页里的视频页：本地文件直接播放，网络地址先下载再播放（见 ViewPagerVideoViewCreator）
 */
public abstract class ViewPagerSurfaceVideoViewCreator extends ViewPagerVideoViewCreator {

    public ViewPagerSurfaceVideoViewCreator(AppCompatActivity context, ViewGroup containerView) {
        super(context, containerView);
    }
}
