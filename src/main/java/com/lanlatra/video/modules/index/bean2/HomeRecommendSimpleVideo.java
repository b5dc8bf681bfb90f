/*
 * Represents one recommended video from the home feed, bound from JSON by Gson and exposed through
 * ISimpleVideo so code written against that interface can read it. Gson fills fields by name, with
 * alternate keys for the id and tags and custom adapters for the two picture points, the update
 * time and the tag list. The same object can pass between Android components as a Parcelable:
 * writeToParcel and the Parcel constructor copy a fixed subset of fields in one shared order, and
 * CREATOR rebuilds instances from that stream. Collect state is the only state changed after
 * parsing, through its two setters.
 */
package com.lanlatra.video.modules.index.bean2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.gson.PointTypeAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;
import com.lanlatra.bean2.ISimpleVideo;
import com.lanlatra.bean2.VideoTag;
import com.lanlatra.gsonadapter.VideoTagTypeAdapter;

import java.util.List;

public class HomeRecommendSimpleVideo implements ISimpleVideo, Parcelable {
    /**
     * Accepts either "id" or "Id" as the JSON key.
     */
    @SerializedName(alternate = {"Id"}, value = "id")
    private int id;

    private int collectId;
    private int isCollect;
    /**
     * Read through PointTypeAdapter instead of Gson's default object binding, as is the slide
     * point below.
     */
    @JsonAdapter(PointTypeAdapter.class)
    private Point vodPicRate;
    @JsonAdapter(PointTypeAdapter.class)
    private Point vodPicSlideRate;
    private String vodName;//影片名称
    private String vodPicThumb;//缩略图
    /**
     * Bound to the JSON key updatedAt, not to the field name, and converted to a long by
     * TimeTypeAdapter.
     */
    @JsonAdapter(TimeTypeAdapter.class)
    @SerializedName(value = "updatedAt")
    private long updatedTime;
    private int vodSerial;
    private int vodTotal; //总集数
    private float vodScore;//评分  
    private int vodIsend;//0正在播出1：完结
    private String vodActor;//主演  
    private float vodDoubanScore;//豆瓣评分 
    private int vodDoubanId;//豆瓣ID  

    private String vodClass;//影片类别
    /**
     * Either "tags" or "tag" fills this list, and VideoTagTypeAdapter converts the whole value
     * into it.
     */
    @SerializedName(value = "tags", alternate = {"tag"})
    @JsonAdapter(VideoTagTypeAdapter.class)
    private List<VideoTag> tags;
    private int upmanId;
    private String upmanName;
    private int vodHits;

    private String createdAt;

    protected String typeName;
    protected String vodArea;
    protected String vodYear;

    public int getCollectId() {
        return collectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getVodClass() {
        // Falls back to typeName when vodClass is null or empty, so an item with an empty class
        // and typeName "Drama" reports "Drama"; when both are missing the result is null.
        return TextUtils.isEmpty(vodClass) ? typeName : vodClass;
    }

    @Override
    public String getVodYear() {
        return vodYear;
    }

    public int getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    public float getVodDoubanScore() {
        return vodDoubanScore;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public Point getVodPicRate() {
        return vodPicRate;
    }

    @Override
    public int getTotalCount() {
        return vodTotal;
    }

    public String getVodPicSlide() {
        return vodPicSlide;
    }

    public Point getVodPicSlideRate() {
        return vodPicSlideRate;
    }

    public String getVodSlogan() {
        return vodSlogan;
    }

    /**
     * Together with setIsCollect, these are the only mutators; every other value stays as parsed
     * or unparcelled.
     */
    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Declared below the getters but bound by Gson like the other fields; all three are also
     * carried through the parcel.
     */
    protected String vodSlogan;
    protected String vodPicSlide;
    protected String vodPic;

    @Override
    public String getVodArea() {
        return vodArea;
    }

    @Nullable
    @Override
    public String getLastName() {
        return lastName;
    }

    private String lastName;

    @Override
    public int getVodSerial() {
        return vodSerial;
    }

    @Override
    public boolean isFinished() {
        // Only the value 1 counts as finished; 0 or any other number reads as not finished.
        return vodIsend == 1;
    }

    /**
     * No-argument constructor, which Gson can use to create an instance before filling its fields.
     */
    public HomeRecommendSimpleVideo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.vodName);
        dest.writeString(this.vodPicThumb);
        dest.writeInt(this.vodSerial);
        dest.writeInt(this.vodTotal);
        dest.writeFloat(this.vodScore);
        dest.writeInt(this.vodIsend);
        dest.writeString(this.vodActor);
        dest.writeFloat(this.vodDoubanScore);
        dest.writeInt(this.vodDoubanId);
        dest.writeString(this.vodClass);
        dest.writeInt(this.upmanId);
        dest.writeString(this.upmanName);
        dest.writeInt(this.vodHits);
        dest.writeString(this.typeName);
        dest.writeString(this.vodArea);
        dest.writeString(this.vodYear);
        dest.writeLong(this.updatedTime);
        dest.writeString(this.vodSlogan);
        dest.writeString(this.vodPic);
        dest.writeString(this.vodPicSlide);
    }

    /**
     * Reads back in the same order as the writes; a new parcelled field needs a matching write and
     * read at the same position, or every later value is read into the wrong field.
     */
    protected HomeRecommendSimpleVideo(Parcel in) {
        this.id = in.readInt();
        this.vodName = in.readString();
        this.vodPicThumb = in.readString();
        this.vodSerial = in.readInt();
        this.vodTotal = in.readInt();
        this.vodScore = in.readFloat();
        this.vodIsend = in.readInt();
        this.vodActor = in.readString();
        this.vodDoubanScore = in.readFloat();
        this.vodDoubanId = in.readInt();
        this.vodClass = in.readString();
        this.upmanId = in.readInt();
        this.upmanName = in.readString();
        this.vodHits = in.readInt();
        this.typeName = in.readString();
        this.vodArea = in.readString();
        this.vodYear = in.readString();
        this.updatedTime = in.readLong();
        this.vodSlogan = in.readString();
        this.vodPic = in.readString();
        this.vodPicSlide = in.readString();
    }

    /**
     * Required by the Parcelable contract so Android can rebuild this type, and arrays of it, from
     * a Parcel.
     */
    public static final Creator<HomeRecommendSimpleVideo> CREATOR = new Creator<HomeRecommendSimpleVideo>() {
        @Override
        public HomeRecommendSimpleVideo createFromParcel(Parcel source) {
            return new HomeRecommendSimpleVideo(source);
        }

        @Override
        public HomeRecommendSimpleVideo[] newArray(int size) {
            return new HomeRecommendSimpleVideo[size];
        }
    };
}
