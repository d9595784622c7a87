/*
 * Serializable bean describing one medical service item: its keeping id, type code and name, shelf
 * flag, charge count, exchange rate, and unit and allocated prices. The accessors are plain
 * pass-throughs, listed in a different order from the fields.
 */
package com.ixbelor.shanshanpendi.entity;

import java.io.Serializable;

public class MedicalservicesInfo implements Serializable {

    private String keepingid;
    private String typename;
    private String typecode;
    /**
     * The shelf flag is a string rather than a boolean, so any check on it compares text.
     */
    private String isshelves;
    private String uchargecount;
/**
 * The rate and both prices are strings, so arithmetic needs parsing first. For example, "12.50"
 * and a rate string must both be converted to a numeric type before they can be multiplied.
 */
private String currencyexrate;
    private String unitprice;
    private String allocprice;

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getIsshelves() {
        return isshelves;
    }

    public void setIsshelves(String isshelves) {
        this.isshelves = isshelves;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getAllocprice() {
        return allocprice;
    }

    public void setAllocprice(String allocprice) {
        this.allocprice = allocprice;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getKeepingid() {
        return keepingid;
    }

    public void setKeepingid(String keepingid) {
        this.keepingid = keepingid;
    }

    public String getUchargecount() {
        return uchargecount;
    }

    public void setUchargecount(String uchargecount) {
        this.uchargecount = uchargecount;
    }

    public String getCurrencyexrate() {
        return currencyexrate;
    }

    public void setCurrencyexrate(String currencyexrate) {
        this.currencyexrate = currencyexrate;
    }
}
