/*
 * Builds and edits Android bitmaps for composing body-model artwork: it scales, crops and rotates
 * images, creates transparent canvases and draws one bitmap onto another. It also computes
 * fit-inside scale factors and the 3:4 artwork size for a ViewFlipper. Some methods recycle their
 * input bitmap and some do not, so callers must use the returned bitmap. addBitmap draws in place
 * into its base bitmap. The last method looks up a BodyElectrodePic by its sequence number.
 */
package com.ixbelor.shanshanpendi.r4.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.widget.ViewFlipper;

import com.ixbelor.shanshanpendi.r4.studio.entity.BodyElectrodePic;

import java.math.BigDecimal;
import java.util.List;

public class BodyElectrodePicUtils {

    /**
     * 缩放图像
     * @param bitmap 原图
     * @param zoomFactor 缩放系数
     * @return 修改后的图像
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float zoomFactor){
        if(null == bitmap){
            return null;
        }
        // Both axes scale by the same factor through a matrix, and the input is not recycled, so
        // the caller still owns it. Example: 200x100 with factor 1.5 gives 300x150.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(zoomFactor,zoomFactor);
        Bitmap rBitmap = Bitmap.createBitmap(bitmap,0,0,w,h,matrix,false);
        if(rBitmap.equals(bitmap)){
        }
        return rBitmap;
    }

    /**
     * 裁剪图片
     * @param bitmap 原图片
     * @param left X轴开始的位置(px)
     * @param top Y轴开始的位置(px)
     * @param right 图片右边界(px)
     * @param bottom 图片下边界(px)
     * @return 裁剪后的图片
     */
    public static Bitmap cropBitmap(Bitmap bitmap, float left, float top, float right, float bottom){
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        // Float bounds are truncated toward zero, and the size is taken from the differences: left
        // 10.7 and right 50.2 give x 10 and width (int)39.5 = 39. Bitmap.createBitmap throws if
        // the rectangle falls outside the source.
        int retX = (int)left;
        int retY = (int)top;
        int nw = (int)(right - left);
        int nh = (int)(bottom - top);
        return Bitmap.createBitmap(bitmap, retX, retY, nw, nh, null, false);
    }

