/*
 * Shows a full-width bottom sheet with three choices of map app for navigating to one destination.
 * The constructor inflates the layout and gives each button the same flow: if that app is
 * installed, open its navigation to the stored coordinates and address, otherwise open the market
 * page for its package, then dismiss the popup. Nothing is on screen until show() anchors it at
 * the bottom of an activity window.
 */
package com.garnedor.mp.uicore.customview.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.mp.sdk.core.utils.IntentUtil;
import com.garnedor.mp.uicore.util.MapUtil;
import com.garnedor.plugin_core.R;

import java.util.ArrayList;

public class MapSelectPopWin extends PopupWindow {

    private ArrayList<String> imagpaths;
    private Activity mContext;
    private double latx;
    private double laty;
    private String mAddress;

    /**
     * Captured latx, laty and mAddress reach all three click handlers unchanged.
     */
    public MapSelectPopWin(Activity context, final View parent, final double latx, final double laty, final String mAddress) {
        this.latx = latx;
        this.laty = laty;
        this.mAddress=mAddress;
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.mp_uicore_popwindow_navigation_sheet, null);
        view.findViewById(R.id.v_baidu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A missing app sends the user to its store listing instead of failing.
                if (MapUtil.isBaiduMapInstalled(context)) {
                    MapUtil.openBaiDuNavi(context, 0, 0, null, latx, laty, mAddress);
                } else {
                    IntentUtil.goToMarket(context, MapUtil.PN_BAIDU_MAP);
                }

                // Dismissed in both branches, so one tap always closes the sheet.
                dismiss();
            }
        });

        view.findViewById(R.id.v_gaode).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MapUtil.isGdMapInstalled(context)) {
                    MapUtil.openGaoDeNavi(context, 0, 0, null, latx, laty, mAddress);
                } else {
                    IntentUtil.goToMarket(context, MapUtil.PN_GAODE_MAP);
                }
                dismiss();
            }
        });

        view.findViewById(R.id.v_tengxun).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MapUtil.isTencentMapInstalled(context)) {
                    MapUtil.openTencentMap(context, 0, 0, null, latx, laty, mAddress);
                } else {
                    IntentUtil.goToMarket(context, MapUtil.PN_TENCENT_MAP);
                }
                dismiss();
            }
        });

        // The sheet spans the full width, and its height follows the inflated content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(view);
        // A transparent background keeps the layout's own look; with outside touch and focus
        // enabled, tapping outside the sheet closes it.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setFocusable(true);

    }

    /**
     * Anchored to the activity's decor view with bottom gravity and zero offsets, so the sheet
     * sits flush against the bottom edge of that window.
     */
    public void show(final AppCompatActivity parent) {
        this.showAtLocation(parent.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
