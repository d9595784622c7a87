/*
 * Holds one course record with plain accessors and no logic. countid, keepingid, discountprice,
 * playtimes, unitprice and serviceday are ints, while service counts such as serviceremain,
 * servicetotal and servicealreadycount remain strings. Unset ints read 0 and isfreelecture reads
 * false, so a zero price or play count cannot be told apart from a missing one. Serializable
 * allows the record to be written by Java serialization.
 */
package com.ixbelor.shanshanpendi.entity.r4;

import java.io.Serializable;

public class MyCourseInfo implements Serializable {

    /**
     * countid and keepingid are numeric, but id further down is a String, so comparisons between
     * these ids need a conversion on one side.
     */
    private int countid;
    private boolean isfreelecture;
    private int keepingid;
    private String keepingname;
    private String lecturerecordstatus;
    private String servicebegindate;
    private String servicedayunit;
    private String serviceenddate;
    private String servicemode;
    /**
     * serviceremain and serviceremaindesc are independent strings. Setting one does not update the
     * other, and neither is computed from servicetotal or servicealreadycount.
     */
    private String serviceremain;
    private String serviceremaindesc;
    private String servicetotal;
    private String studioid;
    private String studioname;
    private String teacherrealname;
    /**
     * Prices are ints, so only whole amounts can be held. For example, unitprice 100 with
     * discountprice 80 gives a saving of 20 directly, with no parsing needed.
     */
    private int discountprice;
    private int playtimes;
    private int unitprice;

    private String id;
    private String image;
    private String title;//标题
    private String content;//描述
    /**
     * The duration is an int, and its unit lives separately in the servicedayunit string. For
     * example, serviceday 30 is just the number 30 until a caller pairs it with that unit.
     */
    private int serviceday;//服务期限

    /**
     * This count is a string, unlike the int fields above, so it must be parsed before it can be
     * compared with or added to them.
     */
    private String servicealreadycount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCountid() {
        return countid;
    }

    public void setCountid(int countid) {
        this.countid = countid;
    }

    public int getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(int discountprice) {
        this.discountprice = discountprice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The getter is named isfreelecture() while the setter is setIsfreelecture. JavaBeans-style
     * name matching therefore derives the property "freelecture" from the getter and
     * "isfreelecture" from the setter.
     */
    public boolean isfreelecture() {
        return isfreelecture;
    }

    public void setIsfreelecture(boolean isfreelecture) {
        this.isfreelecture = isfreelecture;
    }

    public int getKeepingid() {
        return keepingid;
    }

    public void setKeepingid(int keepingid) {
        this.keepingid = keepingid;
    }

    public String getKeepingname() {
        return keepingname;
    }

    public void setKeepingname(String keepingname) {
        this.keepingname = keepingname;
    }

    public String getLecturerecordstatus() {
        return lecturerecordstatus;
    }

    public void setLecturerecordstatus(String lecturerecordstatus) {
        this.lecturerecordstatus = lecturerecordstatus;
    }

    public int getPlaytimes() {
        return playtimes;
    }

    public void setPlaytimes(int playtimes) {
        this.playtimes = playtimes;
    }

    public String getServicealreadycount() {
        return servicealreadycount;
    }

    public void setServicealreadycount(String servicealreadycount) {
        this.servicealreadycount = servicealreadycount;
    }

    public String getServicebegindate() {
        return servicebegindate;
    }

    public void setServicebegindate(String servicebegindate) {
        this.servicebegindate = servicebegindate;
    }

    public int getServiceday() {
        return serviceday;
    }

    public void setServiceday(int serviceday) {
        this.serviceday = serviceday;
    }

    public String getServicedayunit() {
        return servicedayunit;
    }

    public void setServicedayunit(String servicedayunit) {
        this.servicedayunit = servicedayunit;
    }

    public String getServiceenddate() {
        return serviceenddate;
    }

    public void setServiceenddate(String serviceenddate) {
        this.serviceenddate = serviceenddate;
    }

    public String getServicemode() {
        return servicemode;
    }

    public void setServicemode(String servicemode) {
        this.servicemode = servicemode;
    }

    public String getServiceremain() {
        return serviceremain;
    }

    public void setServiceremain(String serviceremain) {
        this.serviceremain = serviceremain;
    }

    public String getServiceremaindesc() {
        return serviceremaindesc;
    }

    public void setServiceremaindesc(String serviceremaindesc) {
        this.serviceremaindesc = serviceremaindesc;
    }

    public String getServicetotal() {
        return servicetotal;
    }

    public void setServicetotal(String servicetotal) {
        this.servicetotal = servicetotal;
    }

    public String getStudioid() {
        return studioid;
    }

    public void setStudioid(String studioid) {
        this.studioid = studioid;
    }

    public String getStudioname() {
        return studioname;
    }

    public void setStudioname(String studioname) {
        this.studioname = studioname;
    }

    public String getTeacherrealname() {
        return teacherrealname;
    }

    public void setTeacherrealname(String teacherrealname) {
        this.teacherrealname = teacherrealname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(int unitprice) {
        this.unitprice = unitprice;
    }
}
