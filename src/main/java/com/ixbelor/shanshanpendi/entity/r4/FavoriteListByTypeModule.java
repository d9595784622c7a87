/*
 * Carries one favorited entry as flat string fields, mixing values tied to a studio, its creator
 * and hospital, a product and a single SKU, with a getter and setter each and no logic. Every
 * field, prices and counts included, is a String that starts null, so callers must null-check and
 * parse before any arithmetic or comparison. Nothing here decides which groups of fields are
 * filled for a given entry. A caller choosing what to display can only go by which values are
 * non-null. Serializable lets the whole flat record be written with Java serialization.
 */
package com.ixbelor.shanshanpendi.entity.r4;

import java.io.Serializable;

/**
 * No constructor is declared, so a fresh instance has every field null until the matching setter
 * is called.
 */
public class FavoriteListByTypeModule implements Serializable {
    /**
     * This field is separate from studioid. The record's own id and the favorited studio's id are
     * set independently, and nothing here relates them.
     */
    private String id;
    private String studioid;//收藏工作室ID
    private String name;
    private String sdesc;

    private String logo;//个人、团队、机构头像
    private String studiotype;//工作室模式
    private String creatorrealname;
    private String creatordoctorlevel;
    /**
     * workunits, hospitalName and hospitaladdress have the same names as fields on the user
     * record, but this class holds its own copies, and nothing ties them to any user object.
     */
    private String workunits;
    private String hospitalName;
    private String hospitaladdress;
    /**
     * This field is stored as free text, and nothing here restricts it to a set of values, so any
     * branching on it happens in callers.
     */
    private String typecode;
    private String skukeepingname;
    private String studioverified;//是否已加V
    private String studiodeposit;//保证金状态
    private String studionature;//工作室性质
    private String productid;
    private String qrcode;
    /**
     * This product-level price is kept apart from skumarketprice and skudiscountprice, and none of
     * the three is derived from another, so display code must pick which one it reads.
     */
    private String unitprice;
    /**
     * This count is a string, so for example "12" must be parsed to a number before it can be
     * incremented or compared with another count.
     */
    private String studiopatientfavcount;
    private String upvote;//点赞
    private String skurefrecordid;
    private String isgoodreturn;
    /**
     * The images use five fixed slots rather than a list, so a caller gathering them must read
     * each getter and skip null ones. For example, an entry with only slots 1 and 3 set yields two
     * images.
     */
    private String portrait1;
    private String portrait2;
    private String portrait3;
    private String portrait4;
    private String portrait5;
    private String description;
    private String recordstatus;
    private String productno;
    /**
     * Both SKU prices are strings, so any discount must be worked out after parsing. For example,
     * market "100" and discount "80" give a saving of 20, which is 20 percent.
     */
    private String skumarketprice;
    private String skudiscountprice;
    private String skusoldcount;
    /**
     * istrack and isinvoice read as flags but hold text, so tests on them compare strings.
     */
    private String istrack;
    private String isinvoice;
    private String skuquantity;
    /**
     * The service unit and service total for the SKU are separate strings, and combining them for
     * display is left to callers.
     */
    private String skuservicedayunit;
    private String skuservicetotal;
    /**
     * This field is independent of productid above, and nothing here checks that the SKU's product
     * id matches the entry's product id.
     */
    private String skuproductid;
    private String skukeepingid;
    private String skuportrait;
    private String skucreatedate;

    /**
     * This score is stored as text, so ordering or averaging scores needs numeric parsing first.
     * Otherwise "9" sorts after "10".
     */
    private String studioratescore;
    private String createdate;
    /**
     * This is a third, separate total alongside skuservicetotal, and it is not computed from it.
     */
    private String servicetotal;

    public String getSkuservicedayunit() {
        return skuservicedayunit;
    }

    public void setSkuservicedayunit(String skuservicedayunit) {
        this.skuservicedayunit = skuservicedayunit;
    }

    public String getSkucreatedate() {
        return skucreatedate;
    }

    public void setSkucreatedate(String skucreatedate) {
        this.skucreatedate = skucreatedate;
    }

    public String getSkusoldcount() {
        return skusoldcount;
    }

    public void setSkusoldcount(String skusoldcount) {
        this.skusoldcount = skusoldcount;
    }

    public String getProductno() {
        return productno;
    }