    /**
     * 按指定大小缩放图片
     * @param bitmap 原图
     * @param newWidth 宽度
     * @param newHeight 高度
     * @return 修改后的图像
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight){
        if(null == bitmap){
            return null;
        }
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        Matrix matrix = new Matrix();
        // Each axis gets its own ratio, so the aspect ratio may change: 400x300 to 200x200 uses
        // 0.5 across and about 0.667 down.
        float scaleWidth = ((float)newWidth)/w;
        float scaleHeight = ((float)newHeight)/h;
        matrix.postScale(scaleWidth,scaleHeight);
        Bitmap rBitmap = Bitmap.createBitmap(bitmap,0,0,w,h,matrix,false);
        // createBitmap 可能直接返回原图，此时不能回收
        if(!bitmap.isRecycled() && rBitmap != bitmap)
            bitmap.recycle();
        return rBitmap;
    }

    /**
     * 旋转图像
     * @param bitmap 原图像
     * @param rotationAngle 角度
     * @return 修改后的图像
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotationAngle){
        if(null == bitmap){
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Rotation is about the centre, and the result takes the size of the rotated bounds, so a
        // 100x100 square turned 45 degrees becomes about 141x141.
        matrix.setRotate(rotationAngle,w/2,h/2);
        Bitmap rBitmap = Bitmap.createBitmap(bitmap,0,0,w,h,matrix,false);
        if(rBitmap.equals(bitmap)){
            return rBitmap;
        }
        // The source is recycled whenever a new bitmap came back, so callers must keep only the
        // returned one.
        bitmap.recycle();
        return rBitmap;
    }


    /**
     * 获取指定大小的画布
     * @param width 宽度(px)
     * @param height 高度(px)
     * @return 画布
     */
    public static Bitmap getCanvasBitmap(int width, int height){
        // An ARGB_8888 bitmap made this way is mutable and starts fully transparent, which
        // addBitmap needs in order to draw into it.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    /**
     * 将bitmap2添加到bitmap1上
     * @param bitmap1 底图
     * @param bitmap2 附加图
     * @param x x坐标
     * @param y y坐标
     * @return 带有附加图片的底图
     */
    public static Bitmap addBitmap(Bitmap bitmap1, Bitmap bitmap2, float x,
    		float y){
    	// Draws into bitmap1 itself, so the returned object is bitmap1 and callers may ignore it.
    	// A missing or zero-sized base gives null, and a missing or zero-sized overlay returns the
    	// base untouched.
    	if(bitmap1 == null){
    		return null;
    	}
    	if(bitmap2 == null){
    		return bitmap1;
    	}
    	int width1 = bitmap1.getWidth();
    	int height1 = bitmap1.getHeight();
    	int width2 = bitmap2.getWidth();
    	int height2 = bitmap2.getHeight();
    	if(width1 == 0 || height1 == 0){
    		return null;
    	}
    	if(width2 == 0 || height2 == 0){
    		return bitmap1;
    	}
    	// A failure while drawing, for example on an immutable base, is only printed, and the base
    	// is returned as it was.
    	try{
    		Canvas canvas = new Canvas(bitmap1);
	    	canvas.drawBitmap(bitmap2, x, y, null);
	    	canvas.save();
	    	canvas.restore();
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    	return bitmap1;
    }

    /**
     * 以其中一边相等的比例，缩放图片（一边可能不缩放XX）
     * @param bitmap
     * @param targetWidth 目标宽(px)
     * @param targetHeight 目标高(px)
     * @return 缩放比例
     */
    public static float getEqualScale(Bitmap bitmap, int targetWidth, int targetHeight){
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The smaller ratio wins, so the image fits inside the target box. Example: 200x100 into
        // 100x100 gives 0.5 by width and 1.0 by height, so the factor is 0.5 and the result is
        // 100x50.
        float sxByWidth = (1f*targetWidth)/w;
        float syByHeight = (1f*targetHeight)/h;
        BigDecimal bigsxByWidth = new BigDecimal(sxByWidth);
        BigDecimal bigsyByHeight = new BigDecimal(syByHeight);
        int compareResult = bigsxByWidth.compareTo(bigsyByHeight);
        float zoomFactor = 0f;
        switch (compareResult){
            case -1:
            case 0:
                //x轴正好充满
                zoomFactor = sxByWidth;
                break;
            case 1:
                //y轴正好充满
                zoomFactor = syByHeight;
                break;
            default:
                break;
        }
        return zoomFactor;
    }

    /**
     * 获取图稿大小(图稿的标准比例是4:3，它的大小看起来是根据它的父容器的实际大小定制的)
     * @param viewFlipper 图稿父容器
     * @return 图稿的新的宽、高
     */
    public static int[] getNewWidthAndHeightOfViewFlipper(ViewFlipper viewFlipper){
        int[] size = new int[2];
        // This is the content area minus padding, and it is 0 before the view has been laid out.
        int vfw = viewFlipper.getWidth()-viewFlipper.getPaddingLeft()-viewFlipper.getPaddingRight();
        int vfh = viewFlipper.getHeight()-viewFlipper.getPaddingTop()-viewFlipper.getPaddingBottom();
        // The artwork's width is three quarters of its height, so this is the height that a
        // full-width artwork would need.
        float heightByZoom = vfw * 1f/0.75f;
        //比较图稿是铺满高还是铺满宽
        BigDecimal h = new BigDecimal(vfh);
        BigDecimal bh = new BigDecimal(heightByZoom);
        int compareWidthAndHeight = h.compareTo(bh);
        switch (compareWidthAndHeight){
            case 0:
            case -1:
                //充满高
                size[1] = vfh;
                break;
            case 1:
                //充满宽
                size[1] = (int)heightByZoom;
                break;
            default:
                break;
        }
        // Example: a 300x500 content area needs height 400, which is below 500, so the size is
        // 300x400. A 300x360 area keeps height 360 and gets width 270.
        size[0] = (int)(size[1]*0.75f);
        return size;
    }

    /**
     * 根据序号获取元素
     * @param list
     * @param seq
     * @return
     */
    public static BodyElectrodePic getBodyModelImage(
            List<BodyElectrodePic> list, int seq){
        // Returns the first element whose seq matches. A null or empty list, or no match, gives
        // null.
        if(list == null || list.isEmpty()){
            return null;
        }
        for(BodyElectrodePic element : list){
            if(element.getSeq() == seq){
                return element;
            }
        }
        return null;
    }

}
