/*
 * Robolectric tests of the file picker activity. Each test drives it through Picker over a folder
 * tree made in setup under mocked, mounted external storage. They cover moving from the storage
 * root into folders and back, the fileType filter, the maxCount limit with its toasts and confirm
 * label, the sizes sent back in the result intent, the 200 MB cap, and confirming with nothing
 * chosen. The expected row lists give the picker's order: the two back rows first, then folders,
 * then files by name.
 */
package org.calbetor.selectfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.garnedor.plugin_selectfile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileSelectionListActivityTest {
    /**
     * Folder docs under external storage. It holds a folder named sub.txt that contains inner.pdf,
     * plus files b.txt, a.doc and c.txtx, all empty unless a test sizes them.
     */
    private File dir;

    @Before
    public void files() throws Exception {
        // The picker works on the mocked external storage, so that storage is marked mounted
        // before any file is made on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(Environment.getExternalStorageDirectory(), "docs");
        // mkdirs makes sub.txt a folder, not a file, even though its name ends in .txt. The
        // fileType test relies on this to show that folders pass the filter.
        new File(dir, "sub.txt").mkdirs();
        new File(dir, "sub.txt/inner.pdf").createNewFile();
        new File(dir, "b.txt").createNewFile();
        new File(dir, "a.doc").createNewFile();
        new File(dir, "c.txtx").createNewFile();
    }

    @Test
    public void startsAtTheStorageRootWhenNoPathIsGivenAndMovesInAndBackUp() throws Exception {
        // An empty path starts at the storage root, which lists only docs and no back rows.
        Picker picker = new Picker(Picker.intent("", 0, ""));
        assertEquals(Arrays.asList("docs"), picker.rows());
        picker.tap("docs");
        // Inside a folder the back-to-root and back-to-parent rows come first, then the folder
        // sub.txt, then the files sorted by name.
        assertEquals(Arrays.asList("返回根目录", "返回上一层目录", "sub.txt", "a.doc", "b.txt", "c.txtx"),
                picker.rows());
        picker.tap("sub.txt");
        assertEquals(Arrays.asList("返回根目录", "返回上一层目录", "inner.pdf"), picker.rows());
        picker.tap("返回上一层目录");
        // Going up lands in docs again; index 2 is the first entry after the two back rows.
        assertEquals("sub.txt", picker.rows().get(2));
        picker.tap("返回根目录");
        assertEquals(Arrays.asList("docs"), picker.rows());
    }

    @Test
    public void fileTypeKeepsFoldersAndTheFilesWhoseSuffixContainsIt() throws Exception {
        // fileType txt keeps c.txtx because its suffix contains txt, drops a.doc, and keeps the
        // folder sub.txt.
        Picker picker = new Picker(Picker.intent(dir.getPath(), 0, "txt"));
        assertEquals(Arrays.asList("返回根目录", "返回上一层目录", "sub.txt", "b.txt", "c.txtx"), picker.rows());
    }

    @Test
    public void onlyOneFileWhenMaxCountIsOne() throws Exception {
        Picker picker = new Picker(Picker.intent(dir.getPath(), 1, ""));
        // With maxCount 1 the confirm label shows chosen count over limit, here 0/1.
        assertEquals("确定(0/1)", picker.text(R.id.tv_confirm_selection));
        assertTrue(picker.check("a.doc"));
        // A second check past the limit is refused with a toast, the box stays unchecked and the
        // count stays at 1/1.
        assertFalse(picker.check("b.txt"));
        assertEquals("只能选一个文件", ShadowToast.getTextOfLatestToast());
        assertEquals("确定(1/1)", picker.text(R.id.tv_confirm_selection));
        // unchecking frees the place for another file
        assertFalse(picker.check("a.doc"));
        assertEquals("确定(0/1)", picker.text(R.id.tv_confirm_selection));
        assertTrue(picker.check("b.txt"));
        picker.confirm();
        // The result intent's filePath list holds only the one path that was left checked, b.txt
        // under docs.
        assertEquals(Arrays.asList(new File(dir, "b.txt").getPath()),
                shadowOf(picker.activity).getResultIntent().getStringArrayListExtra("filePath"));
    }

    @Test
    public void theStartFolderShowsInTheListWhenListedOnAScreenAlreadyLaidOut() throws Exception {
        Picker picker = new Picker(Picker.intent(dir.getPath(), 0, ""));
        picker.tap("sub.txt");
        // getFiles is called on a list already on screen, after moving into sub.txt. The test
        // expects it to list the start folder docs again, so the third child reads sub.txt.
        picker.activity.getFiles();
        // Lets the posted layout work run before the child views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt reads the view the ListView actually laid out, not a fresh adapter view as
        // Picker builds, so this checks what is on screen.
        TextView third = picker.list.getChildAt(2).findViewById(R.id.tvName);
        assertEquals("sub.txt", third.getText().toString());
    }

    @Test
    public void uncheckingAFileKeepsEachSizeWithItsPath() throws Exception {
        try (RandomAccessFile b = new RandomAccessFile(new File(dir, "b.txt"), "rw")) {
            // b.txt grows to 2048 bytes and so reads 2.0KB, while the empty files read 0.00KB.
            b.setLength(2048);
        }
        Picker picker = new Picker(Picker.intent(dir.getPath(), 0, ""));
        assertTrue(picker.check("a.doc"));
        assertTrue(picker.check("b.txt"));
        assertTrue(picker.check("c.txtx"));
        // Unchecking c.txtx must drop its size as well, so fileSize still lines up with the
        // remaining paths: a.doc at 0.00KB, then b.txt at 2.0KB.
        assertFalse(picker.check("c.txtx"));
        picker.confirm();
        assertEquals(Arrays.asList("0.00KB", "2.0KB"),
                shadowOf(picker.activity).getResultIntent().getStringArrayListExtra("fileSize"));
    }

    @Test
    public void refusesFilesOver200MB() throws Exception {
        try (RandomAccessFile big = new RandomAccessFile(new File(dir, "big.zip"), "rw")) {
            // 201 MiB is over the cap. limit.zip below is exactly 200 MiB (209715200 bytes) and is
            // accepted, so a size equal to the cap passes.
            big.setLength(201L * 1024 * 1024);
        }
        try (RandomAccessFile limit = new RandomAccessFile(new File(dir, "limit.zip"), "rw")) {
            limit.setLength(200L * 1024 * 1024);
        }
        Picker picker = new Picker(Picker.intent(dir.getPath(), 0, ""));
        assertFalse(picker.check("big.zip"));
        assertEquals("单个文件不能超过200M", ShadowToast.getTextOfLatestToast());
        // With maxCount 0 the label shows only the count, 确定(0), and the total stays 0.00KB after
        // the refusal.
        assertEquals("确定(0)", picker.text(R.id.tv_confirm_selection));
        assertEquals("0.00KB", picker.text(R.id.tv_size_total));
        assertTrue(picker.check("limit.zip"));
        // 200 MiB shows as 200.0MB, so MB here means 1024*1024 bytes.
        assertEquals("200.0MB", picker.text(R.id.tv_size_total));
    }

    @Test
    public void confirmWithNothingChosenKeepsThePickerOpen() throws Exception {
        Picker picker = new Picker(Picker.intent(dir.getPath(), 0, ""));
        // Confirming with nothing checked only shows a toast: the activity does not finish and
        // sets no result.
        picker.confirm();
        assertEquals("至少选择一个文件", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.activity.isFinishing());
        assertNull(shadowOf(picker.activity).getResultIntent());
    }
}
