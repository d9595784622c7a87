/*
 * Serializable bean for one product row in a management list: ids, name, studio, image, price,
 * stock and sales figures, a list of SKUs, and two int flags for selection and editing state.
 * Price ranges are stored twice, once in min/max-prefixed fields and once in _min/_max-suffixed
 * fields. The two sets are separate storage, and setting one never updates the other. All
 * accessors pass values straight through.
 */
package com.ixbelor.shanshanpendi.entity;

import com.ixbelor.shanshanpendi.entity.r4.SkuListModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductManageModule implements Serializable {
    private String productid;
    private String skuid;
    private String name;
    private String studioid;
    private String portrait1;
    private String unitprice;
    private String quantity;
    private String soldcount;
    private String mindiscountprice;
    private String maxdiscountprice;
    private String minmarketprice;
    private String maxmarketprice;
    /**
     * Starts as an empty ArrayList, so getSkulist returns a non-null list unless setSkulist is
     * given null. setSkulist keeps the passed reference without copying it, so later changes to
     * the caller's list show up here. Serializing this object also serializes the list, which
     * throws NotSerializableException unless every element is Serializable.
     */
    private List<SkuListModule> skulist = new ArrayList<>();

    /**
     * Accessors for the suffixed range fields declared further down; Java lets methods use fields
     * declared later in the class body, so this order has no effect.
     */
    public String getDiscountprice_max() {
        return discountprice_max;
    }

    public void setDiscountprice_max(String discountprice_max) {
        this.discountprice_max = discountprice_max;
    }

    public String getDiscountprice_min() {
        return discountprice_min;
    }

    public void setDiscountprice_min(String discountprice_min) {
        this.discountprice_min = discountprice_min;
    }

    public String getMarketprice_max() {
        return marketprice_max;
    }

    public void setMarketprice_max(String marketprice_max) {
        this.marketprice_max = marketprice_max;
    }

    public String getMarketprice_min() {
        return marketprice_min;
    }

    public void setMarketprice_min(String marketprice_min) {
        this.marketprice_min = marketprice_min;
    }

    /**
     * If both sets are in use for a product priced 80 to 120, 80 must be written to both
     * mindiscountprice and discountprice_min, or the two getters will disagree.
     */
    private String    discountprice_max;
    private String    discountprice_min;
    private String    marketprice_max;
    private String    marketprice_min;

    /**
     * Nothing in this class computes producttotal or fills tempuuid; each holds only what a setter
     * last stored.
     */
    private String    producttotal;
    private String    tempuuid;
    /**
     * Ints default to 0, so a newly built product is unchecked and not being modified until a
     * setter stores 1.
     */
    private int checked; // 是否被选中 0 否 1 是
    private int modifilying; // 是否正在修改 0 否 1 是

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getModifilying() {
        return modifilying;
    }

    public void setModifilying(int modifilying) {
        this.modifilying = modifilying;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStudioid() {
        return studioid;
    }

    public void setStudioid(String studioid) {
        this.studioid = studioid;
    }

    public String getPortrait1() {
        return portrait1;
    }

    public void setPortrait1(String portrait1) {
        this.portrait1 = portrait1;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSoldcount() {
        return soldcount;
    }

    public void setSoldcount(String soldcount) {
        this.soldcount = soldcount;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getProducttotal() {
        return producttotal;
    }

    public void setProducttotal(String producttotal) {
        this.producttotal = producttotal;
    }

    public String getTempuuid() {
        return tempuuid;
    }

    public void setTempuuid(String tempuuid) {
        this.tempuuid = tempuuid;
    }

    public List<SkuListModule> getSkulist() {
        return skulist;
    }

    public void setSkulist(List<SkuListModule> skulist) {
        this.skulist = skulist;
    }

    public String getMaxdiscountprice() {
        return maxdiscountprice;
    }

    public void setMaxdiscountprice(String maxdiscountprice) {
        this.maxdiscountprice = maxdiscountprice;
    }

    public String getMindiscountprice() {
        return mindiscountprice;
    }

    public void setMindiscountprice(String mindiscountprice) {
        this.mindiscountprice = mindiscountprice;
    }

    public String getMaxmarketprice() {
        return maxmarketprice;
    }

    public void setMaxmarketprice(String maxmarketprice) {
        this.maxmarketprice = maxmarketprice;
    }

    public String getMinmarketprice() {
        return minmarketprice;
    }

    public void setMinmarketprice(String minmarketprice) {
        this.minmarketprice = minmarketprice;
    }
}
