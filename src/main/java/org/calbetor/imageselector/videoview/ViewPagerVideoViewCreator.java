/*
 * Builds one video page for a pager. It inflates a layout into the given container, registers
 * itself as the VideoView's listener and asks a subclass for the video URL, cache locations, file
 * names, thumbnail and autoplay choice. Playback starts from autoPlay or from the status button.
 * Both paths first look for a cached copy, then a second cache path, and only then download with
 * DownloadTask, which writes a .part file, renames it to the cached name when complete and then
 * plays it. The lifecycle methods share interceptFlag and isFinishDownload with the background
 * download, to stop it and to decide whether to delete files.
 */
package org.calbetor.imageselector.videoview;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.utils.FileUtil;
import com.garnedor.mp.sdk.core.utils.ToastUtil;
import com.garnedor.mp.sdk.core.utils.system.NetworkUtil;
import com.garnedor.mp.uicore.customview.LoadingCircleView;
import com.garnedor.mp.uicore.customview.dialog.TitleButtonDialog;
import com.garnedor.plugin_imageselector.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;


/**
 * The MediaPlayer and click listener interfaces are implemented here so the constructor can hand
 * this same object to the VideoView for every callback.
 */
public abstract class ViewPagerVideoViewCreator implements
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener,
    View.OnClickListener {
    private static final String TAG = "zzzzz";
    /**
     * Set to null by onDestroy, so methods that later touch it directly (play, onPrepared, onInfo)
     * assume onDestroy has not run yet.
     */
    public VideoView videoView;

    private LoadingCircleView progressBar;
    private Button statusButton;
    private ImageView surface_video_screenshot;
    /**
     * Null until autoStart or prepareStart runs; partFile() builds its path from this, so a
     * download can only start after one of them has set it.
     */
    private File videoFile = null;
    private String videoPath;
    /**
     * Written on the download thread and read on the UI thread, which is why it is volatile; true
     * means a complete cached file exists for this page.
     */
    private volatile boolean isFinishDownload = false;
    /**
     * Set to true from the UI thread (onChange, onDestroy) to make the download loop stop after
     * its current chunk and discard the part file.
     */
    private volatile boolean interceptFlag = false;
    public final View view;
    /**
     * Set only when onPause actually paused a playing video, so onResume shows the play button
     * again only in that case.
     */
    private boolean mNeedResume;
    /**
     * Created once and reused; each prepareStart call on a non-WiFi network replaces its title,
     * text and button listener.
     */
    private TitleButtonDialog alertDialog;

    /**
     * A null or empty result skips this second cache location.
     */
    protected abstract String getSecondVideoCachePath();

    protected abstract String getVideoPath();

    protected abstract String getFileId();

    protected abstract String getFileName();

    /**
     * 是否自动播放
     * */
    protected abstract boolean setAutoPlay();

    protected abstract Activity getActivity();

    protected abstract void setThumbImage(ImageView surface_video_screenshot);

    protected abstract int getSurfaceHeight();

    protected abstract int getSurfaceWidth();

    /**
     * The inflater uses the application context. The layout is inflated with attachToRoot false
     * and then added to the container explicitly.
     */
    public ViewPagerVideoViewCreator(Activity context,ViewGroup containerView) {
        view = LayoutInflater.from(context.getApplicationContext()).inflate(
            R.layout.landevio_imageselector_video_viewpager_layout,containerView,false);
        containerView.addView(view);

        videoView = view.findViewById(R.id.video_view);
        progressBar = view.findViewById(R.id.surface_video_progress);
        statusButton = view.findViewById(R.id.surface_video_button);
        surface_video_screenshot = view.findViewById(R.id.surface_video_screenshot);
        //设置视频缩略图预览
        setThumbImage(surface_video_screenshot);

        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnClickListener(this);

        // Kept in a field so isWebUrl in onChange and onDestroy can decide whether a cached file
        // should be deleted.
        videoPath = getVideoPath();

        if(statusButton != null){
            statusButton.setVisibility(View.VISIBLE);
            surface_video_screenshot.setVisibility(View.VISIBLE);
            statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field when the click happens, so it uses whatever value autoStart
                    // may have stored in it since construction.
                    prepareStart(videoPath);
                }
            });
        }

    }



    //自动播放代码 下载视频并播放
    private void autoStart() {
        // Path example: if getFileId() returns "42" and getFileName() returns "a.mp4", the cached
        // file is <DCIM folder>/file/42/a.mp4. Any exception, including a failure to create the
        // folder, is only logged.
        try {
            String videoFilePath;//视频文件保存地址
            String folderPath = FileUtil.getSDCardDCIM(getActivity(),
                    SDKInit.getUser()) + File.separator + "file";
            folderPath = folderPath + File.separator + getFileId();
            File rootPath = new File(folderPath);

            // 创建出相应文件夹
            if (rootPath.exists()) {
                // 存在则不创建
            } else if (rootPath.mkdirs()) {
                // 不存在则创建
            } else {
                // Caught by this method's own catch below, so a folder that cannot be created only
                // produces a log line and nothing plays.
                throw new NullPointerException("创建 rootPath 失败，注意 6.0+ 的动态申请权限");
            }

            videoFilePath = folderPath + File.separator + getFileName();
            videoFile = new File(videoFilePath);
            videoPath = getVideoPath();

            // 如果文件存在
            if (videoFile.exists()) {
                // Marking the file finished keeps onChange and onDestroy from deleting a copy that
                // already exists.
                isFinishDownload = true;
                // 直接播放
                play(videoFile.getAbsolutePath());

            } else {
                String secondCachePath = getSecondVideoCachePath();

                if (!TextUtils.isEmpty(secondCachePath)) {
                    File file = new File(secondCachePath);
                    if (file.exists()) {
                        isFinishDownload = true;
                        play(secondCachePath);
                        return;
                    }
                }

                // Off WiFi the automatic path does nothing: no download, no dialog, and the status
                // button stays visible for a manual start.
                if (NetworkUtil.hasWifiConnection(getActivity())) {
                    if (statusButton != null) {
                        statusButton.setVisibility(View.GONE);
                    }
                    // At this point videoFile has just been found missing, so the empty .part file
                    // is created before the task opens it for writing.
                    if (!videoFile.exists()) {
                        // The empty part file exists from here on. Only a complete download
                        // takes the video's name.
                        partFile().createNewFile();
                    }
                    new DownloadTask().execute(videoPath);
                }
            }

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }



    //代码 下载视频并播放
    private void prepareStart(String videoPath) {
        // Follows the same lookup order as autoStart. It also shows a toast when there is no
        // network, and on a non-WiFi network it asks for confirmation before downloading.
        try {
            String videoFilePath;//视频文件保存地址
            String folderPath = FileUtil.getSDCardDCIM(getActivity(),
                    SDKInit.getUser()) + File.separator + "file";
            folderPath = folderPath + File.separator + getFileId();
            File rootPath = new File(folderPath);

            // 创建出相应文件夹
            if (rootPath.exists()) {
                // 存在则不创建
            } else if (rootPath.mkdirs()) {
                // 不存在则创建
            } else {
                throw new NullPointerException("创建 rootPath 失败，注意 6.0+ 的动态申请权限");
            }

            videoFilePath = folderPath + File.separator + getFileName();
            videoFile = new File(videoFilePath);
            // Final so the dialog's anonymous listener can use the URL read at the moment the
            // button was pressed.
            final String finalVideoPath = getVideoPath();

            // 如果文件存在
            if (videoFile.exists()) {
                isFinishDownload = true;
                // 直接播放
                play(videoFile.getAbsolutePath());

            } else {
                String secondCachePath = getSecondVideoCachePath();

                if (!TextUtils.isEmpty(secondCachePath)) {
                    File file = new File(secondCachePath);
                    if (file.exists()) {
                        isFinishDownload = true;
                        play(secondCachePath);
                        return;
                    }
                }

                // Checked only after both cache locations miss, so cached videos still play with
                // no connection.
                if (!NetworkUtil.isNetAvailable(getActivity())) {
                    ToastUtil.show(getActivity(), getActivity().getString(R.string.landevio_imageselector_network_no_connect));
                    return;
                }

                if (NetworkUtil.hasWifiConnection(getActivity())) {
                    if (statusButton != null) {
                        statusButton.setVisibility(View.GONE);
                    }
                    if (!videoFile.exists()) {
                        partFile().createNewFile();
                    }
                    new DownloadTask().execute(finalVideoPath);
                } else {
                    // The left button only closes the dialog. The right button repeats the WiFi
                    // branch's steps, hiding the button, creating the part file and starting the
                    // download, then closes the dialog.
                    if (alertDialog == null) {
                        alertDialog = new TitleButtonDialog(getActivity(), false);
                    }
                    alertDialog.setTitle("系统提示");
                    alertDialog.setText("当前不处于WIFI网络环境是否继续下载？");
                    alertDialog.setButtonListener(new TitleButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(TitleButtonDialog dialog) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClick(TitleButtonDialog dialog) {
                            try {
                                if (statusButton != null) {
                                    statusButton.setVisibility(View.GONE);
                                }
                                if (!videoFile.exists()) {
                                    partFile().createNewFile();
                                }
                                new DownloadTask().execute(finalVideoPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * The file a download is written to. It is renamed to videoFile once complete.
     */
    private File partFile() {
        // For a cached file named .../42/a.mp4 the download goes to .../42/a.mp4.part, so a
        // half-written file never takes the name that the existence checks look for.
        return new File(videoFile.getPath() + ".part");
    }

    //是否是网络视频
    private boolean isWebUrl(String videoPath) {
        // Uses contains rather than a prefix test, so any path with one of these schemes anywhere
        // in it counts as a web URL.
        if (videoPath.contains("https://") || videoPath.contains("http://")
                || videoPath.contains("ftp://")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 释放资源
     */
    public void onDestroy() {
        // Stops playback and drops the views first. The task's UI callbacks check statusButton or
        // progressBar for null and skip their view updates after this.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        progressBar = null;
        statusButton = null;
        // Makes a running download stop at its next chunk and delete its part file.
        interceptFlag = true;
        if (!isFinishDownload) {
            if (isWebUrl(videoPath) && videoFile != null) {
                // 删除已经缓存的文件
                Log.d(TAG, "onDestroy 还没下载完，清空缓存文件");
                videoFile.delete();
            }
        }
        isFinishDownload = false;
    }

    /**
     * 恢复
     */
    public void onResume() {
        // Only re-shows the play button; playback does not restart until the user taps it, and
        // interceptFlag is cleared so a new download can run.
        if (videoView != null) {
            if (mNeedResume) {
                if (statusButton != null) {
                    mNeedResume = false;
                    interceptFlag = false;
                    statusButton.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * 暂停播放视频
     */
    public void onPause() {
        // Does nothing when the video is not playing, so mNeedResume stays false and onResume
        // leaves the page unchanged.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                mNeedResume = true;
                videoView.pause();
            }

        }
    }


    /**
     * 播放控制
     */
    private void play(String url) {
        // Ignored while a video is already playing. Otherwise setVideoPath starts preparing, and
        // onPrepared starts playback once the player is ready.
        if (!videoView.isPlaying()) {
            progressBar.setVisibility(View.GONE);
            if (statusButton != null) {
                statusButton.setVisibility(View.GONE);
            }
            videoView.setVideoPath(url);
        }
    }


    /**
     * 页面选中和非选中事件
     */
    public void onChange() {
        // Called when the page stops being the selected one. It stops any download, deletes the
        // cached file if the download is unfinished and the path is a web URL, and hides the
        // loading views.
        interceptFlag = true;
        if (!isFinishDownload) {
            if (isWebUrl(videoPath) && videoFile != null) {
                // 删除已经缓存的文件
                Log.d(TAG, " onChange 还没下载完，清空缓存文件");
                videoFile.delete();
            }
        }
        if (progressBar != null) {
            surface_video_screenshot.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 页面选中和非选中事件 恢复初始状态
     */
    public void onChangeResum() {
        // Clears the stop flag so a later prepareStart can download again, and shows the play
        // button and thumbnail once more.
        interceptFlag = false;
        if (statusButton != null) {
            statusButton.setVisibility(View.VISIBLE);
            surface_video_screenshot.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Does nothing unless the subclass's setAutoPlay returns true; the automatic path never shows
     * the non-WiFi dialog.
     */
    public void autoPlay(){
        if (setAutoPlay()) {
            //调用自动播放画面
            autoStart();
        }
    }

    /**
     * Restores the start state when the video ends, so the button can play it again from the
     * cached file.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (statusButton != null) {
            statusButton.setVisibility(View.VISIBLE);
            surface_video_screenshot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning false leaves error handling to VideoView's default behaviour.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d(TAG, "播放失败 onError " + what);
        return false;
    }


    /**
     * Returning false in every case leaves the player's own handling of these events unchanged.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                //音视频交错不正确
                Log.d(TAG, "音频和视频数据不正确 ");
                ToastUtil.show(getActivity(), "视频数据不正确 ");
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // 播放器开始渲染
                surface_video_screenshot.setVisibility(View.GONE);
                break;
            // Playback is paused while buffering and restarted at BUFFERING_END, but only while
            // the activity is not finishing.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // MediaPlayer暂时不播放，以缓冲更多的数据
                if (!getActivity().isFinishing()) {
                    videoView.pause();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // 填充缓冲区后，MediaPlayer恢复播放/暂停
                if (!getActivity().isFinishing()) {
                    videoView.start();
                }
                break;
        }
        return false;
    }

    /**
     * Called by VideoView after setVideoPath in play has finished preparing the source.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.d(TAG, "播放开始 onPrepared ");
        videoView.start();
    }







    /**
     * Runs the download off the UI thread. Progress and the start of playback come back through
     * onProgressUpdate, and UI changes made from doInBackground go through runOnUiThread.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (statusButton != null) {
                statusButton.setVisibility(View.GONE);
            }
            // Runs on the UI thread before the download starts, so the progress ring is reset to 0
            // before any update arrives.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgerss(0, true);
        }

        @Override
        protected String doInBackground(String[] params) {
            File partFile = partFile();
            try {
                String videoInpath = params[0];
                URL url = new URL(videoInpath);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.connect();
                // getContentLength returns -1 when the server sends no length, and the
                // completeness check below is then skipped.
                int length = httpURLConnection.getContentLength();
                InputStream inputStream = httpURLConnection.getInputStream();
                FileOutputStream fos = new FileOutputStream(partFile);
                byte[] bytes = new byte[1024];
                int readLength;
                int count = 0;
                int progress;
                do {
                    readLength = inputStream.read(bytes);
                    // 读取结束
                    if (readLength <= 0) {
                        break;
                    }
                    count += readLength;
                    // Example: after 512 bytes of a 2048-byte body, (512 / 2048) * 100 = 25. At
                    // 2048 of 2048 it reaches 100, but the next line sends 99.
                    progress = (int) (((float) count / length) * 100);
                    Log.d(TAG, "更新进度 " + progress);
                    // 100 is published only once the file is complete and closed.
                    publishProgress(Math.min(progress, 99));
                    fos.write(bytes, 0, readLength);
                } while (!interceptFlag);
                fos.close();
                inputStream.close();
                // A connection that ends before the content length is a broken download.
                if (!interceptFlag && length > 0 && count < length) {
                    throw new IOException("下载不完整 " + count + "/" + length);
                }
                // A completed download takes the video's name and sets isFinishDownload. After
                // that, onChange and onDestroy no longer delete the file, and later calls play it
                // directly.
                if (!interceptFlag && partFile.renameTo(videoFile)) {
                    isFinishDownload = true;
                    publishProgress(100);
                } else {
                    // Reached when the download was stopped or the rename failed; isFinishDownload
                    // stays false and no file takes the video's name.
                    if (partFile.exists()) {
                        Log.d(TAG, "下载时删除文件 ");
                        partFile.delete();
                    }
                }

            } catch (final MalformedURLException e) {
                // MalformedURLException is a subtype of IOException, so this earlier clause
                // handles it and the part-file deletion in the next clause does not run for it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (statusButton != null) {
                            statusButton.setVisibility(View.VISIBLE);
                            surface_video_screenshot.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
                Log.d(TAG, e.toString());
            } catch (final IOException e) {
                // A broken download leaves no file behind, so a later call downloads it again.
                partFile.delete();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (statusButton != null) {
                            statusButton.setVisibility(View.VISIBLE);
                            surface_video_screenshot.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });

                Log.d(TAG, e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer[] values) {
            // Progress can still arrive after onDestroy has set the views to null; in that case it
            // is dropped.
            if (progressBar == null) {
                return;
            }
            int value = values[0];
            progressBar.setProgerss(value, true);
            // 100 is published only once the download is complete and closed, so playback starts
            // only from a whole file.
            if (value >= 100) {
                Log.d(TAG, "开始播放 ");
                // videoFile already holds the renamed, complete download here, because 100 is
                // published only after the rename succeeds.
                play(videoFile.getAbsolutePath());
            }
        }

        /**
         * Adds nothing beyond the base class; playback is started from onProgressUpdate, not here.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

    }

}
