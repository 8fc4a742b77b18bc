/*
 * Shows a shared document's details, with a button to open it and, for documents not shared by the
 * patient, a button to delete it. Opening launches SharedDocumentDownload with the document
 * serialized to JSON. That screen's result carries the local file uri, which openFile turns into a
 * content uri through FileProvider and hands to a viewer chosen by a MIME type guessed from the
 * filename. Deleting asks for confirmation, then sends a server request with the document id. On
 * success it starts a sync, removes the local row and returns the deleted identifier to the
 * calling activity.
 */
package com.teldatia.clinician.screens.viewlog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.SharedDocument;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.sharedocuments.ShareableDocumentData;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.sharedocuments.SharedDocumentDownload;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.io.File;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SharedDocumentView extends BaseModelViewActivity<SharedDocument> {
  /**
   * Tags the download activity's request so that onActivityResult reacts only to that result.
   */
  private static final int REQUEST_CODE_DOWNLOAD = 345;

  @Override
  public String getActivityTitle() {
    return baseModel.leftLabelText(this);
  }

  @Override
  public String getHeaderText() {
    return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Delete is offered only for documents the patient did not share; otherwise the button keeps
    // its layout visibility.
    if (!baseModel.sharedByPatient()) {
      binding.deleteButton.setVisibility(View.VISIBLE);
      binding.deleteButton.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          askAreYouSureDelete();
        }
      });
    }

    // The thumbs-up button is reused as the open button.
    binding.thumbsUpButton.setText(getString(R.string.open));
    binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        downloadFile();
      }
    });
  }

  private void askAreYouSureDelete() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Back or an outside tap closes the dialog without deleting, and the neutral button has no
    // listener, so it only closes the dialog.
    builder.setCancelable(true);
    builder.setTitle(R.string.are_you_sure);
    builder.setPositiveButton(R.string.delete_document, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        deleteShareableDocument();
      }
    });
    builder.setNeutralButton(getString(R.string.cancel), null);
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  private void deleteShareableDocument() {
    ObjectNode params = new ObjectMapper().createObjectNode();
    // The server identifies the document by its rrId, not by the local identifier.
    params.put("id", baseModel.rrId());

    new SAHTTPRequest<EmptyResponse>("delete_shared_document", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
      @Override
      public void requestFailed(FailureType failType, String errMsg, int errCode, HashMap<String, Object> userInfo) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        // Retry calls this method again, which builds a fresh request with the same id.
        genericNetworkFailureWithRetry(failType, new FailureRetryHandler() {
          @Override
          public void retry() {
            deleteShareableDocument();
          }
        });
      }

      @Override
      public void requestSuccess(EmptyResponse data, int statusCode) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        Toast.makeText(SharedDocumentView.this, getString(R.string.deleted), Toast.LENGTH_SHORT).show();
        // The local copy is deleted by identifier only after the server confirms, and a background
        // sync is started first.
        app.syncWithServerBackground();
        BaseModel.deleteWithIdentifier(baseModelIdentifier, app.db());

        Intent intent = new Intent();
        // The calling activity can read this extra to drop the deleted item from its list.
        intent.putExtra("deletedBaseModelIdentifier", baseModelIdentifier);
        setResult(RESULT_OK, intent);
        finish();
      }
    }, 0, EmptyResponse.class, app);
  }

  @Override
  public void addModelSections() {
    RichTextEntry entry = new RichTextEntry(getBaseModel().formattedDetail(this));
    addEntry(entry);
  }

  private void downloadFile() {
    // Serialized to JSON so it can travel as a string extra to the download screen.
    ShareableDocumentData data = getBaseModel().toShareableDocumentData();

    SAMapper mapper = new SAMapper();
    String dataJSON = mapper.toJSON(data);

    Intent intent = new Intent(this, SharedDocumentDownload.class);
    intent.putExtra("shareable_document_data_json", dataJSON);
    startActivityForResult(intent, REQUEST_CODE_DOWNLOAD);
    transitionPushVertical();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or unrelated results are ignored, as are results with no data, and a result
    // without the uri extra opens nothing.
    if (requestCode == REQUEST_CODE_DOWNLOAD && resultCode == Activity.RESULT_OK && data != null) {
      if (data.hasExtra("downloaded_file_uri")) {
        Uri uri = Uri.parse(data.getStringExtra("downloaded_file_uri"));
        // Only the uri's path is used, wrapped in a File for FileProvider, while the MIME guess
        // uses the stored upload file name rather than the downloaded file's name.
        openFile(new File(uri.getPath()), baseModel.uploadFileName());
      }
    }
  }

  public void openFile(File url, String filename) {
    // The authority is the package name plus ".provider" and must match a declared provider.
    // FileProvider throws IllegalArgumentException if the file lies outside its configured paths.
    Uri uri = FileProvider.getUriForFile(SharedDocumentView.this, getApplicationContext().getPackageName() + ".provider", url);
    Intent intent = new Intent(Intent.ACTION_VIEW);

    // Checks run in order and match substrings, so the first hit wins. For example,
    // "notes.pdf.zip" contains ".pdf" and opens as a PDF.
    if (filename.contains(".doc") || filename.contains(".docx")) {
      // Word document
      intent.setDataAndType(uri, "application/msword");
    } else if(filename.contains(".pdf")) {
      // PDF file
      intent.setDataAndType(uri, "application/pdf");
    } else if(filename.contains(".ppt") || filename.contains(".pptx")) {
      // Powerpoint file
      intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
    } else if(filename.contains(".xls") || filename.contains(".xlsx")) {
      // Excel file
      intent.setDataAndType(uri, "application/vnd.ms-excel");
    } else if(filename.contains(".zip") || filename.contains(".rar")) {
      // Archive file
      intent.setDataAndType(uri, filename.contains(".zip") ? "application/zip" : "application/x-rar-compressed");
    } else if(filename.contains(".rtf")) {
      // RTF file
      intent.setDataAndType(uri, "application/rtf");
    } else if(filename.contains(".wav") || filename.contains(".mp3")) {
      // Audio file
      intent.setDataAndType(uri, "audio/x-wav");
    } else if(filename.contains(".gif")) {
      // GIF file
      intent.setDataAndType(uri, "image/gif");
    } else if(filename.contains(".jpg") || filename.contains(".jpeg") || filename.contains(".png")) {
      // JPG or PNG file
      intent.setDataAndType(uri, "image/jpeg");
    } else if(filename.contains(".txt")) {
      // Text file
      intent.setDataAndType(uri, "text/plain");
    } else if(filename.contains(".3gp") || filename.contains(".mpg") || filename.contains(".mpeg") || filename.contains(".mpe") || filename.contains(".mp4") || filename.contains(".avi")) {
      // Video files
      intent.setDataAndType(uri, "video/*");
    } else {
      // For unknown extensions the system may offer any app.
      intent.setDataAndType(uri, "*/*");
    }
    // The read permission lets the chosen viewer open the content uri; no write access is granted.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // If no app handles the type, a short message is shown instead of an uncaught exception.
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(SharedDocumentView.this, "No app can open this file.", Toast.LENGTH_SHORT).show();
    }
  }

}
