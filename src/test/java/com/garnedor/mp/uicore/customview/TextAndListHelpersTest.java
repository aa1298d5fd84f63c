/*
 * Exercises five small UI helpers under Robolectric. The edit-text test hosts the field in an
 * activity that implements the clip callback, so copy, cut and paste can be reported to the host
 * while the clipboard and text still change. The link test reads the started intent back from the
 * shadow activity, and the tab and sorting tests compare against plain lists. The colour test
 * writes the saved theme between calls and checks that the chosen resource follows it.
 */
package com.garnedor.mp.uicore.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.mp.sdk.core.bean.RosterBean;
import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;
import com.garnedor.mp.uicore.customview.contactsidebar.PinyinComparator;
import com.garnedor.mp.uicore.customview.pasteedittext.IClipCallback;
import com.garnedor.mp.uicore.customview.pasteedittext.PasteListenerEditText;
import com.garnedor.plugin_core.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PasteListenerEditText, MyURLSpan, TabLayoutUtil, PinyinComparator and ColorUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class TextAndListHelpersTest {

    /**
     * Host activity implementing IClipCallback; the edit text is created with this activity as its
     * context, and each callback records only its kind, so the test checks order rather than the
     * text handed over.
     */
    public static class ClipActivity extends Activity implements IClipCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCut(String text) {
            calls.add("cut");
        }

        @Override
        public void onCopy(String text) {
            calls.add("copy");
        }

        @Override
        public void onPaste(String text) {
            calls.add("paste");
        }
    }

    @Test
    public void copyCutAndPasteAreReportedToTheActivityAndStillDone() {
        ClipActivity activity = Robolectric.buildActivity(ClipActivity.class).setup().get();
        PasteListenerEditText edit = new PasteListenerEditText(activity);
        activity.setContentView(edit);
        edit.setText("hello");
        // Selects all five characters so that copy and cut act on the whole word.
        edit.setSelection(0, 5);

        edit.onTextContextMenuItem(android.R.id.copy);
        // Trace: copy puts "hello" on the clipboard, cut empties the field and keeps "hello"
        // there, then each paste inserts it at the cursor, giving "hello" and then "hellohello".
        edit.onTextContextMenuItem(android.R.id.cut);
        edit.onTextContextMenuItem(android.R.id.paste);
        edit.onTextContextMenuItem(android.R.id.paste);

        assertEquals(Arrays.asList("copy", "cut", "paste", "paste"), activity.calls);
        assertEquals("hellohello", edit.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLinkOpensTheBrowserInBlueWithoutUnderline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MyURLSpan("https://example.org/a", activity).onClick(null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/a", browser.getDataString());

        // An empty URL and a null context are both expected to start nothing.
        new MyURLSpan("", activity).onClick(null);
        new MyURLSpan("https://example.org/b", null).onClick(null);
        // getNextStartedActivity removes the intent it returns, so the browser intent read above
        // is gone, and null here means neither of the two calls above started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        TextPaint paint = new TextPaint();
        paint.setUnderlineText(true);
        new MyURLSpan("https://example.org/a", activity).updateDrawState(paint);
        // The span is expected to paint link text #6C85FF and to clear the underline that was
        // switched on just before.
        assertEquals(Color.parseColor("#6C85FF"), paint.getColor());
        assertFalse(paint.isUnderlineText());
    }

    @Test
    public void theTabViewOfAnIndexIsFound() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TabLayout tabs = new TabLayout(activity);
        tabs.addTab(tabs.newTab().setText("A"));
        tabs.addTab(tabs.newTab().setText("B"));

        // Index 1 is the second tab, and the helper must return the very view instance the tab
        // holds, not a copy or a lookalike.
        View second = TabLayoutUtil.getTabView(tabs, 1);
        assertSame(tabs.getTabAt(1).view, second);
    }

    /**
     * Builds a roster entry carrying only its index sign, the only field these tests set.
     */
    private static RosterBean roster(String charIndex) {
        RosterBean bean = new RosterBean();
        bean.setCharIndex(charIndex);
        return bean;
    }

    @Test
    public void contactsSortByLetterWithAtFirstAndHashLast() {
        // The input is shuffled so that "@" has to move to the front and "#" to the back, with
        // letters in alphabetical order between them.
        List<RosterBean> list = new ArrayList<>(Arrays.asList(roster("C"), roster("#"), roster("A"), roster("@")));
        list.sort(new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (RosterBean bean : list) {
            order.add(bean.getCharIndex());
        }
        assertEquals(Arrays.asList("@", "A", "C", "#"), order);
    }

    @Test
    public void contactsWithTheSameSignCompareEqual() {
        // Two entries with the same sign must compare as 0, so a sort treats them as ties.
        assertEquals(0, new PinyinComparator().compare(roster("#"), roster("#")));
        assertEquals(0, new PinyinComparator().compare(roster("@"), roster("@")));
    }

    @Test
    public void avatarColoursFollowTheSavedTheme() {
        // With no theme saved, index 7 maps to the orange bg3 colour; each later call first saves
        // a theme, and even a negative index such as -12 still gets a colour.
        assertEquals(R.color.mp_uicore_headicon_bg3_orange, ColorUtils.getRandomColor(7));
        // The "theme" key in the default saver is the value the helper is expected to follow; each
        // put replaces the previous one.
        SandboxUtil.getInstance().getSaver("").putString("theme", "blueTheme");
        assertEquals(R.color.mp_uicore_headicon_bg3_blue, ColorUtils.getRandomColor(-12));
        SandboxUtil.getInstance().getSaver("").putString("theme", "redTheme");
        assertEquals(R.color.mp_uicore_headicon_bg1_red, ColorUtils.getRandomColor(5));
        SandboxUtil.getInstance().getSaver("").putString("theme", "greenTheme");
        assertEquals(R.color.mp_uicore_headicon_bg5_orange, ColorUtils.getRandomColor(4));
    }
}
