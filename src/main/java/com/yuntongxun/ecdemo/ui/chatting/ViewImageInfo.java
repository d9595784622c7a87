package com.yuntongxun.ecdemo.ui.chatting;

/**
 * One image of a gallery: its position, thumbnail path and full-size path.
 */
public class ViewImageInfo {

    private final int index;
    private final String thumbnailPath;
    private final String picPath;

    public ViewImageInfo(int index, String thumbnailPath, String picPath) {
        this.index = index;
        this.thumbnailPath = thumbnailPath;
        this.picPath = picPath;
    }
}
