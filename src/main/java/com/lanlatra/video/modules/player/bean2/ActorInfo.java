/*
 * Holds an actor's profile, copies it to and from an Android Parcel, and builds a short Chinese
 * summary of the actor. The Parcel constructor and writeToParcel must handle the same fields in
 * the same order. The CREATOR object uses that constructor to rebuild instances. buildDescription
 * relies on getSexText and on the birth area and school fields.
 */
package com.lanlatra.video.modules.player.bean2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActorInfo implements  Parcelable{
    private String alias; //别名（明星又名）
    private String area; //地区
    private String birtharea;
    private String birthday; //生日
    private String blood; //血型
    private String blurb;
    /**
     * "class" is a Java keyword, so Gson maps the JSON key "class" onto classX.
     */
    @SerializedName("class")
    private String classX; //类型
    private String content; //明星简介
    private String createBy; //创建者
    private String enName;
    private String height; //身高
    private int id;
    private String name;
    private String pic; //图片 url
    private String school; //毕业学校
    private String sex; //性别
    private String starsign; //星座
    private String tag;
    private String weight; //体重
    private String works; //作品

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Reads every field in exactly the order writeToParcel writes them, with id as the only int.
     * Adding, removing or reordering a field on one side alone shifts every later value.
     */
    protected ActorInfo(Parcel in) {
        alias = in.readString();
        area = in.readString();
        birtharea = in.readString();
        birthday = in.readString();
        blood = in.readString();
        blurb = in.readString();
        classX = in.readString();
        content = in.readString();
        createBy = in.readString();
        enName = in.readString();
        height = in.readString();
        id = in.readInt();
        name = in.readString();
        pic = in.readString();
        school = in.readString();
        sex = in.readString();
        starsign = in.readString();
        tag = in.readString();
        weight = in.readString();
        works = in.readString();
    }

    /**
     * Joins sex, birth area and school, skipping empty parts. Example: sex "1", birtharea "A",
     * school "B" builds "男，A，毕业于B。". With school empty it builds "男，A，", and the final step turns
     * this into "男，A。".
     */
    public String buildDescription(){
        StringBuffer description = new StringBuffer();
        if (!getSexText().isEmpty()){
            description.append(getSexText());
            description.append("，");
        }
        if (!birtharea.isEmpty()) {
            description.append(birtharea);
            description.append("，");
        }
        if (!school.isEmpty()) {
            description.append("毕业于" + school);
            description.append("。");
        }
        String res = description.toString();
        // 将字符串末尾的标点替换成句号
        if (res.length() > 0) {
            // The last character is always the "，" or "。" appended just before it, so this makes
            // the text end with exactly one full stop. An empty result is returned as "".
            res = res.substring(0, res.length() - 1) + "。";
        }
        return res;
    }

    /**
     * Maps code "1" to 男 and "2" to 女. Any other code gives "", which buildDescription leaves out.
     */
    public String getSexText() {
        if (sex.equals("1")) return "男";
        if (sex.equals("2")) return "女";
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alias);
        dest.writeString(area);
        dest.writeString(birtharea);
        dest.writeString(birthday);
        dest.writeString(blood);
        dest.writeString(blurb);
        dest.writeString(classX);
        dest.writeString(content);
        dest.writeString(createBy);
        dest.writeString(enName);
        dest.writeString(height);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(school);
        dest.writeString(sex);
        dest.writeString(starsign);
        dest.writeString(tag);
        dest.writeString(weight);
        dest.writeString(works);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild an ActorInfo from a Parcel through the protected constructor, and
     * to create typed arrays.
     */
    public static final Creator<ActorInfo> CREATOR = new Creator<ActorInfo>() {
        @Override
        public ActorInfo createFromParcel(Parcel in) {
            return new ActorInfo(in);
        }

        @Override
        public ActorInfo[] newArray(int size) {
            return new ActorInfo[size];
        }
    };
}
