/*
 * Pairs a text tag with one ImageInfo, with no checks on either. The no-argument constructor
 * leaves both null until the setters run, while the other constructor sets both at once.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

public class TagWithImageInfo {
    private String tag;
    private ImageInfo imageInfo;
    public TagWithImageInfo(){

    }
    public TagWithImageInfo(String tag, ImageInfo imageInfo) {
        this.tag = tag;
        this.imageInfo = imageInfo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }
}
