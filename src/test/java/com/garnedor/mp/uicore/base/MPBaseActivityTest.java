/*
 * Tests MPBaseActivity's shared behaviour, using a FileSelectionListActivity opened by
 * Picker.atStorageRoot() as the concrete page. The tests cover the toolbar title and back button,
 * the title label that follows online-status events, the retry dialog after a failed connection,
 * the notice view panels, uniqueness of MessageEvent codes, and runtime-permission callbacks. The
 * status tests idle the main looper after each event because the page applies the UI change there.
 */
package com.garnedor.mp.uicore.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garnedor.mp.sdk.core.observer.OnLineStatus;
import com.garnedor.mp.uicore.callback.AfterPermissiom;
import com.garnedor.mp.uicore.util.OFLineUtil;
import com.garnedor.mp.uicore.util.event.MessageEvent;
import com.garnedor.plugin_core.R;

import org.calbetor.selectfile.FileSelectionListActivity;
import org.calbetor.selectfile.Picker;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** MPBaseActivity as FileSelectionListActivity, started by its Intent, uses it. */
@RunWith(RobolectricTestRunner.class)
public class MPBaseActivityTest {
    private FileSelectionListActivity page;

    @Before
    public void open() throws Exception {
        // A fresh page for each test, reached through Picker's activity field.
        page = Picker.atStorageRoot().activity;
    }

    private String title() {
        return ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void middleTitleToolbarShowsTheTitleAndItsBackArrowClosesThePage() {
        assertEquals("文件选择", title());
        View content = page.findViewById(com.garnedor.plugin_selectfile.R.id.lv_file_selection_list);
        assertTrue(content.isShown());
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // the navigation button is the toolbar's own ImageButton
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void connectingLabelHoldsTheTitleAndAFailureOffersARetry() {
        page.onEvent(OnLineStatus.IM_NEED_START_CONNECT);
        // onEvent's title change only appears after the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals("收取中...", title());
        // While connecting, setTitle leaves the "收取中..." label in place but is remembered, which
        // is why "我的文件" comes back after the failure below.
        page.setTitle("我的文件");
        assertEquals("收取中...", title());

        // A failure event restores the remembered title, opens a dialog showing the event's
        // message, and sets OFLineUtil's failed flag.
        page.onEvent(new OnLineStatus(OnLineStatus.IM_CONN_FAILED.getCode(), "连接服务器失败"));
        ShadowLooper.idleMainLooper();
        assertEquals("我的文件", title());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("连接服务器失败", ((TextView) dialog.findViewById(R.id.select_photo)).getText().toString());
        assertTrue(OFLineUtil.getInstance().isConnectFailed());

        // The "right" button retries: the dialog closes, the failed flag clears and the connecting
        // label returns.
        dialog.findViewById(R.id.right).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(OFLineUtil.getInstance().isConnectFailed());
        assertEquals("收取中...", title());

        // Coming online restores the remembered title once more.
        page.onEvent(OnLineStatus.IM_ONLINE);
        ShadowLooper.idleMainLooper();
        assertEquals("我的文件", title());
    }

    @Test
    public void noticeViewShowsOnePanelAndItsClickReachesTheListener() {
        View notice = page.httpNoticeView;
        List<View> clicked = new ArrayList<>();
        // The error panel shows the given text and hides the no-data panel. A click on ll_error
        // reaches the listener exactly once.
        page.showNetErrorView(clicked::add, "网络不可用");
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("网络不可用", ((TextView) notice.findViewById(R.id.tv_show)).getText().toString());
        assertEquals(View.GONE, notice.findViewById(R.id.ll_no_data).getVisibility());
        notice.findViewById(R.id.ll_error).performClick();
        assertEquals(1, clicked.size());

        // The empty view swaps the panels: no-data shown, error hidden.
        page.showEmptyView();
        assertEquals(View.VISIBLE, notice.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.ll_error).getVisibility());
        page.hideNoticeView();
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void eachEventHasItsOwnCode() throws Exception {
        Set<Integer> codes = new HashSet<>();
        // Only public static int fields count. HashSet.add returns false on a repeated code, and
        // the failure message names that field.
        for (Field field : MessageEvent.class.getFields()) {
            if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                assertTrue(field.getName(), codes.add(field.getInt(null)));
            }
        }
    }

    @Test
    public void permissionCallbackGetsTheDeniedOnesOrGoesOn() {
        List<String> denied = new ArrayList<>();
        // A one-element array, so the anonymous callback can increment it.
        int[] granted = {0};
        AfterPermissiom callback = new AfterPermissiom() {
            @Override
            public void afterPermission() {
                granted[0]++;
            }

            @Override
            public void denied(List<String> permissions) {
                denied.addAll(permissions);
            }
        };
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};
        // The page forwards both permissions to the system in the order asked.
        page.requestRuntimePermissions(asked, callback);
        assertEquals(Arrays.asList(asked),
                Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions));
        // With one grant and one denial, only READ_CONTACTS reaches denied, and afterPermission is
        // never called.
        page.onRequestPermissionsResult(1, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS), denied);
        assertEquals(0, granted[0]);

        shadowOf(page.getApplication()).grantPermissions(asked);
        // Once both permissions are held, the request calls afterPermission directly without
        // waiting for a result.
        page.requestRuntimePermissions(asked, callback);
        assertEquals(1, granted[0]);
    }
}
