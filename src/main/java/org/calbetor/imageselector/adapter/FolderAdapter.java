/*
 * Lists folders with a cover, a name and an item count, and marks one of them as selected.
 * mSelectItem starts at 0, which matches the all-items folder the activity shows first. A tap
 * moves the mark, rebinds every row and reports that folder to the listener.
 */
package org.calbetor.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnedor.plugin_core.databinding.MpUicoreAdapterFolderBinding;
import com.garnedor.plugin_imageselector.R;

import java.util.List;

import org.calbetor.imageselector.Folder;

/**
 * 文件夹列表：封面、名称、数量，当前文件夹打勾
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {

    public interface OnFolderSelectListener {
        void onFolderSelect(Folder folder);
    }

    private final Context mContext;
    private final List<Folder> mFolders;
    private final OnFolderSelectListener mListener;
    /**
     * Position of the marked row; the default of 0 marks the first folder until a tap.
     */
    private int mSelectItem;

    public FolderAdapter(Context context, List<Folder> folders, OnFolderSelectListener listener) {
        this.mContext = context;
        this.mFolders = folders;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(MpUicoreAdapterFolderBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Folder folder = mFolders.get(position);
        holder.binding.tvFolderName.setText(folder.getName());
        holder.binding.tvFolderSize.setText(mContext.getString(R.string.imagesel_folder_size, folder.getImages().size()));
        // Set on every bind, so a recycled row loses a mark left over from its earlier position.
        holder.binding.ivSelect.setSelected(position == mSelectItem);
        // An empty folder has no first item, so no cover is requested.
        if (!folder.getImages().isEmpty()) {
            Glide.with(mContext).load(folder.getImages().get(0).getPath()).centerCrop()
                    .error(R.mipmap.landevio_imageselector_img_error)
                    .into(holder.binding.ivImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, and the
                // full rebind redraws both the old and the new marked rows.
                mSelectItem = holder.getAdapterPosition();
                notifyDataSetChanged();
                mListener.onFolderSelect(mFolders.get(mSelectItem));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFolders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MpUicoreAdapterFolderBinding binding;

        ViewHolder(MpUicoreAdapterFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
