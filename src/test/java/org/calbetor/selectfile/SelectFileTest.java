/*
 * Follows the whole path from a hybrid page call to the picker and back. SelectFile.selectFile
 * runs on a HybridPage, and the intent it starts for a result is opened in Picker. Two of three
 * files are checked under maxCount 2, and the picker's result is handed back to the page's
 * activity. The last PluginResult the page recorded must then carry a JSON array of name, path and
 * size for each chosen file.
 */
package org.calbetor.selectfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.garnedor.plugin_selectfile.R;

import org.apache.cordova.PluginResult;
import org.calbetor.base.HybridPage;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void thePageGetsTheFilesChosenInThePicker() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "picks");
        new File(dir, "folder").mkdirs();
        for (String name : new String[]{"one.txt", "two.pdf", "three.doc"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Each file is 1536 bytes and shows as 1.5KB; two chosen files total 3072 bytes,
                // shown as 3.0KB.
                out.write(new byte[1536]);
            }
        }
        HybridPage page = new HybridPage(tmp.getRoot());
        // maxCount 2 and an empty fileType, so the folder and all three files are listed.
        JSONObject args = new JSONObject().put("path", dir.getPath()).put("maxCount", 2).put("fileType", "");
        page.exec("SelectFile", "selectFile", new JSONArray().put(args).toString());

        // The plugin opens the picker for a result. The intent it used carries the options the
        // picker reads, so the picker opens in picks.
        ShadowActivity.IntentForResult started = shadowOf(page.activity).getNextStartedActivityForResult();
        Picker picker = new Picker(started.intent);
        // The folder comes first, then files by name, so three.doc comes before two.pdf.
        assertEquals(Arrays.asList("返回根目录", "返回上一层目录", "folder", "one.txt", "three.doc", "two.pdf"),
                picker.rows());
        assertEquals("确定(0/2)", picker.text(R.id.tv_confirm_selection));
        assertTrue(picker.check("one.txt"));
        assertTrue(picker.check("two.pdf"));
        assertFalse(picker.check("three.doc"));
        // The third check is refused with a message that names the limit of 2.
        assertEquals("最多只能选2个文件", ShadowToast.getTextOfLatestToast());
        assertEquals("确定(2/2)", picker.text(R.id.tv_confirm_selection));
        assertEquals("3.0KB", picker.text(R.id.tv_size_total));
        picker.confirm();
        assertTrue(picker.activity.isFinishing());

        ShadowActivity picked = shadowOf(picker.activity);
        assertEquals(Activity.RESULT_OK, picked.getResultCode());
        // Robolectric does not deliver the result on its own, so the picker's code and intent are
        // handed to the page's activity here. The looper is then idled so the callback runs.
        shadowOf(page.activity).receiveResult(started.intent, picked.getResultCode(), picked.getResultIntent());
        ShadowLooper.idleMainLooper();
        // The newest entry is the one sent after the result came back.
        PluginResult result = page.results.get(page.results.size() - 1);
        assertEquals(PluginResult.Status.OK, result.getStatusEnum());
        // The expected order follows the check order, one.txt then two.pdf, and each entry holds
        // fileName, filePath and fileSize.
        assertEquals(new JSONArray()
                        .put(new JSONObject().put("fileName", "one.txt")
                                .put("filePath", new File(dir, "one.txt").getPath()).put("fileSize", "1.5KB"))
                        .put(new JSONObject().put("fileName", "two.pdf")
                                .put("filePath", new File(dir, "two.pdf").getPath()).put("fileSize", "1.5KB"))
                        .toString(),
                HybridPage.message(result).toString());
    }
}
