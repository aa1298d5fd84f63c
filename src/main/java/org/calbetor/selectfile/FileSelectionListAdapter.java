/*
 * Draws one row per listing label, mapping each label through the path map to a File for its icon,
 * name, size and tick box. Folder rows show a folder icon and no checkbox; file rows pick an icon
 * by suffix and show their size. Each time a row is bound, its tick state is read from the hosting
 * activity's selection list. Ticking or unticking calls back into addPath or removePath, after a
 * 200 MiB per-file check. The activity pushes each new listing through upData.
 */
package org.calbetor.selectfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnedor.mp.sdk.core.utils.ToastUtil;
import com.garnedor.mp.uicore.callback.OnClickItemListener;
import com.garnedor.plugin_selectfile.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileSelectionListAdapter extends BaseAdapter {
    /**
     * Ticks update the selection only when this context is a FileSelectionListActivity; with any
     * other context the box toggles with no bookkeeping.
     */
    private Context mContext;
    private List<String> items = null;
    /**
     * Maps each row label to its absolute path, as built by the activity.
     */
    private Map<String, String> docmentInfo;
    private OnClickItemListener onClickItemListener;

    public FileSelectionListAdapter(Context context) {
        this.mContext = context;
    }


    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Keeps the given list and map for later binds and redraws every row.
     */
    public void upData(List<String> items, Map<String, String> docmentInfo) {
        this.items = items;
        this.docmentInfo = docmentInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There are zero rows until the first upData call.
        if (items == null)
            return 0;
        else
            return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the holder stored in a recycled row's tag; otherwise it inflates the row layout and
     * tags it with a new holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.plugin_item_select_file, parent, false);

            viewHolder.imaeView = convertView.findViewById(R.id.aiv);
            viewHolder.name = convertView.findViewById(R.id.tvName);
            viewHolder.size = convertView.findViewById(R.id.content);
            viewHolder.checkBox = convertView.findViewById(R.id.person_checkbox);
            convertView.setTag(viewHolder);
        }

        final ViewHolder finalViewHolder = viewHolder;
        String iName = items.get(position);
        // The label is looked up in the map to get the path that decides whether this row is a
        // folder or a file.
        final String path = docmentInfo.get(iName);
        final File file = new File(path);
        finalViewHolder.name.setText(iName);
        if (file.isDirectory()) {
            finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_folder);
            finalViewHolder.checkBox.setVisibility(View.GONE);
            finalViewHolder.size.setText("");
        } else {
            // File rows replace the label with the file's own name.
            finalViewHolder.name.setText(file.getName());
            // The old listener is dropped before the tick is set, so restoring a recycled row's
            // state does not run addPath or removePath for the wrong file.
            finalViewHolder.checkBox.setOnCheckedChangeListener(null);
            //是否选中
            boolean isChecked = false;
            //改变文件状态
            if (mContext instanceof FileSelectionListActivity) {
                ArrayList<String> paths = ((FileSelectionListActivity) mContext).getPaths();
                for (int i = 0; i < paths.size(); i++) {
                    if (paths.get(i).equals(file.getAbsolutePath())) {
                        isChecked = true;
                        break;
                    }
                }
            }

            if (isChecked) {
                finalViewHolder.checkBox.setChecked(true);
            } else {
                finalViewHolder.checkBox.setChecked(false);
            }

            // The suffix is taken from the last path segment only, so dots in folder names are
            // ignored.
            String tempFileName = path.substring(path.lastIndexOf(File.separator) + 1);
            String suffix = "";
            int pos = tempFileName.lastIndexOf(".");
            if (pos >= 0) {
                suffix = tempFileName.substring(pos + 1);  //后缀名
            }
            finalViewHolder.checkBox.setVisibility(View.VISIBLE);
            finalViewHolder.size.setText(showLongFileSzie(file.length()));
            finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_file_90x90);
            // The first matching test wins, and every test is a substring check. So docx gets the
            // word icon, and the suffix gz from archive.tar.gz gets the archive icon. A suffix
            // that matches nothing keeps the generic file icon set just above.
            if (suffix != null) {
                if (suffix.contains("doc")) {
                    finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_word_90x90);
                } else if (suffix.contains("zip") || suffix.contains("rar") || suffix.contains("jar") || suffix.contains("cab")
                        || suffix.contains("iso") || suffix.contains("gz")) {
                    finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_zip_90x90);
                } else if (suffix.contains("avi") || suffix.contains("rmvb") || suffix.contains("rm") || suffix.contains("asf")
                        || suffix.contains("divx") || suffix.contains("mpg") || suffix.contains("mpeg") || suffix.contains("mpe")
                        || suffix.contains("wmv") || suffix.contains("mp4") || suffix.contains("mkv") || suffix.contains("vob")) {
                    finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_video_90x90);
                } else if (suffix.contains("txt")) {
                    finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_text_90x90);
                } else if (suffix.contains("ppt")) {
                    finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_ppt_90x90);
                } else if (suffix.contains("pdf")) {
                    finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_pdf_90x90);
                } else if (suffix.contains("bmp") || suffix.contains("pcx") || suffix.contains("png") || suffix.contains("jpeg")
                        || suffix.contains("gif") || suffix.contains("tiff") || suffix.contains("jpg")) {
                    finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_image_90x90);
                } else if (suffix.contains("xls") || suffix.contains("xlsx") || suffix.contains("xlsm")) {
                    finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_excel_90x90);
                } else if (suffix.contains("mp3") || suffix.contains("wav") || suffix.contains("cda") || suffix.contains("midi")
                        || suffix.contains("ogg") || suffix.contains("amr") || suffix.contains("aac") || suffix.contains("m4a")) {
                    finalViewHolder.imaeView.setImageResource(R.mipmap.mp_uicore_file_audio_90x90);
                }
            }
            // A tap on the box also reports the row position to the optional item listener, if one
            // is set.
            finalViewHolder.checkBox.setOnClickListener(v -> {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItemListener(position);
                }
            });
            finalViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (mContext instanceof FileSelectionListActivity) {
                            FileSelectionListActivity fileSelectionListActivity = (FileSelectionListActivity) mContext;
                            // The limit is 200 * 1024 * 1024 = 209715200 bytes. Unticking a
                            // refused file re-enters this listener as an untick, and removePath
                            // then returns early because the path was never added.
                            if (file.length() > 200 * 1024 * 1024) {
                                ToastUtil.show(fileSelectionListActivity, "单个文件不能超过200M");
                                finalViewHolder.checkBox.setChecked(false);
                                return;
                            }
                            boolean canSelect;
                            // addPath decides the outcome: a refused add unticks the same way as
                            // above. Setting true on a box that is already ticked fires no further
                            // change.
                            canSelect = fileSelectionListActivity.addPath(file);
                            if (canSelect) {
                                finalViewHolder.checkBox.setChecked(true);
                            } else {
                                finalViewHolder.checkBox.setChecked(false);
                            }
                        }
                    } else {
                        if (mContext instanceof FileSelectionListActivity) {
                            FileSelectionListActivity fileSelectionListActivity = (FileSelectionListActivity) mContext;
                            // Unticking takes the file back out of the selection and the total.
                            fileSelectionListActivity.removePath(file);
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds a row's views so that rebinding a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        ImageView imaeView;
        TextView name;
        TextView size;
        CheckBox checkBox;
    }

    /**
     * Uses the same thresholds and rounding as the activity's formatter; for example, 2097152
     * bytes gives 2.0MB.
     */
    public String showLongFileSzie(Long size) {
        String strShowFileSize;
        if (size >= 1024 * 1024.0) {//1024 * 1024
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
}
