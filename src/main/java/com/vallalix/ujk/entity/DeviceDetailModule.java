/*
 * Describes one device treatment item as a set of string fields plus its item and phase lists.
 * Three methods carry logic, and the rest are plain accessors. getInitcommand appends a line
 * terminator when one is missing, and getDuration lets a positive treatSeconds override the stored
 * duration. formatGroupDetailTrainingSum caps a training total at that effective duration and
 * renders it as minutes and seconds. Because setDuration clears treatSeconds, the order of
 * setDuration and setTreatSeconds decides which value getDuration reports.
 */
package com.vallalix.ujk.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DeviceDetailModule implements Serializable {
    private String name;
    private String devicetypeid;
    private String recordstatus;
    private int recipeitemid;
    private String groupid;
    private String seqno;
    private String initcommand;
    private String workoutphasetotal;
    private String workoutid;
    private String loopcommand1;
    private String loopcommand2;
    private String loopcommand3;
    private String loopcommand4;
    private String frequencycommand;
    private String modifydate;
    private String loopcommand5;
    private String loopcommand6;
    /**
     * Stored and returned as given, and none of the logic in this class reads it.
     */
    private String userSetTime;
    //用于记录下是否被治疗师设置了时间 若有值则表示有值
    private String treatSeconds;
    /**
     * Returned by getDuration only when treatSeconds is empty or not positive.
     */
    private String duration;
    private String finishcommand;
    private String loopcommand9;
    private String remark;
    private String createdate;
    private String loopcommand7;
    private String description;
    private String loopcommand8;
    private String workoutitemtotal;
    private String category;
    private String finishtime;
    private int groupdetailid;
    /**
     * Parsed by formatGroupDetailTrainingSum, so it must be set to a whole number before that
     * call.
     */
    private String groupdetail_training_sum;
    private String realDuration;
    private List<WorkoutDetailItemModule> workoutitemlist;
    private List<WorkoutPhaseModule> workoutphaselist;
    private String devicetypeComposeName;


    public List<WorkoutPhaseModule> getWorkoutphaselist() {
        return workoutphaselist;
    }

    public void setWorkoutphaselist(List<WorkoutPhaseModule> workoutphaselist) {
        this.workoutphaselist = workoutphaselist;
    }

    public List<WorkoutDetailItemModule> getWorkoutitemlist() {
        return workoutitemlist;
    }

    public void setWorkoutitemlist(List<WorkoutDetailItemModule> workoutitemlist) {
        this.workoutitemlist = workoutitemlist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDevicetypeid() {
        return devicetypeid;
    }

    public void setDevicetypeid(String devicetypeid) {
        this.devicetypeid = devicetypeid;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public String getInitcommand() {
        // Returns the value untouched when it is null or empty, when it already ends with carriage
        // return, line feed and NUL, or when it ends with those written as backslash escapes in
        // literal text. The escaped-text check keeps a real terminator from being added after an
        // escaped one.
        if (TextUtils.isEmpty(initcommand) || initcommand.endsWith("\r\n\0")|| initcommand.endsWith("\\r\\n\\0")) {
            return initcommand;
        }
        // Appends the terminator on each read without storing it, so the field keeps the bare
        // command: "ABC" reads back as "ABC\r\n\0".
        return initcommand + "\r\n\0";
    }

    public void setInitcommand(String initcommand) {
        this.initcommand = initcommand;
    }

    public String getWorkoutphasetotal() {
        return workoutphasetotal;
    }

    public void setWorkoutphasetotal(String workoutphasetotal) {
        this.workoutphasetotal = workoutphasetotal;
    }

    public String getWorkoutid() {
        return workoutid;
    }

    public void setWorkoutid(String workoutid) {
        this.workoutid = workoutid;
    }

    public String getLoopcommand5() {
        return loopcommand5;
    }

    public void setLoopcommand5(String loopcommand5) {
        this.loopcommand5 = loopcommand5;
    }

    public String getLoopcommand6() {
        return loopcommand6;
    }

    public void setLoopcommand6(String loopcommand6) {
        this.loopcommand6 = loopcommand6;
    }

    public String getLoopcommand3() {
        return loopcommand3;
    }

    public void setLoopcommand3(String loopcommand3) {
        this.loopcommand3 = loopcommand3;
    }

    public String getLoopcommand4() {
        return loopcommand4;
    }

    public String getFrequencycommand() {
        return frequencycommand;
    }

    public void setFrequencycommand(String frequencycommand) {
        this.frequencycommand = frequencycommand;
    }

    public void setLoopcommand4(String loopcommand4) {
        this.loopcommand4 = loopcommand4;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getLoopcommand1() {
        return loopcommand1;
    }

    public void setLoopcommand1(String loopcommand1) {
        this.loopcommand1 = loopcommand1;
    }

    public String getLoopcommand2() {
        return loopcommand2;
    }

    public void setLoopcommand2(String loopcommand2) {
        this.loopcommand2 = loopcommand2;
    }

    public String getDuration() {
        // A treatSeconds value wins only when it is positive: "90" with a duration of "300" gives
        // "90", while "0" or "" falls back to "300". A non-numeric treatSeconds throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(treatSeconds) && Integer.parseInt(treatSeconds) > 0) {
            return treatSeconds;
        } else {
            return duration;
        }
    }

    public void setDuration(String duration) {
        // Clearing the override lets a new duration take effect at once. To keep an override, call
        // setTreatSeconds after setDuration.
        this.treatSeconds = "";
        this.duration = duration;
    }

    public String getFinishcommand() {
        return finishcommand;
    }

    public void setFinishcommand(String finishcommand) {
        this.finishcommand = finishcommand;
    }

    public String getLoopcommand9() {
        return loopcommand9;
    }

    public int getGroupdetailid() {
        return groupdetailid;
    }

    public void setGroupdetailid(int groupdetailid) {
        this.groupdetailid = groupdetailid;
    }

    public void setLoopcommand9(String loopcommand9) {
        this.loopcommand9 = loopcommand9;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getLoopcommand7() {
        return loopcommand7;
    }

    public void setLoopcommand7(String loopcommand7) {
        this.loopcommand7 = loopcommand7;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLoopcommand8() {
        return loopcommand8;
    }

    public void setLoopcommand8(String loopcommand8) {
        this.loopcommand8 = loopcommand8;
    }

    public String getWorkoutitemtotal() {
        return workoutitemtotal;
    }

    public void setWorkoutitemtotal(String workoutitemtotal) {
        this.workoutitemtotal = workoutitemtotal;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUserSetTime() {
        return userSetTime;
    }

    public void setUserSetTime(String userSetTime) {
        this.userSetTime = userSetTime;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public int getRecipeitemid() {
        return recipeitemid;
    }

    public void setRecipeitemid(int recipeitemid) {
        this.recipeitemid = recipeitemid;
    }

    public String getGroupdetail_training_sum() {
        return groupdetail_training_sum;
    }

    public void setGroupdetail_training_sum(String groupdetail_training_sum) {
        this.groupdetail_training_sum = groupdetail_training_sum;
    }

    public String getRealDuration() {
        return realDuration;
    }

    public void setRealDuration(String realDuration) {
        this.realDuration = realDuration;
    }

    public String formatGroupDetailTrainingSum() {
        // Throws NumberFormatException when the training total is null or not a whole number.
        int sumTime = Integer.parseInt(getGroupdetail_training_sum());
        // Uses getDuration, so a positive treatSeconds sets the cap in place of the stored
        // duration.
        String duration = getDuration();
        if (!TextUtils.isEmpty(duration)) {
            // An empty duration skips the cap entirely, while a non-numeric one throws.
            int lastDuration = Integer.parseInt(duration);
            // Caps the total at the effective duration, so a total of 150 with a duration of 120
            // becomes 120.
            if (sumTime > lastDuration) {
                sumTime = lastDuration;
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Integer division gives whole minutes, and the minute part is left out when it is zero:
        // 45 gives "45秒", 120 gives "2分钟" and 75 gives "1分钟15秒".
        int minute = sumTime / 60;
        if (minute > 0) {
            stringBuffer.append(minute);
            stringBuffer.append("分钟");
        }
        // A total of 0 leaves out both parts, so the result is an empty string.
        int second = sumTime % 60;
        if (second != 0) {
            stringBuffer.append(second);
            stringBuffer.append("秒");
        }
        return stringBuffer.toString();
    }

    public String getTreatSeconds() {
        return treatSeconds;
    }

    public void setTreatSeconds(String treatSeconds) {
        this.treatSeconds = treatSeconds;
    }

    public String getDevicetypeComposeName() {
        return devicetypeComposeName;
    }

    public void setDevicetypeComposeName(String devicetypeComposeName) {
        this.devicetypeComposeName = devicetypeComposeName;
    }
}
