/*
 * Carries a flag string, a questionnaire number and a QR code image address as plain strings with
 * getters and setters; being Serializable, the whole object can travel as one value.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import java.io.Serializable;

/**
 * 问卷的基本信息，用于判断该用户是否是问答问卷的用户，问卷编号，以及二维码。
 */
public class AnswerQuestionnaireInfo implements Serializable{
    /**
     * Stored as text rather than a boolean; no parsing happens here, so callers compare the string
     * themselves.
     */
    private String isWyjkAccount;
    private String maleQuestionnairesNumber;	//问卷编号
    private String qrcodeUrl;	//二维码图片地址

    public String getIsWyjkAccount() {
        return isWyjkAccount;
    }

    public void setIsWyjkAccount(String isWyjkAccount) {
        this.isWyjkAccount = isWyjkAccount;
    }

    public String getMaleQuestionnairesNumber() {
        return maleQuestionnairesNumber;
    }

    public void setMaleQuestionnairesNumber(String maleQuestionnairesNumber) {
        this.maleQuestionnairesNumber = maleQuestionnairesNumber;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
