/*
 * Downloads a URL with OkHttp into a folder under external storage, names the file after the last
 * path segment of the URL, and reports progress, success or failure through DownloadCallback. The
 * request is enqueued, so every callback runs on an OkHttp worker thread rather than the main
 * thread, and UI work inside a callback must be posted back.
 */
package com.welbebex.pharmacist.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * file downloader
 */
public class FileDownloader {

    private static FileDownloader instance;

    /**
     * The single instance shares one OkHttpClient across all downloads.
     */
    private final OkHttpClient client;

    private FileDownloader() {
        client = new OkHttpClient();
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(final String url, final String dir, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A refused download (a bad address, a server error) is a failure, not the file.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onError();
                    return;
                }
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                byte[] buf = new byte[2048];
                int len;
                // dir is relative to the external storage root; for example, app/download gives a
                // folder app/download under that root.
                final String downloadDir = createDownloadDir(dir);
                try {
                    inputStream = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(downloadDir, fileNameFromUrl(url));
                    fileOutputStream = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = inputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        sum += len;
                        // The division is done in float: with total 10000 and sum 2048,
                        // 2048/10000*100 is 20.48, truncated to 20. When the length is unknown,
                        // total is -1 and the value means nothing, which is why the next line
                        // checks total.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中 (no progress when the server sends no length)
                        if (total > 0) callback.onProgress(progress);
                    }
                    fileOutputStream.flush();
                    // 下载完成
                    callback.onSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    // A read or write failure reports onError, and any partly written file is left
                    // on disk.
                    callback.onError();

                } finally {
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fileOutputStream != null) fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    private String createDownloadDir(String dir) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), dir);
        // mkdirs returns false both when the folder already exists and when creation fails.
        // createNewFile on an existing path returns false and leaves the path as it is.
        if (!file.mkdirs()) file.createNewFile();
        return file.getAbsolutePath();
    }

    private String fileNameFromUrl(String url) {
        // For example, a URL ending in /files/app.apk gives app.apk, and a URL with no slash is
        // used whole.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface DownloadCallback {

        void onSuccess(String filePath);

        void onProgress(int progress);

        void onError();
    }
}
