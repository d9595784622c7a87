/*
 * A flat, serializable record of one patient questionnaire entry. It holds ids for the user, page,
 * answer, studio, doctor and unit, along with personal details, audit fields and scores for six
 * factor groups. There is only the implicit no-arg constructor and no logic; each field is read
 * and written through its own plain getter and setter. Every String starts null, the int fields
 * start at 0 and followVisit starts false. Values that look numeric, such as BMI, age, percentage
 * and all scores, are stored as text and are never parsed or checked here.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import java.io.Serializable;

public class QuestionnairePatient implements Serializable {
    /**
     * Kept as a String, so a value such as "23.5" passes through unchanged. Callers must parse it
     * themselves and handle null or empty text.
     */
    private String bmi;
    private String orderNo;
    //患者ID
    private String userId;
    /**
     * mainPageId is a String while pageId is an int. The class keeps the two apart and never links
     * or converts between them.
     */
    private String mainPageId;
    //创建人
    private String createUser;
    //创建日期
    private String createTime;
    //修改人
    private String updateUser;
    //修改时间
    private String updateTime;
    //序号
    private int id;
    private String pageType;
    /**
     * An int, so an unset page id reads as 0. Callers can't tell that apart from a real id of 0.
     */
    private int pageId;
    /**
     * Plain text with no fixed set of values checked here, so any string, including null, is
     * accepted.
     */
    private String freeType;
    //用户名称
    private String userName;
    //医生名称
    private String doctorName;
    //工作室ID
    private String studioId;
    //工作室名称
    private String studioName;
    /**
     * These three ids are held independently. Setting one neither clears nor checks the others, so
     * callers must keep answer, question and option consistent themselves.
     */
    private String mainPageAnswerId;
    private String mainPageQuestionId;
    private String mainPageQuestionOptionId;
    private String pageChatType;
    //复诊标记
    private boolean followVisit;
    //推荐人
    private String referrerUser;
    /**
     * qwcodeRealname and qwCode are separate fields. Their accessors are getQwcodeRealname and
     * getQwCode, so mind the different capitalisation when calling them.
     */
    private String qwcodeRealname;
    private String qwCode;
    private String topicTitle;
    private String note;
    private String pageDiagnosis;
    /**
     * Stored as text, so whether it carries a percent sign or a fraction depends on whoever sets
     * it; nothing here normalises the value.
     */
    private String percentage;

    private String prescription;
    /**
     * Separate from userName and qwcodeRealname; the class never fills one from another.
     */
    private String realName;

    /**
     * doctorId and doctorName are set independently, so nothing here keeps the name matching the
     * id.
     */
    private String doctorId;
    private String hospitalReport;

    /**
     * Likewise, unitId and unitName are stored apart, with no check that they belong together.
     */
    private String unitId;

    private String unitName;

    /**
     * Stored exactly as given, with no format check; both null and empty strings are accepted.
     */
    private String userUnionid;
    private String userIdcard;

    private String userWxAvatar;
    /**
     * Text, not a number, so an age of 35 arrives as "35" and must be parsed before any
     * arithmetic.
     */
    private String userAge;

    private String userPhone;
    /**
     * Defaults to 0 when never set. The class defines no named values for it, so what each number
     * means lives with the callers.
     */
    private int userSex;

    /**
     * Plain text that is set from outside; it isn't computed here from the factor scores below.
     */
    private String userComplex;

    /**
     * Stored separately from the factor scores and never summed from them here. It can therefore
     * disagree with the per-factor values if callers set them independently.
     */
    private String userTotalScore;
    //盆底因子
    private String userPelvicScore;
    //盆底因子-发病时间
    private String userPelvicScoreTimeOfOccurrence;
    //盆底因子-复发率
    private String userPelvicScoreRecurrenceRate;
    //盆底因子-发病率
    private String userPelvicScoreIncidence;
    //性障碍因子
    private String userSexObstacleScore;
    //性障碍因子-发病时间
    private String userSexObstacleScoreTimeOfOccurrence;
    //性障碍因子-复发率
    private String userSexObstacleScoreRecurrenceRate;
    //性障碍因子-发病率
    private String userSexObstacleScoreIncidence;
    //脱垂因子
    private String userProlapseScore;
    //脱垂因子-发病时间
    private String userProlapseScoreTimeOfOccurrence;
    //脱垂因子-复发率
    private String userProlapseScoreRecurrenceRate;
    //脱垂因子-发病率
    private String userProlapseScoreIncidence;
    //尿失禁因子
    private String userIncontinenceScore;
    //尿失禁因子-发病时间
    private String userIncontinenceScoreTimeOfOccurrence;
    //尿失禁因子-复发率
    private String userIncontinenceScoreRecurrenceRate;
    //尿失禁因子-发病率
    private String userIncontinenceScoreIncidence;
    //便秘因子
    private String userConstipationScore;
    //便秘因子-发病时间
    private String userConstipationScoreTimeOfOccurrence;
    //便秘因子-复发率
    private String userConstipationScoreRecurrenceRate;
    //便秘因子-发病率
    private String userConstipationScoreIncidence;
    //其它因子
    private String userOrtherDiseaseScore;
    //其它因子-发病时间
    private String userOrtherDiseaseScoreTimeOfOccurrence;
    //其它因子-复发率
    private String userOrtherDiseaseScoreRecurrenceRate;
    //其它因子-发病率
    private String userOrtherDiseaseScoreIncidence;

    /**
     * The accessors below are ordered alphabetically by property name, not by field order. Keep
     * that order when adding a new pair so each one stays easy to find.
     */
    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    /**
     * Held as text in no fixed format. No setter stamps it automatically, so callers must set
     * createTime and createUser themselves.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style tools see the property as followVisit.
     * It reads false when never set.
     */
    public boolean isFollowVisit() {
        return followVisit;
    }

    public void setFollowVisit(boolean followVisit) {
        this.followVisit = followVisit;
    }

    public String getFreeType() {
        return freeType;
    }

    public void setFreeType(String freeType) {
        this.freeType = freeType;
    }

    public String getHospitalReport() {
        return hospitalReport;
    }

    public void setHospitalReport(String hospitalReport) {
        this.hospitalReport = hospitalReport;
    }

    /**
     * Returns 0 until setId is called, since no constructor assigns it.
     */
    public int getId() {
        return id;
    }

    /**
     * Any int is accepted, including zero or negative values, and nothing here enforces
     * uniqueness.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getMainPageAnswerId() {
        return mainPageAnswerId;
    }

    public void setMainPageAnswerId(String mainPageAnswerId) {
        this.mainPageAnswerId = mainPageAnswerId;
    }

    public String getMainPageId() {
        return mainPageId;
    }

    public void setMainPageId(String mainPageId) {
        this.mainPageId = mainPageId;
    }

    public String getMainPageQuestionId() {
        return mainPageQuestionId;
    }

    public void setMainPageQuestionId(String mainPageQuestionId) {
        this.mainPageQuestionId = mainPageQuestionId;
    }

    public String getMainPageQuestionOptionId() {
        return mainPageQuestionOptionId;
    }

    public void setMainPageQuestionOptionId(String mainPageQuestionOptionId) {
        this.mainPageQuestionOptionId = mainPageQuestionOptionId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Kept as text, so leading zeros such as "007" survive because the value is never converted to
     * a number.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPageChatType() {
        return pageChatType;
    }

    public void setPageChatType(String pageChatType) {
        this.pageChatType = pageChatType;
    }

    public String getPageDiagnosis() {
        return pageDiagnosis;
    }

    public void setPageDiagnosis(String pageDiagnosis) {
        this.pageDiagnosis = pageDiagnosis;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public String getQwCode() {
        return qwCode;
    }

    public void setQwCode(String qwCode) {
        this.qwCode = qwCode;
    }

    public String getQwcodeRealname() {
        return qwcodeRealname;
    }

    public void setQwcodeRealname(String qwcodeRealname) {
        this.qwcodeRealname = qwcodeRealname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getReferrerUser() {
        return referrerUser;
    }

    public void setReferrerUser(String referrerUser) {
        this.referrerUser = referrerUser;
    }

    /**
     * studioId and studioName are paired only by convention; setting the id leaves the name
     * unchanged.
     */
    public String getStudioId() {
        return studioId;
    }

    public void setStudioId(String studioId) {
        this.studioId = studioId;
    }

    public String getStudioName() {
        return studioName;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setting updateTime does not touch updateUser, because the two audit fields are independent.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserComplex() {
        return userComplex;
    }

    public void setUserComplex(String userComplex) {
        this.userComplex = userComplex;
    }

    /**
     * Each of the six factor groups has the same four String properties: score, incidence,
     * recurrence rate and time of occurrence. Setting a score never fills or clears the other
     * three in its group.
     */
    public String getUserConstipationScore() {
        return userConstipationScore;
    }

    public void setUserConstipationScore(String userConstipationScore) {
        this.userConstipationScore = userConstipationScore;
    }

    public String getUserConstipationScoreIncidence() {
        return userConstipationScoreIncidence;
    }

    public void setUserConstipationScoreIncidence(String userConstipationScoreIncidence) {
        this.userConstipationScoreIncidence = userConstipationScoreIncidence;
    }

    public String getUserConstipationScoreRecurrenceRate() {
        return userConstipationScoreRecurrenceRate;
    }

    public void setUserConstipationScoreRecurrenceRate(String userConstipationScoreRecurrenceRate) {
        this.userConstipationScoreRecurrenceRate = userConstipationScoreRecurrenceRate;
    }

    public String getUserConstipationScoreTimeOfOccurrence() {
        return userConstipationScoreTimeOfOccurrence;
    }

    public void setUserConstipationScoreTimeOfOccurrence(String userConstipationScoreTimeOfOccurrence) {
        this.userConstipationScoreTimeOfOccurrence = userConstipationScoreTimeOfOccurrence;
    }

    /**
     * userId is text here, unlike the int id, so the two can't be compared without a conversion.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIdcard() {
        return userIdcard;
    }

    /**
     * Stores the value as given; this class does no trimming, masking or format check.
     */
    public void setUserIdcard(String userIdcard) {
        this.userIdcard = userIdcard;
    }

    public String getUserIncontinenceScore() {
        return userIncontinenceScore;
    }

    public void setUserIncontinenceScore(String userIncontinenceScore) {
        this.userIncontinenceScore = userIncontinenceScore;
    }

    public String getUserIncontinenceScoreIncidence() {
        return userIncontinenceScoreIncidence;
    }

    public void setUserIncontinenceScoreIncidence(String userIncontinenceScoreIncidence) {
        this.userIncontinenceScoreIncidence = userIncontinenceScoreIncidence;
    }

    public String getUserIncontinenceScoreRecurrenceRate() {
        return userIncontinenceScoreRecurrenceRate;
    }

    public void setUserIncontinenceScoreRecurrenceRate(String userIncontinenceScoreRecurrenceRate) {
        this.userIncontinenceScoreRecurrenceRate = userIncontinenceScoreRecurrenceRate;
    }

    public String getUserIncontinenceScoreTimeOfOccurrence() {
        return userIncontinenceScoreTimeOfOccurrence;
    }

    public void setUserIncontinenceScoreTimeOfOccurrence(String userIncontinenceScoreTimeOfOccurrence) {
        this.userIncontinenceScoreTimeOfOccurrence = userIncontinenceScoreTimeOfOccurrence;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserOrtherDiseaseScore() {
        return userOrtherDiseaseScore;
    }

    public void setUserOrtherDiseaseScore(String userOrtherDiseaseScore) {
        this.userOrtherDiseaseScore = userOrtherDiseaseScore;
    }

    public String getUserOrtherDiseaseScoreIncidence() {
        return userOrtherDiseaseScoreIncidence;
    }

    public void setUserOrtherDiseaseScoreIncidence(String userOrtherDiseaseScoreIncidence) {
        this.userOrtherDiseaseScoreIncidence = userOrtherDiseaseScoreIncidence;
    }

    public String getUserOrtherDiseaseScoreRecurrenceRate() {
        return userOrtherDiseaseScoreRecurrenceRate;
    }

    public void setUserOrtherDiseaseScoreRecurrenceRate(String userOrtherDiseaseScoreRecurrenceRate) {
        this.userOrtherDiseaseScoreRecurrenceRate = userOrtherDiseaseScoreRecurrenceRate;
    }

    public String getUserOrtherDiseaseScoreTimeOfOccurrence() {
        return userOrtherDiseaseScoreTimeOfOccurrence;
    }

    public void setUserOrtherDiseaseScoreTimeOfOccurrence(String userOrtherDiseaseScoreTimeOfOccurrence) {
        this.userOrtherDiseaseScoreTimeOfOccurrence = userOrtherDiseaseScoreTimeOfOccurrence;
    }

    /**
     * Null means the pelvic score was never set, which differs from an empty string a caller may
     * have stored.
     */
    public String getUserPelvicScore() {
        return userPelvicScore;
    }

    public void setUserPelvicScore(String userPelvicScore) {
        this.userPelvicScore = userPelvicScore;
    }

    public String getUserPelvicScoreIncidence() {
        return userPelvicScoreIncidence;
    }

    public void setUserPelvicScoreIncidence(String userPelvicScoreIncidence) {
        this.userPelvicScoreIncidence = userPelvicScoreIncidence;
    }

    public String getUserPelvicScoreRecurrenceRate() {
        return userPelvicScoreRecurrenceRate;
    }

    public void setUserPelvicScoreRecurrenceRate(String userPelvicScoreRecurrenceRate) {
        this.userPelvicScoreRecurrenceRate = userPelvicScoreRecurrenceRate;
    }

    public String getUserPelvicScoreTimeOfOccurrence() {
        return userPelvicScoreTimeOfOccurrence;
    }

    public void setUserPelvicScoreTimeOfOccurrence(String userPelvicScoreTimeOfOccurrence) {
        this.userPelvicScoreTimeOfOccurrence = userPelvicScoreTimeOfOccurrence;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserProlapseScore() {
        return userProlapseScore;
    }

    public void setUserProlapseScore(String userProlapseScore) {
        this.userProlapseScore = userProlapseScore;
    }

    public String getUserProlapseScoreIncidence() {
        return userProlapseScoreIncidence;
    }

    public void setUserProlapseScoreIncidence(String userProlapseScoreIncidence) {
        this.userProlapseScoreIncidence = userProlapseScoreIncidence;
    }

    public String getUserProlapseScoreRecurrenceRate() {
        return userProlapseScoreRecurrenceRate;
    }

    public void setUserProlapseScoreRecurrenceRate(String userProlapseScoreRecurrenceRate) {
        this.userProlapseScoreRecurrenceRate = userProlapseScoreRecurrenceRate;
    }

    public String getUserProlapseScoreTimeOfOccurrence() {
        return userProlapseScoreTimeOfOccurrence;
    }

    public void setUserProlapseScoreTimeOfOccurrence(String userProlapseScoreTimeOfOccurrence) {
        this.userProlapseScoreTimeOfOccurrence = userProlapseScoreTimeOfOccurrence;
    }

    /**
     * Returns 0 for an unset value, the int default.
     */
    public int getUserSex() {
        return userSex;
    }

    /**
     * Any int is stored, with no range check.
     */
    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserSexObstacleScore() {
        return userSexObstacleScore;
    }

    public void setUserSexObstacleScore(String userSexObstacleScore) {
        this.userSexObstacleScore = userSexObstacleScore;
    }

    public String getUserSexObstacleScoreIncidence() {
        return userSexObstacleScoreIncidence;
    }

    public void setUserSexObstacleScoreIncidence(String userSexObstacleScoreIncidence) {
        this.userSexObstacleScoreIncidence = userSexObstacleScoreIncidence;
    }

    public String getUserSexObstacleScoreRecurrenceRate() {
        return userSexObstacleScoreRecurrenceRate;
    }

    public void setUserSexObstacleScoreRecurrenceRate(String userSexObstacleScoreRecurrenceRate) {
        this.userSexObstacleScoreRecurrenceRate = userSexObstacleScoreRecurrenceRate;
    }

    public String getUserSexObstacleScoreTimeOfOccurrence() {
        return userSexObstacleScoreTimeOfOccurrence;
    }

    public void setUserSexObstacleScoreTimeOfOccurrence(String userSexObstacleScoreTimeOfOccurrence) {
        this.userSexObstacleScoreTimeOfOccurrence = userSexObstacleScoreTimeOfOccurrence;
    }

    /**
     * Returns the total exactly as given. An unset total is null, not "0", so callers should check
     * before parsing.
     */
    public String getUserTotalScore() {
        return userTotalScore;
    }

    public void setUserTotalScore(String userTotalScore) {
        this.userTotalScore = userTotalScore;
    }

    public String getUserUnionid() {
        return userUnionid;
    }

    public void setUserUnionid(String userUnionid) {
        this.userUnionid = userUnionid;
    }

    public String getUserWxAvatar() {
        return userWxAvatar;
    }

    /**
     * Stores whatever string the caller supplies for the avatar, with no check on its form.
     */
    public void setUserWxAvatar(String userWxAvatar) {
        this.userWxAvatar = userWxAvatar;
    }
}
