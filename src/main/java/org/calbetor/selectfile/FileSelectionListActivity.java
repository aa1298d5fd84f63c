/*
 * Lets the user browse external storage, tick files, and return the chosen files' names, paths and
 * sizes to the caller. Launch extras give the start folder, the selection limit and a suffix
 * filter. getFileDir lists one folder at a time into the adapter, and tapping a row either opens
 * that folder or opens the file. The adapter's checkboxes call addPath and removePath, which keep
 * three parallel lists and a byte total in step and refresh the counter and size labels. Pressing
 * confirm sends the three lists back as the activity result.
 */
package org.calbetor.selectfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnedor.mp.sdk.core.net.http.exception.ApiException;
import com.garnedor.mp.sdk.core.utils.FileUtil;
import com.garnedor.mp.sdk.core.utils.ToastUtil;
import com.garnedor.mp.uicore.base.MPBaseActivity;
import com.garnedor.mp.uicore.base.ToolbarStyle;
import com.garnedor.plugin_selectfile.R;
import com.garnedor.plugin_selectfile.databinding.PluginActivitySelectFileBinding;

import java.io.File;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FileSelectionListActivity extends MPBaseActivity<PluginActivitySelectFileBinding> {
    private FileSelectionListAdapter adapter;
    private String rootPath;
    private String path;
    /**
     * Row labels in display order: the navigation entries first (outside the root), then folders,
     * then files.
     */
    private List<String> items;
    /**
     * Maps each row label to the absolute path it stands for; it is rebuilt together with items on
     * every folder change.
     */
    private Map<String, String> documentInfo;
    private TextView total;
    private TextView confirm;
    private ListView fileList;
    /**
     * Running sum, in bytes, of the lengths of the selected files as read when each was added; it
     * is shown formatted in the total label.
     */
    private Long choseTotal = 0L;
    /**
     * Selection limit: 1 allows a single file, a value above 1 caps the count, and 0 or less
     * leaves the count unlimited.
     */
    private int maxCount;
    private String fileType;
    private int selectCount = 0;
    /**
     * Absolute paths of the selected files; names and sizes hold the matching name and KB size at
     * the same index, so all three lists must grow and shrink together.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> sizes = new ArrayList<>();

    public FileSelectionListActivity() {
        items = new ArrayList();
        documentInfo = new HashMap();
        // The storage root is resolved once, at construction, and serves as both the default start
        // folder and the fallback folder.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Records a newly ticked file, or returns false without changing anything when the limit is
     * already reached, which makes the adapter untick the box. The check counts paths.size() plus
     * selectCount. For example, with maxCount 3 and two files chosen, a third file is accepted and
     * the label reads 3/3, while a fourth hits 3 == 3 and is refused.
     */
    public boolean addPath(File file) {
        if (maxCount == 1) {
            if (paths != null && paths.size() + selectCount == maxCount) {
                ToastUtil.show(this, "只能选一个文件");
                return false;
            }
            adapter.notifyDataSetChanged();

            paths.add(file.getAbsolutePath());
            confirm.setText("确定(" + (paths.size() + selectCount) + "/1)");
            choseTotal += file.length();
            total.setText(showLongFileSzie(choseTotal));
            names.add(file.getName());
            // Each stored size is always in KB, whatever its magnitude, while the total label
            // switches to MB for large sums.
            sizes.add(calculateLongFileSzie(file.length()));
        } else if (maxCount > 1) {
            if (paths != null && paths.size() + selectCount == maxCount) {
                ToastUtil.show(this, "最多只能选" + maxCount + "个文件");
                return false;
            }
            adapter.notifyDataSetChanged();

            paths.add(file.getAbsolutePath());
            confirm.setText("确定(" + (paths.size() + selectCount) + "/" + maxCount + ")");
            choseTotal += file.length();
            total.setText(showLongFileSzie(choseTotal));
            names.add(file.getName());
            sizes.add(calculateLongFileSzie(file.length()));
        } else {
            adapter.notifyDataSetChanged();

            paths.add(file.getAbsolutePath());

            confirm.setText("确定(" + (paths.size() + selectCount) + ")");

            choseTotal += file.length();
            total.setText(showLongFileSzie(choseTotal));
            names.add(file.getName());
            sizes.add(calculateLongFileSzie(file.length()));
        }
        return true;
    }

    /**
     * Undoes addPath for a file being unticked. It removes the same index from all three lists so
     * they stay aligned, then rebuilds both labels in the same three forms that addPath uses.
     */
    public void removePath(File file) {
        adapter.notifyDataSetChanged();

        // 未被选中的文件（如选择被拒绝后取消勾选）不影响已选列表和总大小
        int index = paths.indexOf(file.getAbsolutePath());
        if (index < 0) {
            return;
        }
        paths.remove(index);
        names.remove(index);
        sizes.remove(index);
        choseTotal -= file.length();
        if (maxCount == 1) {
            confirm.setText("确定(" + (paths.size() + selectCount) + "/1)");
        } else if (maxCount > 1) {
            confirm.setText("确定(" + (paths.size() + selectCount) + "/" + maxCount + ")");
        } else {
            confirm.setText("确定(" + (paths.size() + selectCount) + ")");
        }
        total.setText(showLongFileSzie(choseTotal));
    }

    @Override
    protected int layoutId() {
        return R.layout.plugin_activity_select_file;
    }

    @Override
    protected void setTheme() {
        setTheme(R.style.BaseBlueAPPTheme);
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean onKeyMenu() {
        return false;
    }

    @Override
    protected void getExras() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (null == extras) {
            return;
        }
        path = extras.getString("path");
        // maxCount falls back to 1 only when the key is absent; the 0 the plugin sends for a
        // missing count means unlimited.
        maxCount = extras.getInt("maxCount", 1);
        fileType = extras.getString("fileType");
    }

    @Override
    protected void initDataView() {
        // initView must run first, because initList lists the start folder through the adapter and
        // the list view that initView creates.
        initView();
        initList();
        if (maxCount == 1) {
            confirm.setText("确定(" + (paths.size() + selectCount) + "/1)");
        } else if (maxCount > 1) {
            confirm.setText("确定(" + (paths.size() + selectCount) + "/" + maxCount + ")");
        } else {
            confirm.setText("确定(" + (paths.size() + selectCount) + ")");
        }
        confirm.setOnClickListener(v -> {
            // Confirming needs at least one file. The lists go out under the keys fileName,
            // filePath and fileSize, and the plugin reads them back by index.
            if (paths.size() + selectCount < 1) {
                ToastUtil.show(this, "至少选择一个文件");
            } else {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("fileName", names);
                resultIntent.putExtra("filePath", paths);
                resultIntent.putExtra("fileSize", sizes);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
        initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setToolbarStyle(ToolbarStyle.TITLE_MIDDLE);
        super.onCreate(savedInstanceState);

        setTitle("文件选择");
    }

    private void initView() {
        total = findViewById(R.id.tv_size_total);
        confirm = findViewById(R.id.tv_confirm_selection);
        fileList = findViewById(R.id.lv_file_selection_list);
        adapter = new FileSelectionListAdapter(this);
        fileList.setAdapter(adapter);
    }

    private void initListener() {
        // A row's label is resolved through documentInfo, so the two navigation entries lead to
        // the root or the parent folder like any other folder. A tapped folder is listed in place,
        // and a tapped file is handed to FileUtil.openFile. Only an ApiException has its message
        // shown. Ticking is handled by the row checkbox, not by this listener.
        fileList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            String filePaht = documentInfo.get(items.get(position));
            File file = new File(filePaht);
            if (!file.exists()) {
                ToastUtil.showLongToast(this, "文件不存在");
                return;
            }
            if (file.isDirectory()) {
                getFileDir(filePaht);
            } else {
                try {
                    FileUtil.openFile(filePaht, this);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof ApiException) {
                        ToastUtil.showLongToast(this, e.getMessage());
                    }
                }
            }
        });
    }

    private void initList() {
        // When external storage is not mounted nothing is listed, and the adapter stays empty.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            getFiles();
        }
    }

    public void getFiles() {
        // Lists the start folder on the main thread, which alone may touch the list view. An empty
        // path means the storage root.
        runOnUiThread(() -> {
            if (path.isEmpty()) {
                getFileDir(rootPath);
            } else {
                getFileDir(path);
            }

        });
    }

    /**
     * Replaces the listing with the contents of filepath. A folder that does not exist falls back
     * to the storage root. Outside the root, two navigation rows come first, mapped to the root
     * and to the parent folder. Folders follow, then files, each group sorted with an English
     * collator. Any exception is only printed.
     */
    public void getFileDir(String filepath) {
        try {
            items = new ArrayList();
            documentInfo = new HashMap();
            File[] files = null;
            File file = new File(filepath);
            boolean exists = file.exists();
            if (!exists) {
                getFileDir(rootPath);
                return;
            } else {
                files = file.listFiles();

                if (!filepath.equals(rootPath)) {
                    documentInfo.put("返回根目录", rootPath);
                    documentInfo.put("返回上一层目录", file.getParent());
                    items.add("返回根目录");
                    items.add("返回上一层目录");
                }
                if (files != null) {
                    // Inside this block these locals shadow the field named fileList; the
                    // setSelection call further down uses the ListView field.
                    List<String> dirList = new ArrayList<String>();
                    List<String> fileList = new ArrayList<String>();
                    for (File f : files) {
                        // An empty fileType keeps every folder and every file.
                        if (fileType.isEmpty()) {  // 所有文件
                            documentInfo.put(f.getName(), f.getAbsolutePath());
                            if (f.isFile()) {
                                fileList.add(f.getName());
                            } else if (f.isDirectory()) {
                                dirList.add(f.getName());
                            }
                        } else {                    // 特定文件
                            String tempFileName = f.getName();
                            String suffix = "";
                            // The suffix is the text after the last dot, or empty when the name
                            // has no dot.
                            int pos = tempFileName.lastIndexOf(".");
                            if (pos >= 0) {
                                suffix = tempFileName.substring(pos + 1);  //后缀名
                            }

                            // The match is a substring test on the suffix. With fileType doc,
                            // report.docx is kept and a.pdf is dropped. Folders are kept either
                            // way so the user can still open them.
                            if (suffix.contains(fileType)) {
                                documentInfo.put(f.getName(), f.getAbsolutePath());
                                if (f.isFile()) {
                                    fileList.add(f.getName());
                                } else if (f.isDirectory()) {
                                    dirList.add(f.getName());
                                }
                            } else {
                                if (f.isDirectory()) {
                                    documentInfo.put(f.getName(), f.getAbsolutePath());
                                    dirList.add(f.getName());
                                }
                            }
                        }
                    }
                    Collections.sort(dirList, Collator.getInstance(Locale.ENGLISH));
                    Collections.sort(fileList, Collator.getInstance(Locale.ENGLISH));
                    items.addAll(dirList);

                    items.addAll(fileList);
                }
            }
            // The adapter receives the new list and map, and the view scrolls back to the first
            // row.
            adapter.upData(items, documentInfo);
            if (items != null && items.size() > 0) {
                fileList.setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns the live selection list itself; the adapter reads it to restore each row's tick.
     */
    public ArrayList<String> getPaths() {
        return paths;
    }

    /**
     * Formats a byte count for the total label. At least 1 MiB gives MB, any other positive count
     * gives KB, each rounded half-up to two places, and zero or less gives 0.00KB. The value
     * passes through a float, so trailing zeros drop: 1572864 bytes gives 1.5MB and 1536 bytes
     * gives 1.5KB.
     */
    public String showLongFileSzie(Long size) {
        String strShowFileSize;
        if (size >= 1024 * 1024.0) {
            float temp = size / (1024 * 1024.0f);
            strShowFileSize = new BigDecimal(temp).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "MB";
        } else {
            if (size > 0) {
                float temp = size / 1024.0f;
                strShowFileSize = new BigDecimal(temp).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "KB";
            } else {
                strShowFileSize = "0.00KB";
            }

        }
        return strShowFileSize;
    }

    /**
     * Always formats in KB, for the per-file sizes returned to the caller. For example, 1048576
     * bytes gives 1024.0KB, and zero or less gives 0.00KB.
     */
    public String calculateLongFileSzie(Long size) {
        String strShowFileSize;
        if (size > 0) {
            float temp = size / 1024.0f;
            strShowFileSize = new BigDecimal(temp).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "KB";
        } else {
            strShowFileSize = "0.00KB";
        }
        return strShowFileSize;
    }
}
