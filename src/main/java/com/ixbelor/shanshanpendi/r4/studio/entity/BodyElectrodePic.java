/*
 * Describes one body picture placed on a canvas together with the electrode patches drawn on it.
 * The outer object holds the canvas size and the picture's id, address, size, centre and zoom. The
 * nested Electrode class holds each patch's number, image, size, rotation and two sets of
 * coordinates. All values are stored exactly as set, and no method here converts between canvas,
 * picture and patch coordinates. The patch list getter never returns null, and both classes are
 * Serializable, so a whole picture with its patches can be passed as one object.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片信息和电极片信息
 */
public class BodyElectrodePic implements Serializable{

    /**
     * Canvas size is kept apart from the picture size below; floats default to 0 until set, and
     * nothing checks that they are positive.
     */
    private float canvasWidth;
    private float canvasHeight;

    /**
     * Plain int that defaults to 0, so an unset order value cannot be told from a real 0.
     */
    private int seq;

    private String bodyModelImageId;	//贴片图片id

    private float bodyModelImageWidth;	//贴片图片宽

    private float bodyModelImageHeight;	//贴片图片高

    private String bodyModelImageUrl;	//贴片图片地址

    private float bodyModelImageX;		//贴片图片中心点x轴

    private float bodyModelImageY;        //贴片图片中心点y轴

    /**
     * Stored as given; no method applies it to the width, height or patch positions.
     */
    private float bodyModelImageZoom;	//贴片缩放比例

    /**
     * May be null until first read or set; read it through the getter to avoid handling null.
     */
    private List<Electrode> diRecipeDigitalImageElectrodeList;

    private String fromPlatform;	//平台


    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public float getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(float canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public float getCanvasWidth() {
        return canvasWidth;
    }

    public void setCanvasWidth(float canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public String getBodyModelImageId() {
        return bodyModelImageId;
    }

    public void setBodyModelImageId(String bodyModelImageId) {
        this.bodyModelImageId = bodyModelImageId;
    }

    public float getBodyModelImageWidth() {
        return bodyModelImageWidth;
    }

    public void setBodyModelImageWidth(float bodyModelImageWidth) {
        this.bodyModelImageWidth = bodyModelImageWidth;
    }

    public float getBodyModelImageHeight() {
        return bodyModelImageHeight;
    }

    public void setBodyModelImageHeight(float bodyModelImageHeight) {
        this.bodyModelImageHeight = bodyModelImageHeight;
    }

    public String getBodyModelImageUrl() {
        return bodyModelImageUrl;
    }

    public void setBodyModelImageUrl(String bodyModelImageUrl) {
        this.bodyModelImageUrl = bodyModelImageUrl;
    }

    public float getBodyModelImageX() {
        return bodyModelImageX;
    }

    public void setBodyModelImageX(float bodyModelImageX) {
        this.bodyModelImageX = bodyModelImageX;
    }

    public float getBodyModelImageY() {
        return bodyModelImageY;
    }

    public void setBodyModelImageY(float bodyModelImageY) {
        this.bodyModelImageY = bodyModelImageY;
    }

    public float getBodyModelImageZoom() {
        return bodyModelImageZoom;
    }

    public void setBodyModelImageZoom(float bodyModelImageZoom) {
        this.bodyModelImageZoom = bodyModelImageZoom;
    }

    /**
     * Lazily creates an empty ArrayList and stores it in the field, so later calls return that
     * same list and items a caller adds to it stay with this object; passing null to the setter
     * brings back the lazy creation on the next read.
     */
    public List<Electrode> getDiRecipeDigitalImageElectrodeList() {
        if (diRecipeDigitalImageElectrodeList == null) {
            diRecipeDigitalImageElectrodeList = new ArrayList<Electrode>();
        }
        return diRecipeDigitalImageElectrodeList;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show up here.
     */
    public void setDiRecipeDigitalImageElectrodeList(List<Electrode> diRecipeDigitalImageElectrodeList) {
        this.diRecipeDigitalImageElectrodeList = diRecipeDigitalImageElectrodeList;
    }

    public String getFromPlatform() {
        return fromPlatform;
    }

    public void setFromPlatform(String fromPlatform) {
        this.fromPlatform = fromPlatform;
    }

    /**
     * 电极片
     */
    public static class Electrode implements Serializable{
        /**
         * Two coordinate pairs are held side by side, one with the suffix relativeToOriPic and one
         * without; each is set on its own and the class never derives one from the other.
         * Electrode is static, so its objects hold no reference to an enclosing picture.
         */
        private float patchLocationXrelativeToOriPic;
        private float patchLocationYrelativeToOriPic;
        private String patchNo;
        private String patchImageUrl;
        /**
         * Side length and rotation are raw floats; nothing here fixes a unit or range, and both
         * default to 0.
         */
        private float patchSideLength;
        private float patchRotation;
        private float patchLocationX;
        private float patchLocationY;

        public String getPatchNo() {
            return patchNo;
        }

        public void setPatchNo(String patchNo) {
            this.patchNo = patchNo;
        }

        public String getPatchImageUrl() {
            return patchImageUrl;
        }

        public void setPatchImageUrl(String patchImageUrl) {
            this.patchImageUrl = patchImageUrl;
        }

        public float getPatchSideLength() {
            return patchSideLength;
        }

        public void setPatchSideLength(float patchSideLength) {
            this.patchSideLength = patchSideLength;
        }

        public float getPatchRotation() {
            return patchRotation;
        }

        public void setPatchRotation(float patchRotation) {
            this.patchRotation = patchRotation;
        }

        public float getPatchLocationX() {
            return patchLocationX;
        }

        public void setPatchLocationX(float patchLocationX) {
            this.patchLocationX = patchLocationX;
        }

        public float getPatchLocationY() {
            return patchLocationY;
        }

        public void setPatchLocationY(float patchLocationY) {
            this.patchLocationY = patchLocationY;
        }

        public float getPatchLocationYrelativeToOriPic() {
            return patchLocationYrelativeToOriPic;
        }

        public void setPatchLocationYrelativeToOriPic(float patchLocationYrelativeToOriPic) {
            this.patchLocationYrelativeToOriPic = patchLocationYrelativeToOriPic;
        }

        public float getPatchLocationXrelativeToOriPic() {
            return patchLocationXrelativeToOriPic;
        }

        public void setPatchLocationXrelativeToOriPic(float patchLocationXrelativeToOriPic) {
            this.patchLocationXrelativeToOriPic = patchLocationXrelativeToOriPic;
        }
    }

}
