/*
 * Drives the plug-in's dialogs on a file-picker screen opened fresh before each test, and finds
 * what was shown through ShadowDialog's latest-dialog record. Each dialog test sets text and
 * listeners, clicks the real views by id, and records callbacks in the heard list; the list starts
 * empty in every test because JUnit builds a new test instance each time. The AppDialogUtil tests
 * check that progress and text dialogs close with their screen, and that a destroyed screen is no
 * longer held in the utility's static context or its dialog maps.
 */
package com.garnedor.mp.uicore.customview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.mp.uicore.util.AppDialogUtil;
import com.garnedor.plugin_core.R;

import org.calbetor.selectfile.FileSelectionListActivity;
import org.calbetor.selectfile.Picker;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * A real activity is used so that the dialogs can attach a window and report isShowing.
     */
    private FileSelectionListActivity page;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void open() throws Exception {
        page = Picker.atStorageRoot().activity;
    }

    /**
     * Reads a TextView's text from a shown dialog; an id missing from the dialog makes getText
     * fail with NullPointerException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void buttonDialogShowsItsTextAndBothButtonsReachTheListener() {
        BaseButtonDialog dialog = new BaseButtonDialog(page);
        dialog.setText("删除这个文件？");
        dialog.setRightButtonText("删除");
        dialog.setButtonListener(new BaseButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(BaseButtonDialog d) {
                heard.add("left");
            }

            @Override
            public void onRightButtonClick(BaseButtonDialog d) {
                heard.add("right");
                d.dismiss();
            }
        });
        // show() is never called, so the dialog is expected to be showing already once it is built
        // and given its listener.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("删除这个文件？", text(shown, R.id.textview));
        assertEquals("删除", text(shown, R.id.right));
        shown.findViewById(R.id.left).performClick();
        // Only the right-button handler dismisses, so clicking left first keeps the dialog open
        // for the right click.
        shown.findViewById(R.id.right).performClick();
        assertEquals(Arrays.asList("left", "right"), heard);
        assertFalse(shown.isShowing());

        // setShowOne is applied after dismissal and only visibility is read, so hiding the left
        // button does not depend on the dialog being shown.
        dialog.setShowOne(true);
        assertEquals(View.GONE, shown.findViewById(R.id.left).getVisibility());
    }

    @Test
    public void titleDialogShowsTheViewItIsGiven() {
        TitleButtonDialog dialog = new TitleButtonDialog(page, false);
        TextView content = new TextView(page);
        content.setText("新版本");
        dialog.setView(content);
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        // isShown is true only when the view and every ancestor are visible in an attached window,
        // so it proves the given view was placed in the shown dialog.
        assertTrue(content.isShown());
        assertTrue(shown.findViewById(R.id.right).isShown());
    }

    @Test
    public void selectDialogOptionsReachTheListenerAndCancelCloses() {
        SelectDialog dialog = new SelectDialog(page, true);
        dialog.setSelectText1("拍照");
        dialog.setSelectText2("从相册选择");
        dialog.setButtonListener(new SelectDialog.OnButtonListener() {
            @Override
            public void onOneButtonClick(SelectDialog d) {
                heard.add("one");
            }

            @Override
            public void onSecondButtonClick(SelectDialog d) {
                heard.add("two");
            }
        });
        dialog.setOnDissmissListener(d -> heard.add("dismissed"));
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("拍照", text(shown, R.id.select_photo));
        assertEquals("从相册选择", text(shown, R.id.select_pic));
        shown.findViewById(R.id.select_photo).performClick();
        shown.findViewById(R.id.select_pic).performClick();
        shown.findViewById(R.id.tv_cancel).performClick();
        // Dialog delivers its dismiss listener through a message, so the main looper must be idled
        // before "dismissed" appears in the list.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("one", "two", "dismissed"), heard);
        assertFalse(shown.isShowing());

        // With false, the second option is expected to be hidden as GONE.
        new SelectDialog(page, false).show();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.select_pic).getVisibility());
    }

    @Test
    public void aScreenDestroyedWithItsDialogsIsLetGo() throws Exception {
        // A separate screen, so that destroying it leaves page untouched.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppDialogUtil.getInstance(screen.get()).showProgressDialog("正在上传");
        AppDialogUtil.getInstance(screen.get()).showTextDialog("已保存");
        screen.pause().stop().destroy();
        // mContext is read with a null receiver, so it must be static; the maps are read from the
        // instance returned for page, and the field name becomes the failure message if a field
        // still holds the destroyed screen directly or as a map key.
        for (String name : new String[]{"mContext", "progressMap", "textMap"}) {
            Field field = AppDialogUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            Object held = field.get(name.equals("mContext") ? null : AppDialogUtil.getInstance(page));
            assertFalse(name, held == screen.get() || held instanceof Map && ((Map<?, ?>) held).containsKey(screen.get()));
        }
    }

    @Test
    public void listDialogShowsItsItemsAndTheTappedOneReachesTheListener() {
        ListDialog dialog = new ListDialog(page);
        dialog.setData(Arrays.asList("百度地图", "高德地图"));
        dialog.setOnItemClickListener((parent, view, position, id) -> heard.add(parent.getItemAtPosition(position) + ""));
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        ListView list = shown.findViewById(R.id.list_dialog);
        // getView(1, null, list) builds the second row fresh, and the row itself is expected to be
        // the TextView.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("高德地图", ((TextView) second).getText().toString());
        // Position 1 and id 1 reach the listener, which reads the item back through the adapter by
        // position.
        list.performItemClick(second, 1, 1);
        assertEquals(Arrays.asList("高德地图"), heard);
        shown.findViewById(R.id.tv_cancel).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void pageProgressAndTextDialogsShowTheirTextAndCloseWithThePage() {
        page.showProgressDialog("正在上传");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("正在上传", text(progress, R.id.textview));
        page.cancelProgressDialog();
        assertFalse(progress.isShowing());
        // The int overload with 0 is expected to show the progress dialog with its text row GONE.
        AppDialogUtil.getInstance(page).showProgressDialog(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.textview).getVisibility());
        page.cancelProgressDialog();

        page.showProgressDialog("正在上传");
        progress = ShadowDialog.getLatestDialog();
        // A text dialog opened on top of an open progress dialog; finishing the page must close
        // both.
        AppDialogUtil.getInstance(page).showTextDialog("已保存");
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals("已保存", text(message, R.id.textview));
        page.finish();
        assertFalse(progress.isShowing());
        assertFalse(message.isShowing());
    }
}
