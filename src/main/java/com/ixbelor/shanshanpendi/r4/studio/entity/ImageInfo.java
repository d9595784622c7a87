/*
 * Describes one selectable drawing image. The type-based constructor looks up a large resource id
 * and two mini image strings through AlbumHelper, and stores size, electrode count and a rotate
 * flag next to them. The no-arg constructor and the setters let callers fill fields directly
 * instead. No setter ever repeats those lookups.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import com.vallalix.ujk.utils.AlbumHelper;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    public ImageInfo() {

    }

    /**
     * All three looked-up values come from type. For "c1770", compared ignoring case so "C1770"
     * matches too, the second mini string is fetched with the flag true. Any other type reuses the
     * first mini string, so both mini fields hold the same value.
     */
    public ImageInfo(String type, int width, int height, int electrodeCount, boolean rotate) {
        this.imageTypeCode = type;
        this.imageResId = AlbumHelper.getHelper().getDrawImageLargeId(type);
        this.imageResMiniId = AlbumHelper.getHelper().getDrawImageMiniStr(type,false);
        if(TYPE_C1770.equalsIgnoreCase(type)){
            this.imageResMiniId2 = AlbumHelper.getHelper().getDrawImageMiniStr(type,true);
        }else{
            this.imageResMiniId2 = imageResMiniId;
        }
        this.electrodeCount = electrodeCount;
        this.width = width;
        this.height = height;
        this.rotate = rotate;
    }

    private String imgurl;

    private String imgremark;

    private int imageResId;

    private boolean check;

    private int width;

    private int height;

    private int electrodeCount;

    /**
     * The constructor compares against this code, ignoring case. It is the only type that gets its
     * own second mini image.
     */
    public static final String TYPE_C1770 = "c1770";

    private String imageResMiniId;

    private String imageResMiniId2;

    private String imageTypeCode;

    private boolean rotate = false;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgremark() {
        return imgremark;
    }

    public void setImgremark(String imgremark) {
        this.imgremark = imgremark;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getElectrodeCount() {
        return electrodeCount;
    }

    public void setElectrodeCount(int electrodeCount) {
        this.electrodeCount = electrodeCount;
    }

    public String getImageResMiniId() {
        return imageResMiniId;
    }

    public void setImageResMiniId(String imageResMiniId) {
        this.imageResMiniId = imageResMiniId;
    }

    public String getImageResMiniId2() {
        return imageResMiniId2;
    }

    public void setImageResMiniId2(String imageResMiniId2) {
        this.imageResMiniId2 = imageResMiniId2;
    }

    public String getImageTypeCode() {
        return imageTypeCode;
    }

    /**
     * Changing the type here leaves imageResId and both mini strings as the constructor set them.
     * Update them too if they must follow the new type.
     */
    public void setImageTypeCode(String imageTypeCode) {
        this.imageTypeCode = imageTypeCode;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    /**
     * Returns only the type code. An instance built with the no-arg constructor and never given a
     * type returns null here.
     */
    @Override
    public String toString() {
        return this.imageTypeCode;
    }
}
