/*
 * Describes one video shown in a watch-together room. It is exposed through the shared
 * ISimpleVideo interface and can be sent between Android components as a Parcel. Getters return
 * the stored fields. A few interface methods map or derive their values: the total episode count
 * comes from vodTotal, and the finished flag comes from vodIsend. The parcel write and read code
 * handle the same seventeen fields in the same order.
 */
package com.lanlatra.video.modules.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlatra.bean2.ISimpleVideo;

public class PlayerRoomVideoBean implements ISimpleVideo, Parcelable {

    private int id; /* int true 记录ID */
    private int vodId; /* int true 影片ID */
    private String vodPic; /* string true 图片地址 */
    private String vodActor; /* string true 影片主演 */
    private String vodName; /* string true 影片名称 */
    private String vodPicThumb; /* string true 海报图地址 */
    private int vodSerial; /* int true 更新集数 */
    private int vodTotal; /* int true 总集数 */
    private  int vodScore; /* 影片评分 */
    private int vodDoubanScore; /* 豆瓣评分 */
    private int vodIsend; /* int true 是否完结 是:1 否:0 */
    private String vodArea; /* string true 影片区域 */
    private String vodYear; /* string true 影片年代 */
    private int typeId; /* int true 影片类型/视频分类ID */
    private String typeName; /* string true 视频分类名称 */
    private String lastName; /* string true 片源名称 */
    private String vodSlogan; /* string true 影片标语 */


    public int getId() {
        return id;
    }

    public int getVodId() {
        return vodId;
    }

    public int getVodDoubanScore() {
        return vodDoubanScore;
    }

    @Override
    public String getVodYear() {
        return vodYear;
    }

    /**
     * No class field exists here, so callers of the interface always get null for this video type.
     */
    @Override
    public String getVodClass() {
        return null;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPicThumb() {
        return vodPicThumb;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    public String getVodSlogan() {
        return vodSlogan;
    }

    /**
     * The interface's total count is the full episode total (vodTotal), not the updated episode
     * count returned by getVodSerial.
     */
    @Override
    public int getTotalCount() {
        return vodTotal;
    }

    @Override
    public String getVodArea() {
        return vodArea;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public int getVodSerial() {
        return vodSerial;
    }

    /**
     * Only the value 1 means finished. Zero and any other number, such as a missing field left at
     * 0, give false.
     */
    @Override
    public boolean isFinished() {
        return vodIsend == 1;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor,
     * and to allocate typed arrays for parcelled lists.
     */
    public static final Creator<PlayerRoomVideoBean> CREATOR = new Creator<PlayerRoomVideoBean>() {
        @Override
        public PlayerRoomVideoBean createFromParcel(Parcel in) {
            return new PlayerRoomVideoBean(in);
        }

        @Override
        public PlayerRoomVideoBean[] newArray(int size) {
            return new PlayerRoomVideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. It must match the protected Parcel constructor
     * field by field. Reordering or adding a field on one side only would shift every later value,
     * for example putting vodPic's string where vodId's int is expected.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(vodId);
        dest.writeString(vodPic);
        dest.writeString(vodActor);
        dest.writeString(vodName);
        dest.writeString(vodPicThumb);
        dest.writeInt(vodSerial);
        dest.writeInt(vodTotal);
        dest.writeInt(vodScore);
        dest.writeInt(vodDoubanScore);
        dest.writeInt(vodIsend);
        dest.writeString(vodArea);
        dest.writeString(vodYear);
        dest.writeInt(typeId);
        dest.writeString(typeName);
        dest.writeString(lastName);
        dest.writeString(vodSlogan);
    }

    /**
     * The no-argument constructor leaves every field at its default, 0 or null, until a
     * deserializer fills them in.
     */
    public PlayerRoomVideoBean() {
    }

    /**
     * The reads mirror writeToParcel exactly: ints and strings are taken back in the same sequence
     * they were written.
     */
    protected PlayerRoomVideoBean(Parcel in) {
        id = in.readInt();
        vodId = in.readInt();
        vodPic = in.readString();
        vodActor = in.readString();
        vodName = in.readString();
        vodPicThumb = in.readString();
        vodSerial = in.readInt();
        vodTotal = in.readInt();
        vodScore = in.readInt();
        vodDoubanScore = in.readInt();
        vodIsend = in.readInt();
        vodArea = in.readString();
        vodYear = in.readString();
        typeId = in.readInt();
        typeName = in.readString();
        lastName = in.readString();
        vodSlogan = in.readString();
    }
}
