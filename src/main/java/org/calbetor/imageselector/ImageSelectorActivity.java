/*
 * Screen for picking images or videos. onCreate reads the limits from the Intent, sets up a
 * 4-column grid and a folder list, then starts ImageModel's background load and, back on the UI
 * thread, shows the first folder. selectImages is the one selection list, and ImageAdapter holds
 * it by reference, so each grid cell reads its selected state from it directly. onSelectClick
 * edits that list and then refreshes the grid and the confirm bar. Confirm returns the list
 * together with the original-picture checkbox state, and preview shows a copy of a list in a
 * full-screen pager dialog.
 */
package org.calbetor.imageselector;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnedor.mp.sdk.core.utils.ToastUtil;
import com.garnedor.mp.sdk.core.utils.imageselector.Image;
import com.garnedor.plugin_core.databinding.MpUicoreActivityImageSelectorBinding;
import com.garnedor.plugin_imageselector.R;

import java.io.File;
import java.util.ArrayList;

import org.calbetor.imageselector.adapter.FolderAdapter;
import org.calbetor.imageselector.adapter.ImageAdapter;
import org.calbetor.imageselector.videoview.ViewPagerSurfaceVideoViewCreator;

/**
 * 图片选择器：文件夹、网格、预览；确定时返回 select_result（Image 列表）和 isArtWork
 */
@Route(path = "/uicore/imageselectoractivity")
public class ImageSelectorActivity extends AppCompatActivity implements ImageAdapter.OnImageListener {

    private MpUicoreActivityImageSelectorBinding binding;
    private ImageAdapter imageAdapter;
    /**
     * Selection in click order; ImageAdapter holds this same list, so it must be changed in place
     * and never replaced.
     */
    private final ArrayList<Image> selectImages = new ArrayList<>();
    private boolean isSingle;
    /**
     * 0 及以下不限数量
     */
    private int maxCount;
    /**
     * Largest file length in bytes a selected item may have, compared against File.length.
     */
    private long maxSize;
    private int selectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MpUicoreActivityImageSelectorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // In single mode each pick replaces the selection, so maxCount is never checked.
        isSingle = intent.getBooleanExtra(ImageSelectorUtils.IS_SINGLE, false);
        maxCount = intent.getIntExtra(ImageSelectorUtils.MAX_SELECT_COUNT, 0);
        // Defaults to PICKER_IMAGE, in which ImageModel skips videos.
        selectMode = intent.getIntExtra(ImageSelectorUtils.SELECT_MODE, ImageSelectorUtils.PICKER_IMAGE);
        maxSize = intent.getLongExtra(ImageSelectorUtils.MAX_SELECT_SIZE, ImageSelectorUtils.DEFAULT_SELECTED_MAX_SIZE);

        imageAdapter = new ImageAdapter(this, selectImages, this);
        binding.rvImage.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvImage.setAdapter(imageAdapter);
        binding.rvFolder.setLayoutManager(new LinearLayoutManager(this));

        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnConfirm.setOnClickListener(v -> confirm());
        // Preview gets a copy, so later selection changes do not alter the pages already shown.
        binding.btnPreview.setOnClickListener(v -> preview(new ArrayList<>(selectImages), 0));
        binding.btnFolder.setOnClickListener(v -> showFolders(binding.rvFolder.getVisibility() != View.VISIBLE));
        binding.masking.setOnClickListener(v -> showFolders(false));
        // Runs before loading so the confirm and preview buttons start disabled while nothing is
        // selected.
        updateSelectCount();

