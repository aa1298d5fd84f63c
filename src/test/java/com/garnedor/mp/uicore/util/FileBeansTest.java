/*
 * Exercises FileBeanConverter, which turns file paths or picked Image items into FileBean objects,
 * and the size text from ComputationFileSize.showFileSzie. Pictures are real PNGs drawn under
 * native graphics into a per-test temporary folder. The types helper maps each bean to its
 * FileType and keeps a null where a path yielded no bean. Picture width and height are filled in
 * later, so tests pump the main looper until they appear.
 */
package com.garnedor.mp.uicore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garnedor.mp.sdk.core.bean.FileBean;
import com.garnedor.mp.sdk.core.utils.imageselector.Image;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Files turned into FileBeans for sending, and their sizes shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileBeansTest {
    /**
     * A fresh folder for each test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a blank ARGB_8888 bitmap of the given size as a PNG and returns its path, so decoders
     * find real dimensions in it.
     */
    private String png(String name, int width, int height) throws Exception {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static List<FileBean.FileType> types(List<FileBean> beans) {
        List<FileBean.FileType> types = new ArrayList<>();
        for (FileBean bean : beans) {
            // Nulls are kept so the position of a path that produced no bean stays visible in the
            // list.
            types.add(bean == null ? null : bean.getFileType());
        }
        return types;
    }

    @Test
    public void filesBecomeBeansTypedByTheirName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a.png and b.PNG differ only in extension case, c.mp4 and d.pdf are empty files, and
        // gone.png is never created.
        List<String> paths = Arrays.asList(png("a.png", 4, 4), png("b.PNG", 4, 4), tmp.newFile("c.mp4").getPath(),
                tmp.newFile("d.pdf").getPath(), new File(tmp.getRoot(), "gone.png").getPath());
        List<FileBean> beans = new ArrayList<>();
        List<FileBean> toList = new ArrayList<>();

        // With the last argument true, PNGs come out as IMAGE and the mp4 as VIDEO; the next test
        // passes false, and there a PNG becomes IMAGEFILE.
        FileBeanConverter.convertPaths(context, "m1", paths, beans, toList, true);

        // The missing file leaves a null entry at its position in beans.
        assertEquals(Arrays.asList(FileBean.FileType.IMAGE, FileBean.FileType.IMAGE, FileBean.FileType.VIDEO,
                FileBean.FileType.FILE, null), types(beans));
        // toList receives the same bean instance, not a copy, at least for the first entry.
        assertSame(beans.get(0), toList.get(0));
        // File ids are 32 characters long and differ between two files.
        assertEquals(32, beans.get(0).getFileID().length());
        assertNotEquals(beans.get(0).getFileID(), beans.get(1).getFileID());
    }

    @Test
    public void picturesToSendAreMeasured() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<FileBean> beans = new ArrayList<>();
        FileBeanConverter.convertPaths(context, "m2", Arrays.asList(png("p.png", 30, 20),
                tmp.newFile("d.pdf").getPath()), beans, null, false);

        assertEquals(Arrays.asList(FileBean.FileType.IMAGEFILE, FileBean.FileType.FILE), types(beans));
        // Polls up to 500 times, 10 ms apart, running pending main-looper tasks each round, so the
        // measuring waits at most about 5 s.
        for (int i = 0; i < 500 && beans.get(0).getWidth() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The size comes from the decoded PNG: 30 by 20.
        assertEquals(30, beans.get(0).getWidth());
        assertEquals(20, beans.get(0).getHeight());
    }

    @Test
    public void aMeasuredPictureStaysUsableForTheImageLoader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String path = png("q.png", 30, 20);
        // Measures the file first, then loads the same path through Glide with result caching; the
        // bitmap Glide then delivers must not be recycled.
        FileBean bean = FileBeanConverter.convertPath2Bean(context, "m4", path, false);
        for (int i = 0; i < 500 && bean.getWidth() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Bitmap[] loaded = new Bitmap[1];
        Glide.with(context).load(path).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        loaded[0] = resource;
                    }
                });
        // One idle pass delivers the Glide result; had it not arrived, loaded[0] would still be
        // null and the check would throw.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loaded[0].isRecycled());
    }

    @Test
    public void pickedItemsAreTypedByMediaType() throws Exception {
        List<FileBean> beans = new ArrayList<>();
        // Each Image gets a path, null, a media type and then width and height. Type 3 gives
        // VIDEOFILE, and type 1 gives GIF or IMAGEFILE depending on the file name.
        FileBeanConverter.convertImgPaths("m3", Arrays.asList(new Image(tmp.newFile("v.mp4").getPath(), null, 3, 640, 480),
                new Image(tmp.newFile("g.gif").getPath(), null, 1, 10, 10), new Image(tmp.newFile("h.GIF").getPath(), null, 1, 10, 10),
                new Image(new File(tmp.getRoot(), "gone.jpg").getPath(), null, 1, 1, 1)), beans);

        // Lowercase g.gif is GIF but h.GIF is IMAGEFILE, so the gif match is case-sensitive; the
        // missing jpg yields null.
        assertEquals(Arrays.asList(FileBean.FileType.VIDEOFILE, FileBean.FileType.GIF, FileBean.FileType.IMAGEFILE, null),
                types(beans));
        // For picked items the size is taken from the Image fields, 640 by 480, since the video
        // file itself is empty.
        assertEquals(640, beans.get(0).getWidth());
        assertEquals(480, beans.get(0).getHeight());
    }

    @Test
    public void sizesInKbShowInKbOrMb() {
        // Input is in KB. Zero and negative values show 0.00KB, and values below 1024 keep two
        // decimals (100.125 shows as 100.13). From 1024 up the value is divided by 1024 with one
        // decimal, so 1536 shows as 1.5MB.
        assertEquals("0.00KB", ComputationFileSize.showFileSzie(0));
        assertEquals("0.00KB", ComputationFileSize.showFileSzie(-3));
        assertEquals("100.13KB", ComputationFileSize.showFileSzie(100.125f));
        assertEquals("1.0MB", ComputationFileSize.showFileSzie(1024));
        assertEquals("1.5MB", ComputationFileSize.showFileSzie(1536));
    }
}
