/*
 * Loads and changes a patient's audio-lesson data over HTTP, and downloads lesson media into the
 * app cache. Results are delivered through LiveData: a shared lessons model with its failure flag,
 * a new LiveData for each completion request, and a new FileDownloadStatus LiveData for each
 * download. After a successful completion request, the outstanding requests inside the cached
 * model are replaced and the model is emitted again, so observers rebuild their rows. A download
 * is skipped when a cached file with the expected length already exists.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonAudioClipOption;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonCompletionRequestsWrapper;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonVideoClipOption;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonsModel;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.download.FileDownloader;
import com.teldatia.clinician.viewmodel.BasePatientViewModel;

import java.io.File;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class AudioLessonsViewModel extends BasePatientViewModel {
    private static final String TAG = "AudioLessonsViewModel";

    // Livedata
    public MutableLiveData<AudioLessonsModel> audioLessonsModelLiveData = new MutableLiveData<>();
    /**
     * Set to true when the lessons model fails to load; nothing in this class sets it back to
     * false.
     */
    public MutableLiveData<Boolean> getLessonsModelFailure = new MutableLiveData<>();
    /**
     * Replaced on every assignLessonToBeCompletedToday call by that call's own LiveData.
     */
    public MutableLiveData<AssignLessonResult> assignLessonResult = new MutableLiveData<>();

    /**
     * Carries the lessonId with the outcome so that a caller can retry the same lesson from the
     * result alone.
     */
    public static class AssignLessonResult {
        public String lessonId;
        public boolean isSuccess;

        private AssignLessonResult(String lessonId, boolean isSuccess) {
            this.lessonId = lessonId;
            this.isSuccess = isSuccess;
        }
    }

    /**
     * One status object is changed in place and emitted again on every update. progressPercentage
     * is a fraction: 0f at the start and 1f when complete.
     */
    public static class FileDownloadStatus {
        public File file;
        public Float progressPercentage = 0f;
        public boolean isComplete = false;
        public boolean isError = false;
    }

    /**
     * Expects mediaLiveData to already hold a status, which both callers create up front. A cached
     * file with exactly fileSize bytes is reported complete at once with setValue. Any other case
     * starts a download whose callbacks update the same status object with postValue.
     */
    private void downloadLessonMedia(MutableLiveData<FileDownloadStatus> mediaLiveData, String url, float fileSize) {
        File file = getFile(url);
        FileDownloadStatus status = mediaLiveData.getValue();
        status.file = file;

        if(file.exists() && file.length() == fileSize) {
            status.progressPercentage = 1f;
            status.isComplete = true;
            mediaLiveData.setValue(status);
        }
        else {
            FileDownloader downloader = new FileDownloader(getApp(), url, file, new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadComplete(File download) {
                    FileDownloadStatus s = mediaLiveData.getValue();
                    s.isComplete = true;
                    s.progressPercentage = 1f;
                    mediaLiveData.postValue(s);
                }

                @Override
                public void onDownloadError() {
                    FileDownloadStatus s = mediaLiveData.getValue();
                    s.isError = true;
                    mediaLiveData.postValue(s);
                }

                @Override
                public void onDownloadProgress(int bytesDownloaded) {
                    FileDownloadStatus s = mediaLiveData.getValue();
                    // Float division because fileSize is a float. For example, 2,500,000 bytes of
                    // a 10,000,000-byte file gives 0.25.
                    s.progressPercentage = bytesDownloaded / fileSize;
                    mediaLiveData.postValue(s);
                }
            });
            downloader.downloadGet();
        }
    }

    /**
     * Returns the first option whose characterId matches, or null if none does.
     */
    private AudioLessonAudioClipOption getAudioClipOption(AudioLesson lesson, String characterId) {
        for(AudioLessonAudioClipOption opt: lesson.audioClipOptions) {
            if(opt.characterId.equals(characterId)) {
                return opt;
            }
        }
        return null;
    }

    /**
     * The file is named only by the URL's last path segment, so two URLs that end in the same
     * segment share one cache file.
     */
    private File getFile(String url) {
        Uri uri = Uri.parse(url);
        String filename = uri.getLastPathSegment();
        return new File(getApp().getCacheDir(), filename);
    }

    private AudioLessonVideoClipOption getVideoClipOption(AudioLesson lesson, String characterId) {
        for(AudioLessonVideoClipOption opt: lesson.videoClipOptions) {
            if(opt.characterId.equals(characterId)) {
                return opt;
            }
        }
        return null;
    }

    /**
     * Sends patient_id to the lessons endpoint. Success publishes the parsed model; failure raises
     * the failure flag and leaves the model value null.
     */
    private void loadAudioLessonsModel() {
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_id", getPatientId());
        new SAHTTPRequest<>("recovery_path/audio_lessons_data_for_patient", node, getApp().getCredentials(),
                new SAHTTPDelegate<AudioLessonsModel>() {

                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> responseBody) {
                        getLessonsModelFailure.setValue(true);
                    }

                    @Override
                    public void requestSuccess(AudioLessonsModel audioLessonsModel, int statusCode) {
                        audioLessonsModelLiveData.setValue(audioLessonsModel);
                    }
                }, 0, AudioLessonsModel.class, getApp());
    }

    public AudioLessonsViewModel(Application app, int patientId) {
        super(app, patientId);
    }

    /**
     * Each call gets its own result LiveData, so a caller only sees the outcome of its own
     * request.
     */
    public LiveData<AssignLessonResult> assignLessonToBeCompletedToday(String lessonId) {
        MutableLiveData<AssignLessonResult> result = new MutableLiveData<>();
        assignLessonResult = result;
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_id", getPatientId());
        node.put("lesson_id", lessonId);
        new SAHTTPRequest<>("recovery_path/request_audio_lesson_completion", node, getApp().getCredentials(),
                new SAHTTPDelegate<AudioLessonCompletionRequestsWrapper>() {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> responseBody) {
                        result.setValue(new AssignLessonResult(lessonId, false));
                    }

                    @Override
                    public void requestSuccess(AudioLessonCompletionRequestsWrapper audioLessonCompletionRequestsWrapper, int statusCode) {
                        // If the model has not loaded yet, only the result is reported. Otherwise
                        // the existing model object is patched and set again, which is needed for
                        // observers to fire even though it is the same object.
                        if(audioLessonsModelLiveData.getValue() != null) {
                            audioLessonsModelLiveData.getValue().outstandingCompletionRequests = audioLessonCompletionRequestsWrapper.outstandingCompletionRequests;
                            audioLessonsModelLiveData.setValue(audioLessonsModelLiveData.getValue());
                        }
                        result.setValue(new AssignLessonResult(lessonId, true));
                    }
                },0, AudioLessonCompletionRequestsWrapper.class, getApp());
        return result;
    }

    /**
     * The lesson must have an audio option whose characterId matches. fileSizeBytes is cut to an
     * int, then widened to a float for the size check and the progress maths.
     */
    public LiveData<FileDownloadStatus> downloadAudioLesson(AudioLesson lesson, String characterId) {
        MutableLiveData<FileDownloadStatus> status = new MutableLiveData<>(new FileDownloadStatus());
        AudioLessonAudioClipOption audioClipOption = getAudioClipOption(lesson, characterId);
        downloadLessonMedia(status, audioClipOption.mp3url, audioClipOption.fileSizeBytes.intValue());
        return status;
    }

    public LiveData<FileDownloadStatus> downloadVideoLesson(AudioLesson lesson, String characterId) {
        MutableLiveData<FileDownloadStatus> status = new MutableLiveData<>(new FileDownloadStatus());
        AudioLessonVideoClipOption videoClipOption = getVideoClipOption(lesson, characterId);
        downloadLessonMedia(status, videoClipOption.mp4Url, videoClipOption.fileSizeBytes.intValue());
        return status;
    }

    /**
     * Loads only while no model is held, and returns the same LiveData every time. After a failed
     * load, calling this again retries.
     */
    public LiveData<AudioLessonsModel> getAudioLessonsModel() {
        if(audioLessonsModelLiveData.getValue() == null) {
            loadAudioLessonsModel();
        }
        return audioLessonsModelLiveData;
    }

    /**
     * Hands out the same LiveData as the public getLessonsModelFailure field.
     */
    public LiveData<Boolean> loadLessonsFailure() {
        return getLessonsModelFailure;
    }
}
