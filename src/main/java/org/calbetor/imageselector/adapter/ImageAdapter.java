/*
 * Grid of media thumbnails backed by a list for the current folder, which can be swapped out, and
 * a selection list owned by the caller. Each cell loads its image through Glide and takes its
 * selector mark from that shared list. Taps are not acted on here but passed to the listener,
 * which updates the selection and asks for a rebind.
 */
package org.calbetor.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnedor.mp.sdk.core.utils.imageselector.Image;
import com.garnedor.plugin_core.databinding.MpUicoreAlbumGridItemBinding;
import com.garnedor.plugin_imageselector.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格：点图片预览，点右上角选中或取消
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    public interface OnImageListener {
        void onSelectClick(Image image);

        void onImageClick(int position);
    }

    private final Context mContext;
    /**
     * Starts empty so getItemCount is 0 before the first setImages; setImages stores the given
     * list itself rather than a copy.
     */
    private List<Image> mImages = new ArrayList<>();
    /**
     * The caller's selection list, read on every bind; this adapter never changes it.
     */
    private final List<Image> mSelected;
    private final OnImageListener mListener;

    public ImageAdapter(Context context, List<Image> selected, OnImageListener listener) {
        this.mContext = context;
        this.mSelected = selected;
        this.mListener = listener;
    }

    public void setImages(List<Image> images) {
        this.mImages = images;
        // A full rebind, since the new list may differ entirely from the old one.
        notifyDataSetChanged();
    }

    public List<Image> getImages() {
        return mImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(MpUicoreAlbumGridItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Image image = mImages.get(position);
        Glide.with(mContext).load(image.getPath()).centerCrop()
                .placeholder(R.mipmap.landevio_imageselector_bg_white)
                .error(R.mipmap.landevio_imageselector_img_error)
                .into(holder.binding.idItemImage);
        // The mark reflects whether the shared selection contains an equal Image, checked with
        // equals.
        holder.binding.idItemSelect.setSelected(mSelected.contains(image));
        // The item's name serves as the selector's content description for accessibility services.
        holder.binding.idItemSelect.setContentDescription(image.getName());
        holder.binding.idItemSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the Image captured at bind time rather than a position.
                mListener.onSelectClick(image);
            }
        });
        holder.binding.idItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position at click time, which indexes the list the activity previews.
                mListener.onImageClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MpUicoreAlbumGridItemBinding binding;

        ViewHolder(MpUicoreAlbumGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
