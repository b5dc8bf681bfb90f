/*
 * Presents a download Task as an IVideoDetail. For a NormalVideoDownloadUri it builds one line
 * holding one episode that plays the task's play URL. An optional VideoDetail supplies the name,
 * id, director and collected state, and the download info is the fallback. Line switching and
 * ready listeners do nothing, and the object always reports downloaded with current line index 0.
 */
package com.lanlatra.video.modules.player.bean2;

import com.lanlatra.bean2.IVideoDetail;
import com.lanlatra.bean2.SimpleVideo;
import com.lanlatra.bean2.VideoDetail;
import com.lanlatra.bean2.VideoEpisode;
import com.lanlatra.bean2.VideoLine;
import com.lanlatra.video.download.DownloadUri;
import com.lanlatra.video.download.NormalVideoDownloadUri;
import com.lanlatra.video.download.Task;

import app.video.VideoTitlesKt;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TaskVideoDetail implements IVideoDetail {

    public static class TaskVideoEpisode extends VideoEpisode {

        private String remoteUrl;

        /**
         * The file URL goes to VideoEpisode, remoteUrl is kept separately, and rank becomes the
         * episode index.
         */
        public TaskVideoEpisode(String title, String url, String remoteUrl, int rank) {
            super(title, url);
            this.remoteUrl = remoteUrl;
            setIndex(rank);
        }

        /**
         * Returns remoteUrl, which getLines fills with the task's play URL, instead of the file
         * URL.
         */
        @Override
        public String getUrl() {
            return remoteUrl;
        }
    }

    private VideoDetail detail;
    private Task task;
    private transient List<VideoLine> lines;

    public TaskVideoDetail(Task task) {
        this.task = task;
    }

    @Override
    public List<VideoLine> getLines() {
        // Built once and cached. For other URI types it stays null and is tried again on every
        // call.
        if (lines == null) {
            DownloadUri downloadUri = task.getUri();
            if (downloadUri instanceof NormalVideoDownloadUri) {
                NormalVideoDownloadUri normalVideoDownloadUri = (NormalVideoDownloadUri) downloadUri;
                NormalVideoDownloadUri.DownloadInfo downloadInfo = normalVideoDownloadUri.getInfo();
                VideoLine line = new VideoLine();
                line.setList(Collections.singletonList(new TaskVideoEpisode(downloadInfo.getTitle(), downloadUri.getFileUrl(), task.getUri().getPlayUrl(), downloadInfo.getIndex())));
                lines = Collections.singletonList(line);
            }
        }
        return lines;
    }

    @Override
    public List<String> getTags() {
        // Tags are the line names taken from getLines.
        return VideoTitlesKt.toNameList(getLines());
    }

    public String getRemoteUrl() {
        // Returns the download title. The cast throws ClassCastException if the task's info is not
        // a NormalVideoDownloadUri.DownloadInfo.
        NormalVideoDownloadUri.DownloadInfo downloadInfo = (NormalVideoDownloadUri.DownloadInfo) task.getUri().getInfo();
        return downloadInfo.getTitle();
    }


    public void setDetail(VideoDetail detail) {
        this.detail = detail;
    }

    @Override
    public List<VideoLine> getSelectedLines() {
        return getLines();
    }

    @Override
    public String getDirector() {
        return detail != null ? detail.getDirector() : null;
    }

    @Override
    public String getVideoName() {
        SimpleVideo detail = this.detail;
        // Without a detail, falls back to the download info's getVideoId value; for other URI
        // types it returns null.
        return detail != null ? detail.getVideoName() : (task.getUri() instanceof NormalVideoDownloadUri ? ((NormalVideoDownloadUri.DownloadInfo) task.getUri().getInfo()).getVideoId() : null);
    }

    @Override
    public int getVideoId() {
        SimpleVideo detail = this.detail;
        // Falls back to the download info's source id, or -1 when there is neither a detail nor a
        // NormalVideoDownloadUri.
        return detail != null ? detail.getId() : (task.getUri() instanceof NormalVideoDownloadUri ? ((NormalVideoDownloadUri.DownloadInfo) task.getUri().getInfo()).getSourceId() : -1);
    }

    @Override
    public boolean isCollected() {
        // Counts as collected only when a detail is set and its videoLike is non-null.
        return detail != null && detail.getVideoLike() != null;
    }

    @Override
    public VideoDetail getDetail() {
        return detail;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isDownloaded() {
        return true;
    }

    @Override
    public int getCurrentLine() {
        return 0;
    }

    @Override
    public void removeOnReadyListener(Function0<Unit> listener) {

    }

    @Override
    public void setCurrentLine(int index) {

    }

    @Override
    public void setOnReadyListener(Function0<Unit> listener) {

    }

}
