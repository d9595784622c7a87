/*
 * Holds one SKU entry for a product list, with stock, sales and price values kept as strings. It
 * also has a checked int and a tempuuid string. There is no logic beyond getters and setters, and
 * no constructor sets defaults.
 */
package com.ixbelor.shanshanpendi.entity.r4;

import java.io.Serializable;

/**
 * Description : 商品列表
 */
public class SkuListModule implements Serializable {
    private String keepingid;
    private String keepingname;
    /**
     * Stock and sales counts are strings, so they order correctly only after parsing. For example,
     * as text "10" sorts before "9".
     */
    private String quantity;//库存
    private String soldcount;//累计销量
    private String discountprice;//折扣价
    private String marketprice;//市场价
    private String portrait;

    /**
     * This is an int rather than a boolean, so callers test it against specific numbers. A new
     * instance reads 0 until setChecked runs.
     */
    private int checked;//是否选中
    /**
     * Nothing here generates this value. It stays null until setTempuuid is called.
     */
    private String tempuuid;

    public String getKeepingid() {
        return keepingid;
    }

    public void setKeepingid(String keepingid) {
        this.keepingid = keepingid;
    }

    public String getKeepingname() {
        return keepingname;
    }

    public void setKeepingname(String keepingname) {
        this.keepingname = keepingname;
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

    public String getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getTempuuid() {
        return tempuuid;
    }

    public void setTempuuid(String tempuuid) {
        this.tempuuid = tempuuid;
    }
}
