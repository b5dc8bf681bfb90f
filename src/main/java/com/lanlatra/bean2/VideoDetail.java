/*
 * Carries the full detail record of one video. Gson fills it from JSON, with custom adapters for
 * the play source, server and episode lists, and the Parcelable code copies the non-transient
 * fields after SimpleVideo's own part. On the first getLines call with lines present, the video ID
 * is passed to every line and a title pass runs over the list, once per instance. A current line
 * index selects one line for getSelectedLines and getLastName. Changing it through setCurrentLine
 * runs the listeners registered with setOnReadyListener until destroy clears them. Several helper
 * objects are transient and created on demand by their getters.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.gsonadapter.VideoEpisodeTypeAdapter;
import com.lanlatra.gsonadapter.VideoServerTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.video.VideoTitlesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class VideoDetail extends SimpleVideo implements IVideoDetail, IVideoSummary, Parcelable {

    /**
     * Android rebuilds instances through the protected Parcel constructor, which reads the
     * SimpleVideo part first and then this class's fields.
     */
    public static final Creator<VideoDetail> CREATOR = new Creator<VideoDetail>() {
        @Override
        public VideoDetail createFromParcel(Parcel source) {
            return new VideoDetail(source);
        }

        @Override
        public VideoDetail[] newArray(int size) {
            return new VideoDetail[size];
        }
    };
    /**
     * Callbacks added by setOnReadyListener and run by setCurrentLine when the line changes;
     * allocated on first registration, emptied by destroy, and transient so never serialized.
     */
    private transient List<Function0<Unit>> mListeners;
    /**
     * Set by getLines once the lines have been processed, so that work runs at most once per
     * instance; being transient and not parceled, an unparceled copy starts false and processes
     * its lines again.
     */
    private transient boolean mHandleUrl = false;
    private int sourceId;
    private int typeId;
    private int typeId1;
    private String typeName1;
    private int groupId;
    private String upmanPic;
    private String vodSub;
    private String vodEn;
    private int vodStatus;
    private String vodLetter;
    private String vodColor;
    private String vodTag;
    private String vodPic;
    private String vodPicSlide;
    private String vodOuterChain;
    private String vodOcPicSlide;
    private String vodDirector;
    private String vodWriter;
    private String vodBehind;
    private String vodBlurb;
    private String vodRemarks;
    private String vodPubdate;
    private String vodTv;
    private String vodWeekday;
    private String vodLang;
    private String vodVersion;
    private String vodState;
    private String vodAuthor;
    private String vodJumpurl;
    private String vodTpl;
    private String vodTplPlay;
    private String vodTplDown;
    private int vodLock;
    private int vodLevel;
    private int vodCopyright;
    private int vodPoints;
    private int vodPointsPlay;
    private int vodPointsDown;
    private int vodHitsDay;
    private int vodHitsWeek;
    private int vodHitsMonth;
    private String vodDuration;
    private int vodUp;
    private int vodDown;
    private int vodScoreAll;
    private int vodScoreNum;
    private int vodTime;
    private int vodTimeAdd;
    private int vodTimeHits;
    private int vodTimeMake;
    private int vodTrysee;
    private String vodReurl;
    private String vodRelVod;
    private String vodRelArt;
    private String vodPwd;
    private String vodPwdUrl;
    private String vodPwdPlay;
    private String vodPwdPlayUrl;
    private String vodPwdDown;
    private String vodPwdDownUrl;
    private String vodContent;
    /**
     * These lists are converted by the named adapters during Gson parsing, while the Parcel code
     * stores them as plain string lists and as a typed VideoLine list.
     */
    @JsonAdapter(VideoServerTypeAdapter.class)
    private List<String> vodPlayFrom;
    @JsonAdapter(VideoServerTypeAdapter.class)
    private List<String> vodPlayServer;
    private String vodPlayNote;
    @JsonAdapter(VideoEpisodeTypeAdapter.class)
    private List<VideoLine> vodPlayUrl;
    private String vodTrailerServer;
    private String vodTrailerUrl;
    private String vodTrailerFrom;
    private String vodDownFrom;
    private String vodDownServer;
    private String vodDownServerGroup;
    private String vodDownNote;
    private String vodDownUrl;
    private int vodPlot;
    private String vodPlotName;
    private String vodPlotDetail;
    private int showStatus;
    private String createBy;
    private String updateBy;
    private int sStatus;
    private int isRecommend;
    private String dataScope;
    private String params;
    private String typeNames;
    private String videoRoleIds;
    private String videoRoleNames;
    private String videoRoleName;
    private String actorName;
    private List<ColumnsBean> columns;
    private List<Role> videoRoles;
    /**
     * These transient fields are skipped by Gson and by the Parcel code; after unparceling,
     * summary, videoTop and watchInfo are rebuilt lazily by their getters, videoHistory and
     * videoLike are null, canDownload is false and currentLine is 0.
     */
    private transient VideoSummary summary;
    private transient VideoHistory videoHistory;
    private transient VideoLike videoLike;
    private transient VideoWatchInfo watchInfo;
    private transient VideoTopResult videoTop;
    private transient boolean canDownload;
    private transient int currentLine;
    private String vodUpdateTip;
    private int vodLockedSerial;
    /**
     * Read as a flag by isLockedSerialRand, which treats only the value 1 as true.
     */
    private int vodLockedSerialRand;
    private int cacheScore;

    public int getCacheScore() {
        return cacheScore;
    }

    public int getVodLockedSerial() {
        return vodLockedSerial;
    }

    public List<Role> getRoles() {
        return videoRoles;
    }

    /**
     * Creates a VideoSummary over this instance on the first call and caches it, so later calls
     * return the same object.
     */
    public VideoSummary getSummary() {
        if (summary == null) {
            summary = new VideoSummary(this);
        }
        return summary;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName1() {
        return typeName1;
    }

    public String getUpmanPic() {
        return upmanPic;
    }

    public VideoHistory getVideoHistory() {
        return videoHistory;
    }

    public VideoLike getVideoLike() {
        return videoLike;
    }

    public List<Role> getVideoRoles() {
        return videoRoles;
    }

    /**
     * Never returns null: when no result was set, an empty VideoTopResult is created and kept
     * until setVideoTop replaces it.
     */
    public VideoTopResult getVideoTop() {
        if (videoTop == null) {
            videoTop = new VideoTopResult();
        }
        return videoTop;
    }

    public String getVodBlurb() {
        return vodBlurb;
    }

    public String getVodPic() {
        return vodPic;
    }

    public String getVodTag() {
        return vodTag;
    }

    @Override
    public List<VideoLine> getLines() {
        // Processes the lines only the first time a non-empty list is seen. Each line's
        // attachVideoIdToEpisodes gets getVideoId, then collectEpisodeTitles runs over the whole
        // list. The flag is set after both steps, so a throw midway leaves it unset. A null or
        // empty list is returned untouched and checked again on the next call.
        if (!mHandleUrl && vodPlayUrl != null && vodPlayUrl.size() > 0) {
            for (VideoLine vodPlayUrl1 : vodPlayUrl) {
                vodPlayUrl1.attachVideoIdToEpisodes(getVideoId());
            }
            VideoTitlesKt.collectEpisodeTitles(vodPlayUrl);
            mHandleUrl = true;
        }
        return vodPlayUrl;
    }

    public String getVodUpdateTip() {
        return vodUpdateTip;
    }

    @Override
    public List<String> getTags() {
        // Keeps one tag per line: a missing server list, or one whose size differs from
        // vodPlayUrl, is replaced by names derived from vodPlayUrl and cached. For example, 3
        // lines with 2 server names yield a rebuilt list of 3. It reads vodPlayUrl directly, so it
        // does not trigger the getLines processing.
        if (vodPlayServer == null) {
            vodPlayServer = VideoTitlesKt.toNameList(vodPlayUrl);
        } else if (vodPlayUrl != null && vodPlayServer.size() != vodPlayUrl.size()) {
            vodPlayServer = VideoTitlesKt.toNameList(vodPlayUrl);
        }
        return vodPlayServer;
    }

    public VideoWatchInfo getWatchInfo() {
        if (watchInfo == null) {
            watchInfo = new VideoWatchInfo();
        }
        return watchInfo;
    }

    public boolean isLockedSerialRand() {
        return vodLockedSerialRand == 1;
    }

    /**
     * vodYear and vodArea are not declared in this class, so these accessors read and write the
     * fields inherited from SimpleVideo.
     */
    @Override
    public String getVodYear() {
        return vodYear;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    /**
     * Empties the listener list but keeps the list object, so listeners added afterwards still
     * run.
     */
    @Override
    public void destroy() {
        if (mListeners != null) {
            mListeners.clear();
        }
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    @Override
    public List<VideoLine> getSelectedLines() {
        // Goes through getLines so the lines are processed first. An index at or past the end is
        // reset to 0 by a direct field write, without running listeners. With 2 lines and
        // currentLine 3, the first line is returned and getCurrentLine then reports 0. The result
        // is an immutable one-element list, or null when there are no lines.
        List<VideoLine> lines = getLines();
        if (lines != null && !lines.isEmpty()) {
            if (lines.size() <= currentLine) {
                currentLine = 0;
            }
            return Collections.singletonList(lines.get(currentLine));
        }
        return null;
    }

    public void setVideoHistory(VideoHistory videoHistory) {
        this.videoHistory = videoHistory;
    }

    public void setVideoLike(VideoLike videoLike) {
        this.videoLike = videoLike;
    }

    public void setVideoRoles(List<Role> videoRoles) {
        this.videoRoles = videoRoles;
    }

    @Override
    public int getCurrentLine() {
        return currentLine;
    }

    public void setVideoTop(VideoTopResult videoTop) {
        this.videoTop = videoTop;
    }

    @Override
    public void removeOnReadyListener(Function0<Unit> listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Runs every registered listener in registration order, and only when the index actually
     * changes; no range check happens here, and getSelectedLines falls back to 0 later if the
     * index reaches past the line count.
     */
    @Override
    public void setCurrentLine(int currentLine) {
        if (currentLine != this.currentLine) {
            this.currentLine = currentLine;
            if (mListeners != null) {
                for (Function0<Unit> l : mListeners) {
                    l.invoke();
                }
            }
        }
    }

    /**
     * Writes the inherited vodArea field that getVodArea returns.
     */
    public void setVodArea(String vodArea) {
        this.vodArea = vodArea;
    }

    public void setVodBlurb(String vodBlurb) {
        this.vodBlurb = vodBlurb;
    }

    @Override
    public String getDirector() {
        return vodDirector;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    /**
     * Once isFinished reports true, the total is the serial count from getVodSerial; otherwise the
     * superclass count is used.
     */
    @Override
    public int getTotalCount() {
        if (isFinished()) {
            return getVodSerial();
        }
        return super.getTotalCount();
    }

    public void setVodYear(String vodYear) {
        this.vodYear = vodYear;
    }

    public void setWatchInfo(VideoWatchInfo watchInfo) {
        this.watchInfo = watchInfo;
    }

    /**
     * Equals the SimpleVideo ID; getLines passes this value to each line.
     */
    @Override
    public int getVideoId() {
        return getId();
    }

    /**
     * Collected state depends solely on whether a VideoLike is set; setVideoLike(null) turns it
     * off.
     */
    @Override
    public boolean isCollected() {
        return videoLike != null;
    }

    /**
     * The same listener can be added more than once and then runs once per addition;
     * removeOnReadyListener removes only its first occurrence.
     */
    @Override
    public void setOnReadyListener(Function0<Unit> listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    @Override
    public String getVodArea() {
        return vodArea;
    }

    @Nullable
    @Override
    public String getLastName() {
        // Takes the last episode title of the last selected line, which is the single line at
        // currentLine. It falls back to the superclass value when there are no lines or that line
        // has no episodes.
        List<VideoLine> lines = getSelectedLines();
        if (lines != null && !lines.isEmpty()) {
            List<VideoEpisode> episodes = lines.get(lines.size() - 1).getList();
            if (episodes != null && !episodes.isEmpty()) {
                return episodes.get(episodes.size() - 1).getTitle();
            }
        }
        return super.getLastName();
    }

    @Override
    public int getVodSerial() {
        return super.getVodSerial();
    }

    /**
     * Gson fills these fields by reflection for each element of the columns list; no accessors are
     * declared here.
     */
    public static class ColumnsBean {
        private int id;
        private String name;
        private String introduce;
        private int sort;
        private int status;
        private String dataScope;
        private String params;
        private String createBy;
        private String updateBy;
        private String createdAt;
        private String updatedAt;
        private Object deletedAt;
    }

    public VideoDetail() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: super(in) consumes SimpleVideo's part
     * first, then each field below follows the matching write. Adding a field means inserting its
     * read and write at the same relative position, or every later value shifts.
     */
    protected VideoDetail(Parcel in) {
        super(in);
        this.sourceId = in.readInt();
        this.typeId = in.readInt();
        this.typeId1 = in.readInt();
        this.typeName1 = in.readString();
        this.groupId = in.readInt();
        this.upmanPic = in.readString();
        this.vodSub = in.readString();
        this.vodEn = in.readString();
        this.vodStatus = in.readInt();
        this.vodLetter = in.readString();
        this.vodColor = in.readString();
        this.vodTag = in.readString();
        this.vodPic = in.readString();
        this.vodPicSlide = in.readString();
        this.vodOuterChain = in.readString();
        this.vodOcPicSlide = in.readString();
        this.vodDirector = in.readString();
        this.vodWriter = in.readString();
        this.vodBehind = in.readString();
        this.vodBlurb = in.readString();
        this.vodRemarks = in.readString();
        this.vodPubdate = in.readString();
        this.vodTv = in.readString();
        this.vodWeekday = in.readString();
        this.vodLang = in.readString();
        this.vodVersion = in.readString();
        this.vodState = in.readString();
        this.vodAuthor = in.readString();
        this.vodJumpurl = in.readString();
        this.vodTpl = in.readString();
        this.vodTplPlay = in.readString();
        this.vodTplDown = in.readString();
        this.vodLock = in.readInt();
        this.vodLevel = in.readInt();
        this.vodCopyright = in.readInt();
        this.vodPoints = in.readInt();
        this.vodPointsPlay = in.readInt();
        this.vodPointsDown = in.readInt();
        this.vodHitsDay = in.readInt();
        this.vodHitsWeek = in.readInt();
        this.vodHitsMonth = in.readInt();
        this.vodDuration = in.readString();
        this.vodUp = in.readInt();
        this.vodDown = in.readInt();
        this.vodScoreAll = in.readInt();
        this.vodScoreNum = in.readInt();
        this.vodTime = in.readInt();
        this.vodTimeAdd = in.readInt();
        this.vodTimeHits = in.readInt();
        this.vodTimeMake = in.readInt();
        this.vodTrysee = in.readInt();
        this.vodReurl = in.readString();
        this.vodRelVod = in.readString();
        this.vodRelArt = in.readString();
        this.vodPwd = in.readString();
        this.vodPwdUrl = in.readString();
        this.vodPwdPlay = in.readString();
        this.vodPwdPlayUrl = in.readString();
        this.vodPwdDown = in.readString();
        this.vodPwdDownUrl = in.readString();
        this.vodContent = in.readString();
        this.vodPlayFrom = in.createStringArrayList();
        this.vodPlayServer = in.createStringArrayList();
        this.vodPlayNote = in.readString();
        // Rebuilds the lines with VideoLine.CREATOR to match writeTypedList; since mHandleUrl
        // restarts as false, the first getLines call on the copy runs the ID and title pass again.
        this.vodPlayUrl = in.createTypedArrayList(VideoLine.CREATOR);
        this.vodTrailerServer = in.readString();
        this.vodTrailerUrl = in.readString();
        this.vodTrailerFrom = in.readString();
        this.vodDownFrom = in.readString();
        this.vodDownServer = in.readString();
        this.vodDownServerGroup = in.readString();
        this.vodDownNote = in.readString();
        this.vodDownUrl = in.readString();
        this.vodPlot = in.readInt();
        this.vodPlotName = in.readString();
        this.vodPlotDetail = in.readString();
        this.showStatus = in.readInt();
        this.createBy = in.readString();
        this.updateBy = in.readString();
        this.sStatus = in.readInt();
        this.isRecommend = in.readInt();
        this.dataScope = in.readString();
        this.params = in.readString();
        this.typeNames = in.readString();
        this.videoRoleIds = in.readString();
        this.videoRoleNames = in.readString();
        this.videoRoleName = in.readString();
        this.actorName = in.readString();
        // Paired with writeTypedList of videoRoles and read back with Role.CREATOR.
        this.videoRoles = in.createTypedArrayList(Role.CREATOR);
        this.vodUpdateTip = in.readString();
        this.cacheScore = in.readInt();
    }

    /**
     * Reports false for every instance regardless of state, and getDetail returns the object
     * itself, so callers of these interface methods get this record directly.
     */
    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public VideoDetail getDetail() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part is written first because the Parcel constructor calls super(in)
        // before reading this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.sourceId);
        dest.writeInt(this.typeId);
        dest.writeInt(this.typeId1);
        dest.writeString(this.typeName1);
        dest.writeInt(this.groupId);
        dest.writeString(this.upmanPic);
        dest.writeString(this.vodSub);
        dest.writeString(this.vodEn);
        dest.writeInt(this.vodStatus);
        dest.writeString(this.vodLetter);
        dest.writeString(this.vodColor);
        dest.writeString(this.vodTag);
        dest.writeString(this.vodPic);
        dest.writeString(this.vodPicSlide);
        dest.writeString(this.vodOuterChain);
        dest.writeString(this.vodOcPicSlide);
        dest.writeString(this.vodDirector);
        dest.writeString(this.vodWriter);
        dest.writeString(this.vodBehind);
        dest.writeString(this.vodBlurb);
        dest.writeString(this.vodRemarks);
        dest.writeString(this.vodPubdate);
        dest.writeString(this.vodTv);
        dest.writeString(this.vodWeekday);
        dest.writeString(this.vodLang);
        dest.writeString(this.vodVersion);
        dest.writeString(this.vodState);
        dest.writeString(this.vodAuthor);
        dest.writeString(this.vodJumpurl);
        dest.writeString(this.vodTpl);
        dest.writeString(this.vodTplPlay);
        dest.writeString(this.vodTplDown);
        dest.writeInt(this.vodLock);
        dest.writeInt(this.vodLevel);
        dest.writeInt(this.vodCopyright);
        dest.writeInt(this.vodPoints);
        dest.writeInt(this.vodPointsPlay);
        dest.writeInt(this.vodPointsDown);
        dest.writeInt(this.vodHitsDay);
        dest.writeInt(this.vodHitsWeek);
        dest.writeInt(this.vodHitsMonth);
        dest.writeString(this.vodDuration);
        dest.writeInt(this.vodUp);
        dest.writeInt(this.vodDown);
        dest.writeInt(this.vodScoreAll);
        dest.writeInt(this.vodScoreNum);
        dest.writeInt(this.vodTime);
        dest.writeInt(this.vodTimeAdd);
        dest.writeInt(this.vodTimeHits);
        dest.writeInt(this.vodTimeMake);
        dest.writeInt(this.vodTrysee);
        dest.writeString(this.vodReurl);
        dest.writeString(this.vodRelVod);
        dest.writeString(this.vodRelArt);
        dest.writeString(this.vodPwd);
        dest.writeString(this.vodPwdUrl);
        dest.writeString(this.vodPwdPlay);
        dest.writeString(this.vodPwdPlayUrl);
        dest.writeString(this.vodPwdDown);
        dest.writeString(this.vodPwdDownUrl);
        dest.writeString(this.vodContent);
        dest.writeStringList(this.vodPlayFrom);
        // Writes whatever vodPlayServer holds at this point, including a list rebuilt by getTags.
        dest.writeStringList(this.vodPlayServer);
        dest.writeString(this.vodPlayNote);
        dest.writeTypedList(this.vodPlayUrl);
        dest.writeString(this.vodTrailerServer);
        dest.writeString(this.vodTrailerUrl);
        dest.writeString(this.vodTrailerFrom);
        dest.writeString(this.vodDownFrom);
        dest.writeString(this.vodDownServer);
        dest.writeString(this.vodDownServerGroup);
        dest.writeString(this.vodDownNote);
        dest.writeString(this.vodDownUrl);
        dest.writeInt(this.vodPlot);
        dest.writeString(this.vodPlotName);
        dest.writeString(this.vodPlotDetail);
        dest.writeInt(this.showStatus);
        dest.writeString(this.createBy);
        dest.writeString(this.updateBy);
        dest.writeInt(this.sStatus);
        dest.writeInt(this.isRecommend);
        dest.writeString(this.dataScope);
        dest.writeString(this.params);
        dest.writeString(this.typeNames);
        dest.writeString(this.videoRoleIds);
        dest.writeString(this.videoRoleNames);
        dest.writeString(this.videoRoleName);
        dest.writeString(this.actorName);
        dest.writeTypedList(this.videoRoles);
        dest.writeString(this.vodUpdateTip);
        // cacheScore is the last value on both sides; new fields go after it in both methods, or
        // at matching positions in each.
        dest.writeInt(this.cacheScore);
    }

}