        // The callback arrives on ImageModel's worker thread, so it moves to the UI thread and
        // skips setup if the activity is already finishing.
        ImageModel.loadImageForSDCard(this, selectMode, data -> runOnUiThread(() -> {
            if (!isFinishing()) {
                initFolders(data);
            }
        }));
    }

    private void initFolders(ArrayList<Folder> folders) {
        binding.rvFolder.setAdapter(new FolderAdapter(this, folders, folder -> {
            setFolder(folder);
            showFolders(false);
        }));
        // ImageModel always puts the all-items folder first, so index 0 exists even when no media
        // was found.
        setFolder(folders.get(0));
    }

    private void setFolder(Folder folder) {
        binding.tvFolderName.setText(folder.getName());
        binding.rvImage.scrollToPosition(0);
        imageAdapter.setImages(folder.getImages());
    }

    private void showFolders(boolean show) {
        binding.rvFolder.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.masking.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSelectClick(Image image) {
        // Checks run in this order: tapping a selected item always deselects it; an oversized file
        // is rejected even in single mode; single mode swaps the pick; otherwise the count cap
        // applies. For example, maxCount 3 with 3 already chosen shows the count toast and adds
        // nothing.
        if (selectImages.contains(image)) {
            selectImages.remove(image);
        } else if (new File(image.getPath()).length() > maxSize) {
            // Integer division shows whole megabytes, so 10485760 bytes displays as 10 and one
            // byte less displays as 9.
            ToastUtil.show(this, getString(R.string.imagesel_max_size, (int) (maxSize / 1024 / 1024)));
            return;
        } else if (isSingle) {
            selectImages.clear();
            selectImages.add(image);
        } else if (maxCount > 0 && selectImages.size() >= maxCount) {
            ToastUtil.show(this, getString(R.string.imagesel_max_count, maxCount));
            return;
        } else {
            selectImages.add(image);
        }
        // The whole grid is rebound because every cell reads selectImages, and in single mode a
        // pick also clears the mark in another cell.
        imageAdapter.notifyDataSetChanged();
        updateSelectCount();
    }

    @Override
    public void onImageClick(int position) {
        // Previews a copy of the current folder's list, opening at the tapped cell.
        preview(new ArrayList<>(imageAdapter.getImages()), position);
    }

    private void updateSelectCount() {
        int count = selectImages.size();
        binding.btnConfirm.setEnabled(count > 0);
        binding.tvConfirm.setEnabled(count > 0);
        binding.btnPreview.setEnabled(count > 0);
        binding.tvPreview.setEnabled(count > 0);
        String confirm = getString(R.string.imagesel_confirm);
        if (count > 0) {
            // For example, 2 picked with a cap of 9 shows (2/9), single mode shows (1/1), and with
            // no cap 2 picked shows (2).
            confirm += "(" + count + (isSingle ? "/1" : maxCount > 0 ? "/" + maxCount : "") + ")";
        }
        binding.tvConfirm.setText(confirm);
    }

    private void confirm() {
        Intent intent = new Intent();
        // The extra keeps the selection in click order.
        intent.putParcelableArrayListExtra(ImageSelectorUtils.SELECT_RESULT, selectImages);
        intent.putExtra(ImageSelectorUtils.ISARTWORK, binding.checkChoosePic.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 全屏 ViewPager 预览，点击页面关闭
     */
    private void preview(ArrayList<Image> images, int position) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        final ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
        // Tapping any page closes the preview.
        adapter.setOnItemClickListener((pos, image) -> dialog.dismiss());
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                // On each page change every video creator is paused and reset, and then only the
                // selected page's creator resumes; the map is keyed by position as a string, so
                // page 2 uses the key "2".
                for (ViewPagerSurfaceVideoViewCreator creator : adapter.getMap().values()) {
                    creator.onPause();
                    creator.onChange();
                }
                ViewPagerSurfaceVideoViewCreator creator = adapter.getMap().get("" + selected);
                if (creator != null) {
                    creator.onChangeResum();
                }
            }
        });
        dialog.setContentView(pager);
        // Dismissing the dialog destroys every video creator the adapter created.
        dialog.setOnDismissListener(d -> {
            for (ViewPagerSurfaceVideoViewCreator creator : adapter.getMap().values()) {
                creator.onDestroy();
            }
        });
        dialog.show();
    }
}
