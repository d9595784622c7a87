/*
 * Holds one user's profile, account, device and verification data as a Lombok data object that can
 * be serialized. Callers create it either empty, keeping a generated uuid, or with every field at
 * once through the full constructor, which rejects only a null uuid. Accessors, equality and
 * string form come from the annotation, so the fields are the whole state and nothing here
 * validates or converts them.
 */
package com.ixbelor.shanshanpendi.entity;

import com.ixbelor.shanshanpendi.utils.GeneralUtil;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class UserInfoNew implements Serializable{
    // Defaults to a freshly generated id
    private String uuid = GeneralUtil.getSimpleUUID();
    private String id;
    private String address;
    /**
     * Age and weight are kept as Strings while stature and targetweight are ints, so numeric
     * checks on the former must parse them first.
     */
    private String age;
    private String barcode;
    private Date birthday;
    private String certificateno;
    private String certificatetype;
    /**
     * The primitive fields (cityid, countryid, integral, period, provinceid, stature,
     * targetweight) can never be null; an object built by the no-arg constructor holds 0 in each,
     * so 0 cannot be told apart from "not set".
     */
    private long cityid;
    private int countryid;
    private String courttype;
    private Date createdate;
    private Date createtime;
    private String depatment;
    private String deviceid;
    private String devicetoken;
    private String doctorcategory;
    private String doctorlevel;
    private String doctortype;
    private String dr;
    private String headportrait;
    private String hospital;
    private String identityno;
    private int integral;
    private String invitcode;
    private String ishealthhlep;
    private String isonline;
    private String isrealnamecert;
    private String isverified;
    private String jobtitle;
    private String macaddress;
    private String machinetype;
    private String mobile;
    private Date modifydate;
    private Date modifytime;
    private String mysharecode;
    private String nickname;
    private String password;
    private int period;
    private String persign;
    private long provinceid;
    private String realname;
    private String realnamereject;
    private String recordstatus;
    private String regionCnDesc;
    private String rejectreason;
    private String remark;
    private String resume;
    private String sex;
    private String skill;
    private int stature;
    private int targetweight;
    private String teacherscore;
    private String thirdparty;
    private String username;
    private String usertype;
    private String verifiedby;
    /**
     * Unlike birthday, createdate and modifydate, this date is a String, so no Date parsing or
     * formatting applies to it.
     */
    private String verifieddate;
    private String vrlogincode;
    private String weight;
    private String workplace;
    private String workunits;

    /**
     * Parameters follow field declaration order exactly and are stored as given; since most
     * neighbours share the type String, two swapped arguments still compile and land in the wrong
     * fields.
     */
    public UserInfoNew(String uuid, String id, String address, String age, String barcode, Date birthday,
            String certificateno, String certificatetype, long cityid, int countryid, String courttype, Date createdate,
            Date createtime, String depatment, String deviceid, String devicetoken, String doctorcategory,
            String doctorlevel, String doctortype, String dr, String headportrait, String hospital, String identityno,
            int integral, String invitcode, String ishealthhlep, String isonline, String isrealnamecert,
            String isverified, String jobtitle, String macaddress, String machinetype, String mobile, Date modifydate,
            Date modifytime, String mysharecode, String nickname, String password, int period, String persign,
            long provinceid, String realname, String realnamereject, String recordstatus, String regionCnDesc,
            String rejectreason, String remark, String resume, String sex, String skill, int stature, int targetweight,
            String teacherscore, String thirdparty, String username, String usertype, String verifiedby,
            String verifieddate, String vrlogincode, String weight, String workplace, String workunits) {
        // Only uuid is checked; every other reference argument may be null and every numeric one
        // zero. For example, a null uuid throws here before any other field is assigned.
        if (uuid == null) {
            throw new NullPointerException("uuid is marked non-null but is null");
        }
        // The field initializer has already run by this point, so getSimpleUUID() was called once
        // and its value is now replaced by the caller's uuid.
        this.uuid = uuid;
        this.id = id;
        this.address = address;
        this.age = age;
        this.barcode = barcode;
        this.birthday = birthday;
        this.certificateno = certificateno;
        this.certificatetype = certificatetype;
        this.cityid = cityid;
        this.countryid = countryid;
        this.courttype = courttype;
        this.createdate = createdate;
        this.createtime = createtime;
        this.depatment = depatment;
        this.deviceid = deviceid;
        this.devicetoken = devicetoken;
        this.doctorcategory = doctorcategory;
        this.doctorlevel = doctorlevel;
        this.doctortype = doctortype;
        this.dr = dr;
        this.headportrait = headportrait;
        this.hospital = hospital;
        this.identityno = identityno;
        this.integral = integral;
        this.invitcode = invitcode;
        this.ishealthhlep = ishealthhlep;
        this.isonline = isonline;
        this.isrealnamecert = isrealnamecert;
        this.isverified = isverified;
        this.jobtitle = jobtitle;
        this.macaddress = macaddress;
        this.machinetype = machinetype;
        this.mobile = mobile;
        this.modifydate = modifydate;
        this.modifytime = modifytime;
        this.mysharecode = mysharecode;
        this.nickname = nickname;
        this.password = password;
        this.period = period;
        this.persign = persign;
        this.provinceid = provinceid;
        this.realname = realname;
        this.realnamereject = realnamereject;
        this.recordstatus = recordstatus;
        this.regionCnDesc = regionCnDesc;
        this.rejectreason = rejectreason;
        this.remark = remark;
        this.resume = resume;
        this.sex = sex;
        this.skill = skill;
        this.stature = stature;
        this.targetweight = targetweight;
        this.teacherscore = teacherscore;
        this.thirdparty = thirdparty;
        this.username = username;
        this.usertype = usertype;
        this.verifiedby = verifiedby;
        this.verifieddate = verifieddate;
        this.vrlogincode = vrlogincode;
        this.weight = weight;
        this.workplace = workplace;
        this.workunits = workunits;
    }

    /**
     * Keeps the uuid produced by the field initializer and leaves every other reference field null
     * and every numeric field 0, to be filled later through the generated setters.
     */
    public UserInfoNew() {
    }
}
