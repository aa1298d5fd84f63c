/*
 * Edits one image file. onCreate decodes the source into mainBitmap and wires up the buttons. The
 * rotate page turns only the ImageView in 90-degree steps, and applying bakes that angle into a
 * new bitmap. save applies any pending rotation, writes mainBitmap to the output path as PNG or
 * JPEG chosen by extension, and returns that path. mode decides whether back returns to the main
 * page or cancels the edit.
 */
package org.calbetor.imageselector.imageedit.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.mp.sdk.core.utils.ToastUtil;
import com.garnedor.plugin_imageselector.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片编辑：主页（ModuleConfig.INDEX_MAIN）进入旋转页（INDEX_ROTATE）；
 * 保存时把编辑后的图片写到目标路径，返回 RESULT_OK 和 extra "result"（保存的路径），返回键 RESULT_CANCELED
 */
public class EditImageActivity extends AppCompatActivity {

    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    public static final String RESULT = "result";

    /**
     * 当前页，ModuleConfig 的序号
     */
    public int mode = ModuleConfig.INDEX_MAIN;
    private String saveFilePath;
    /**
     * The current edited image, replaced with a new bitmap each time a rotation is applied rather
     * than changed in place.
     */
    private Bitmap mainBitmap;
    /**
     * 旋转页中尚未应用的角度
     */
    private int rotateAngle;
    private ImageView mainImage;
    private View mainPanel;
    private View rotatePanel;

    /**
     * @param editImagePath 要编辑的图片
     * @param outputPath    编辑后保存的路径
     */
    public static void start(Activity context, String editImagePath, String outputPath, int requestCode) {
        // The caller receives the outcome in onActivityResult under requestCode.
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra(FILE_PATH, editImagePath);
        intent.putExtra(EXTRA_OUTPUT, outputPath);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landevio_imageselector_activity_image_edit);
        mainImage = findViewById(R.id.edit_image);
        mainPanel = findViewById(R.id.edit_main_panel);
        rotatePanel = findViewById(R.id.edit_rotate_panel);
        saveFilePath = getIntent().getStringExtra(EXTRA_OUTPUT);
        // decodeFile returns null when the file can't be decoded, and applyRotate tests mainBitmap
        // for that case.
        mainBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(FILE_PATH));
        mainImage.setImageBitmap(mainBitmap);

        findViewById(R.id.edit_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.edit_save).setOnClickListener(v -> save());
        findViewById(R.id.edit_rotate_entry).setOnClickListener(v -> setMode(ModuleConfig.INDEX_ROTATE));
        findViewById(R.id.edit_rotate).setOnClickListener(v -> {
            // Each tap adds 90 degrees modulo 360, cycling through 0, 90, 180 and 270 and back to
            // 0; only the view turns until the angle is applied.
            rotateAngle = (rotateAngle + 90) % 360;
            mainImage.setRotation(rotateAngle);
        });
        findViewById(R.id.edit_rotate_apply).setOnClickListener(v -> applyRotate());
    }

    private void setMode(int mode) {
        this.mode = mode;
        // Every page switch drops the unapplied angle and clears the view's rotation, so leaving
        // the rotate page with back discards it.
        rotateAngle = 0;
        mainImage.setRotation(0);
        mainPanel.setVisibility(mode == ModuleConfig.INDEX_MAIN ? View.VISIBLE : View.GONE);
        rotatePanel.setVisibility(mode == ModuleConfig.INDEX_ROTATE ? View.VISIBLE : View.GONE);
    }

    private void applyRotate() {
        // Zero means no net turn, for example after four taps, so no new bitmap is made.
        if (rotateAngle != 0 && mainBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateAngle);
            // The rotation matrix swaps width and height at 90 or 270 degrees, and filter true
            // smooths the resampling.
            mainBitmap = Bitmap.createBitmap(mainBitmap, 0, 0, mainBitmap.getWidth(), mainBitmap.getHeight(), matrix, true);
            mainImage.setImageBitmap(mainBitmap);
        }
        // Back on the main page the view's rotation is cleared, since the turn now lives in the
        // bitmap.
        setMode(ModuleConfig.INDEX_MAIN);
    }

    private void save() {
        // Saving from the rotate page keeps the rotation on screen instead of dropping it.
        if (mode == ModuleConfig.INDEX_ROTATE) {
            applyRotate();
        }
        // The extension is matched ignoring case, so photo.PNG saves as PNG, while any other name,
        // such as one ending in .webp, saves as JPEG.
        Bitmap.CompressFormat format = saveFilePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(saveFilePath)) {
            // Quality 100; PNG ignores this value because it is lossless.
            mainBitmap.compress(format, 100, out);
        } catch (IOException | RuntimeException e) {
            ToastUtil.show(this, getString(R.string.imagesel_save_failed));
            return;
        }
        // The result extra carries the output path given at start.
        setResult(RESULT_OK, new Intent().putExtra(RESULT, saveFilePath));
        finish();
    }

    @Override
    public void onBackPressed() {
        // 旋转页返回主页，主页返回则取消编辑
        if (mode != ModuleConfig.INDEX_MAIN) {
            setMode(ModuleConfig.INDEX_MAIN);
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
