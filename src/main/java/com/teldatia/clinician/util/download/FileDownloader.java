package com.teldatia.clinician.util.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file on a background thread. The listener is called on that thread:
 * with the running byte count as the data arrives, then once with the finished file or once with
 * an error.
 */
public class FileDownloader {

    public interface DownloadListener {
        void onDownloadComplete(File download);

        void onDownloadError();

        void onDownloadProgress(int bytesDownloaded);
    }

    private static final int BUFFER_SIZE = 8192;

    private String mUrl;
    private File mFile;
    private DownloadListener mListener;

    public FileDownloader(Context context, String url, File file, DownloadListener listener) {
        mUrl = url;
        mFile = file;
        mListener = listener;
    }

    /**
     * Starts a GET of the URL. A failed download leaves no partial file behind.
     */
    public void downloadGet() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                } catch (IOException e) {
                    mFile.delete();
                    mListener.onDownloadError();
                    return;
                }
                mListener.onDownloadComplete(mFile);
            }
        }).start();
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + mUrl);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(mFile);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    mListener.onDownloadProgress(total);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