    public void setProductno(String productno) {
        this.productno = productno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkudiscountprice() {
        return skudiscountprice;
    }

    public void setSkudiscountprice(String skudiscountprice) {
        this.skudiscountprice = skudiscountprice;
    }

    public String getSkuquantity() {
        return skuquantity;
    }

    public void setSkuquantity(String skuquantity) {
        this.skuquantity = skuquantity;
    }

    public String getRecordstatus() {
        return recordstatus;
    }

    public void setRecordstatus(String recordstatus) {
        this.recordstatus = recordstatus;
    }

    public String getIsgoodreturn() {
        return isgoodreturn;
    }

    public void setIsgoodreturn(String isgoodreturn) {
        this.isgoodreturn = isgoodreturn;
    }

    public String getStudioid() {
        return studioid;
    }

    public void setStudioid(String studioid) {
        this.studioid = studioid;
    }

    public String getIstrack() {
        return istrack;
    }

    public void setIstrack(String istrack) {
        this.istrack = istrack;
    }

    public String getSkukeepingname() {
        return skukeepingname;
    }

    public void setSkukeepingname(String skukeepingname) {
        this.skukeepingname = skukeepingname;
    }

    public String getSkumarketprice() {
        return skumarketprice;
    }

    public void setSkumarketprice(String skumarketprice) {
        this.skumarketprice = skumarketprice;
    }

    public String getSkuportrait() {
        return skuportrait;
    }

    public void setSkuportrait(String skuportrait) {
        this.skuportrait = skuportrait;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getSkuproductid() {
        return skuproductid;
    }

    public void setSkuproductid(String skuproductid) {
        this.skuproductid = skuproductid;
    }

    public String getSkukeepingid() {
        return skukeepingid;
    }

    public void setSkukeepingid(String skukeepingid) {
        this.skukeepingid = skukeepingid;
    }

    public String getSkuservicetotal() {
        return skuservicetotal;
    }

    public void setSkuservicetotal(String skuservicetotal) {
        this.skuservicetotal = skuservicetotal;
    }

    public String getIsinvoice() {
        return isinvoice;
    }

    public void setIsinvoice(String isinvoice) {
        this.isinvoice = isinvoice;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPortrait2() {
        return portrait2;
    }

    public void setPortrait2(String portrait2) {
        this.portrait2 = portrait2;
    }

    public String getPortrait1() {
        return portrait1;
    }

    public void setPortrait1(String portrait1) {
        this.portrait1 = portrait1;
    }

    public String getPortrait3() {
        return portrait3;
    }

    public void setPortrait3(String portrait3) {
        this.portrait3 = portrait3;
    }

    public String getPortrait4() {
        return portrait4;
    }

    public void setPortrait4(String portrait4) {
        this.portrait4 = portrait4;
    }

    public String getPortrait5() {
        return portrait5;
    }

    public void setPortrait5(String portrait5) {
        this.portrait5 = portrait5;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getSkurefrecordid() {
        return skurefrecordid;
    }

    public void setSkurefrecordid(String skurefrecordid) {
        this.skurefrecordid = skurefrecordid;
    }

    public String getHospitaladdress() {
        return hospitaladdress;
    }

    public void setHospitaladdress(String hospitaladdress) {
        this.hospitaladdress = hospitaladdress;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getSdesc() {
        return sdesc;
    }

    public void setSdesc(String sdesc) {
        this.sdesc = sdesc;
    }

    public String getStudiotype() {
        return studiotype;
    }

    public void setStudiotype(String studiotype) {
        this.studiotype = studiotype;
    }

    public String getCreatorrealname() {
        return creatorrealname;
    }

    public void setCreatorrealname(String creatorrealname) {
        this.creatorrealname = creatorrealname;
    }

    public String getCreatordoctorlevel() {
        return creatordoctorlevel;
    }

    public void setCreatordoctorlevel(String creatordoctorlevel) {
        this.creatordoctorlevel = creatordoctorlevel;
    }

    public String getWorkunits() {
        return workunits;
    }

    public void setWorkunits(String workunits) {
        this.workunits = workunits;
    }

    public String getUpvote() {
        return upvote;
    }

    public void setUpvote(String upvote) {
        this.upvote = upvote;
    }

    public String getStudioratescore() {
        return studioratescore;
    }

    public void setStudioratescore(String studioratescore) {
        this.studioratescore = studioratescore;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudiopatientfavcount() {
        return studiopatientfavcount;
    }

    public void setStudiopatientfavcount(String studiopatientfavcount) {
        this.studiopatientfavcount = studiopatientfavcount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStudionature() {
        return studionature;
    }

    public void setStudionature(String studionature) {
        this.studionature = studionature;
    }

    public String getServicetotal() {
        return servicetotal;
    }

    public void setServicetotal(String servicetotal) {
        this.servicetotal = servicetotal;
    }

    public String getStudiodeposit() {
        return studiodeposit;
    }

    public void setStudiodeposit(String studiodeposit) {
        this.studiodeposit = studiodeposit;
    }

    public String getStudioverified() {
        return studioverified;
    }

    public void setStudioverified(String studioverified) {
        this.studioverified = studioverified;
    }
}
