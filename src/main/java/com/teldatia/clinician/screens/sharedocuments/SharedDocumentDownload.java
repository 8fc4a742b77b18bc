package com.teldatia.clinician.screens.sharedocuments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.helpers.FileSizeHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentData;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.download.FileDownloader;

import java.io.File;

/**
 * Downloads a shared document into the app's cache, showing its name, size and description and
 * the progress, and returns the file to the screen that opened it. A document already downloaded
 * whole is returned at once.
 *
 * Started for a result with "shareable_document_data_json", the ShareableDocumentData as JSON.
 * The result is RESULT_OK with "downloaded_file_uri", the file's uri as a string, or
 * RESULT_CANCELED when the clinician gives up.
 */
public class SharedDocumentDownload extends RRNoDrawActivity {

    @InjectExtra("shareable_document_data_json")
    public String shareableDocumentDataJSON;

    private ShareableDocumentData mDocument;
    private File mFile;

    private ProgressBar mProgressBar;
    private TextView mStatusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_document_download);

        mDocument = new SAMapper<ShareableDocumentData>().fromJSON(shareableDocumentDataJSON, ShareableDocumentData.class);
        if (mDocument == null || mDocument.url == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        setupClinicianNoDrawerActivity(getString(R.string.open));

        ((TextView) findViewById(R.id.download_file_name)).setText(mDocument.uploadFileName);
        TextView sizeText = findViewById(R.id.download_file_size);
        if (mDocument.fileSizeBytes != null) {
            sizeText.setText(FileSizeHelper.fileSizeString(mDocument.fileSizeBytes.intValue()));
        } else {
            sizeText.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.download_description)).setText(mDocument.description);
        mProgressBar = findViewById(R.id.download_progress);
        mStatusText = findViewById(R.id.download_status);

        findViewById(R.id.download_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mFile = documentFile(mDocument);
        // A copy of the full size was downloaded before; a partial or resized one is fetched again.
        if (mFile.exists() && mDocument.fileSizeBytes != null && mFile.length() == mDocument.fileSizeBytes) {
            returnFile();
        } else {
            download();
        }
    }

    /**
     * Each document has its own file, named by its id and file name, in the cache directory that
     * the app's file provider shares with viewer apps.
     */
    private File documentFile(ShareableDocumentData document) {
        File dir = new File(getCacheDir(), "shared_documents");
        dir.mkdirs();
        String name = document.uploadFileName == null ? "document" : new File(document.uploadFileName).getName();
        return new File(dir, document.id + "_" + name);
    }

    private void download() {
        mProgressBar.setProgress(0);
        mStatusText.setText(R.string.downloading);
        // The downloader calls back on its own thread; the screen is updated on the main thread,
        // and not at all once it has been left.
        new FileDownloader(app, mDocument.url, mFile, new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadComplete(File download) {
                runOnUiThread(() -> {
                    if (!isFinishing()) {
                        returnFile();
                    }
                });
            }

            @Override
            public void onDownloadError() {
                runOnUiThread(() -> {
                    if (!isFinishing()) {
                        askRetry();
                    }
                });
            }

            @Override
            public void onDownloadProgress(int bytesDownloaded) {
                if (mDocument.fileSizeBytes == null || mDocument.fileSizeBytes <= 0) {
                    return;
                }
                int percent = (int) (100L * bytesDownloaded / mDocument.fileSizeBytes);
                runOnUiThread(() -> mProgressBar.setProgress(percent));
            }
        }).downloadGet();
    }

    private void askRetry() {
        mStatusText.setText(R.string.failed_to_download);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.failed_to_download)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                })
                .create();
        safeShowDialog(dialog);
    }

    private void returnFile() {
        Intent data = new Intent();
        data.putExtra("downloaded_file_uri", Uri.fromFile(mFile).toString());
        setResult(RESULT_OK, data);
        finish();
        transitionPopVertical();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
        transitionPopVertical();
    }
}
