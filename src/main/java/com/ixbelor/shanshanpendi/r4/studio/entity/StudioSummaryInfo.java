/*
 * Carries a studio's running figures as plain fields with getters and setters and no logic of its
 * own. These cover customer and friend counts, service totals by state, ratings, payments,
 * favorites, likes, and today's orders and income. StudioInfo keeps one in its transient
 * studioSummary field, so it is dropped whenever a StudioInfo is serialized, even though this
 * class is Serializable itself. No value is derived from another; each is set on its own.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import java.io.Serializable;

/**
 * 工作室状态数据对象
 */
public class StudioSummaryInfo implements Serializable {
    /**
     * Set only through setId and setName; no code in this class fills any field from JSON or other
     * input.
     */
    private String id;
    private String name;
    /**
     * Every int count defaults to 0, so a count that was never set cannot be told apart from a
     * real zero.
     */
    private int patients; // 客户数
    private int mypatients; //好友个数
    /**
     * visits is a field of its own; pendingvisits, progressvisits and closevisits are set
     * separately and are not summed into it here.
     */
    private int visits; // 服务总数
    private int myvisits;// 我的服务
    private int pendingvisits;// 未开始的服务
    private int progressvisits;// 进行中的服务
    private int closevisits;// 已关闭的服务
    private int receiverating;// 收到评价
    private int receivegoodrating;// 收到好评
    private int studiobooktotal;// 缴费数量
    private int studiopatientfavcount;// 收藏数量
    private int upvote;// 赞
    private int todayallordercount;//今日订单信息
    /**
     * Kept as a string, not a boolean, so callers compare its text themselves.
     */
    private String canBusiness;//是否能执行业务
    /**
     * Held as a double, so amounts carry binary floating-point rounding; format the value before
     * showing it.
     */
    private double studiotodayincome;  //今日总收入

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPatients() {
        return patients;
    }

    public void setPatients(int patients) {
        this.patients = patients;
    }

    public int getMypatients() {
        return mypatients;
    }

    public void setMypatients(int mypatients) {
        this.mypatients = mypatients;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public int getMyvisits() {
        return myvisits;
    }

    public void setMyvisits(int myvisits) {
        this.myvisits = myvisits;
    }

    public int getPendingvisits() {
        return pendingvisits;
    }

    public void setPendingvisits(int pendingvisits) {
        this.pendingvisits = pendingvisits;
    }

    public int getProgressvisits() {
        return progressvisits;
    }

    public void setProgressvisits(int progressvisits) {
        this.progressvisits = progressvisits;
    }

    public int getClosevisits() {
        return closevisits;
    }

    public void setClosevisits(int closevisits) {
        this.closevisits = closevisits;
    }

    public int getReceiverating() {
        return receiverating;
    }

    public void setReceiverating(int receiverating) {
        this.receiverating = receiverating;
    }

    public int getReceivegoodrating() {
        return receivegoodrating;
    }

    public void setReceivegoodrating(int receivegoodrating) {
        this.receivegoodrating = receivegoodrating;
    }

    public int getStudiobooktotal() {
        return studiobooktotal;
    }

    public void setStudiobooktotal(int studiobooktotal) {
        this.studiobooktotal = studiobooktotal;
    }

    public int getStudiopatientfavcount() {
        return studiopatientfavcount;
    }

    public void setStudiopatientfavcount(int studiopatientfavcount) {
        this.studiopatientfavcount = studiopatientfavcount;
    }

    public int getUpvote() {
        return upvote;
    }

    public void setUpvote(int upvote) {
        this.upvote = upvote;
    }

    public int getTodayallordercount() {
        return todayallordercount;
    }

    public void setTodayallordercount(int todayallordercount) {
        this.todayallordercount = todayallordercount;
    }

    public double getStudiotodayincome() {
        return studiotodayincome;
    }

    public void setStudiotodayincome(double studiotodayincome) {
        this.studiotodayincome = studiotodayincome;
    }

    public String getCanBusiness() {
        return canBusiness;
    }

    public void setCanBusiness(String canBusiness) {
        this.canBusiness = canBusiness;
    }
}
