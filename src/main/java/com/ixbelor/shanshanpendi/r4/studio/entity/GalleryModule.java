package com.ixbelor.shanshanpendi.r4.studio.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 图片浏览（ActivityGallery）的一页：图片路径及其说明
 */
@Data
public class GalleryModule implements Serializable {

    /**
     * 图片的本地路径或网址
     */
    private String path;
    /**
     * 图片说明，可为空
     */
    private String mark;
}
