/*
 * Holds one heart-rate measurement record and lets it move between Android components as a Parcel.
 * Most fields carry a DataType annotation giving a column type, a length and a key clause, while
 * did and ecglist carry none. writeToParcel and the protected Parcel constructor must handle the
 * fields in the same order, because a Parcel is read back by position. CREATOR is the entry point
 * Android uses to rebuild instances from that stream.
 */
package com.vallalix.ujk.db.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixbelor.shanshanpendi.db.base.DataType;

import java.util.ArrayList;
import java.util.List;

public class HeartRateHLog implements Parcelable {
    /**
     * Annotated as the auto-incrementing primary key, while every other annotated field here
     * passes an empty key clause.
     */
    @DataType(type = "integer", length = "", primaryKey = " primary key autoincrement ")
    private int id;
    @DataType(type = "integer", length = "", primaryKey = "")
    private int bmp;
    @DataType(type = "varchar", length = "(20)", primaryKey = "")
    private String createdate;
    @DataType(type = "varchar", length = "(30)", primaryKey = "")
    private String devicecode;
    @DataType(type = "varchar", length = "(30)", primaryKey = "")
    private String devicemacid;
    /**
     * Has no DataType annotation, unlike the fields around it, yet it is still written to and read
     * from the Parcel.
     */
    private int did;
    /**
     * Declared wider than the other text columns, at 800 characters.
     */
    @DataType(type = "varchar", length = "(800)", primaryKey = "")
    private String measuredata;
    @DataType(type = "varchar", length = "(30)", primaryKey = "")
    private String platformos;
    @DataType(type = "varchar", length = "(30)", primaryKey = "")
    private String userid;
    @DataType(type = "varchar", length = "(30)", primaryKey = "")
    private String measuremode;
    @DataType(type = "varchar", length = "(30)", primaryKey = "")
    private String measuretime;
    /**
     * Starts as "y" for objects built with the no-argument constructor, while a parcelled copy
     * takes whatever value was written.
     */
    @DataType(type = "varchar", length = "(10)", primaryKey = "")
    private String save = "y";
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Travels through the Parcel as its last item and carries no DataType annotation.
     */
    private List<Integer> ecglist;

    public HeartRateHLog() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: id, bmp, createdate, devicecode,
     * devicemacid, did, measuredata, platformos, userid, measuremode, measuretime, save, then the
     * list. A new field needs its read and its write at the same position in both methods, or
     * every later value shifts into the wrong field.
     */
    protected HeartRateHLog(Parcel in) {
        id = in.readInt();
        bmp = in.readInt();
        createdate = in.readString();
        devicecode = in.readString();
        devicemacid = in.readString();
        did = in.readInt();
        measuredata = in.readString();
        platformos = in.readString();
        userid = in.readString();
        measuremode = in.readString();
        measuretime = in.readString();
        save = in.readString();
        // A fresh empty list is created first because readList fills an existing list instead of
        // returning one.
        ecglist = new ArrayList<>();
        in.readList(this.ecglist, Integer.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild a single record through the Parcel constructor,
     * and newArray to size arrays of records.
     */
    public static final Creator<HeartRateHLog> CREATOR = new Creator<HeartRateHLog>() {
        @Override
        public HeartRateHLog createFromParcel(Parcel in) {
            return new HeartRateHLog(in);
        }

        @Override
        public HeartRateHLog[] newArray(int size) {
            return new HeartRateHLog[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBmp() {
        return bmp;
    }

    public void setBmp(int bmp) {
        this.bmp = bmp;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public String getDevicemacid() {
        return devicemacid;
    }

    public void setDevicemacid(String devicemacid) {
        this.devicemacid = devicemacid;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getMeasuredata() {
        return measuredata;
    }

    public void setMeasuredata(String measuredata) {
        this.measuredata = measuredata;
    }

    public String getPlatformos() {
        return platformos;
    }

    public void setPlatformos(String platformos) {
        this.platformos = platformos;
    }

    public String getMeasuremode() {
        return measuremode;
    }

    public void setMeasuremode(String measuremode) {
        this.measuremode = measuremode;
    }

    public String getMeasuretime() {
        return measuretime;
    }

    public List<Integer> getEcglist() {
        return ecglist;
    }

    public void setEcglist(List<Integer> ecglist) {
        this.ecglist = ecglist;
    }

    public void setMeasuretime(String measuretime) {
        this.measuretime = measuretime;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }

    /**
     * Returns 0, declaring that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(bmp);
        dest.writeString(createdate);
        dest.writeString(devicecode);
        dest.writeString(devicemacid);
        dest.writeInt(did);
        dest.writeString(measuredata);
        dest.writeString(platformos);
        dest.writeString(userid);
        dest.writeString(measuremode);
        dest.writeString(measuretime);
        dest.writeString(save);
        // Written last, so the readList call in the constructor must also stay last.
        dest.writeList(this.ecglist);
    }
}
