/*
 * Loads, downsamples, JPEG-compresses and writes bitmaps. The ratio overloads read the dimensions
 * first, then choose an integer inSampleSize so the longer side shrinks toward a target. The
 * compressAndGenImage overloads lower JPEG quality in steps of 10 until the output fits a kilobyte
 * limit. The ratioAndGenThumb overloads combine ratio with storeImage at quality 20, and the
 * path-based variants can delete the source file after writing.
 */
package com.vallalix.ujk.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFactory {

	/**
	 * 通过本地图片路径生成bitmap对象
	 * @param imagePath
	 * @return 
	 */
	public Bitmap getBitmap(String imagePath){
		BitmapFactory.Options opts = new BitmapFactory.Options(); 
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// The image is decoded at full resolution; RGB_565 uses 2 bytes per pixel instead of the 4
		// of ARGB_8888.
		opts.inSampleSize=1;
		opts.inPreferredConfig=Bitmap.Config.RGB_565;
        // decodeFile returns null when the file is missing or cannot be decoded.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath, opts);  
        return bmp;
	}
	
	/**
	 * 将bitmap对象中的位图数据输出到本地路径
	 * @param bitmap
	 * @param outputFile
	 * @throws FileNotFoundException
	 */
	public void storeImage(Bitmap bitmap,String outputFile) throws FileNotFoundException{
		FileOutputStream fos;
		fos =new FileOutputStream(outputFile);
		try {
			// Quality is fixed at 20; use the three-argument overload for any other value. An
			// IOException from close is swallowed.
			bitmap.compress(Bitmap.CompressFormat.JPEG,20,fos);
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 通过Uri（content:// 或 file://）生成bitmap对象
	 */
	public Bitmap getBitmap(android.content.Context context, android.net.Uri uri) throws IOException {
		java.io.InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			// Returns null when the stream cannot be decoded as an image.
			return BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * 将bitmap以指定JPEG质量（0-100）输出到本地路径
	 */
	public void storeImage(Bitmap bitmap, String outputFile, int quality) throws IOException {
		FileOutputStream fos = new FileOutputStream(outputFile);
		try {
			// quality is passed straight to compress and should be 0 to 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
		} finally {
			fos.close();
		}
	}
	
	/**
	 * 按比例压缩图片，返回自定义大小的新bitmap对象
	 * @param bmp
	 * @param imgWidth
	 * @param imgHeight
	 * @return
	 */
	public Bitmap ratio(String bmp,float imgWidth,float imgHeight){
        BitmapFactory.Options newOpts = new BitmapFactory.Options();  
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了  
        newOpts.inJustDecodeBounds = true;  
        //此时返回bm为空  
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//减少内存  
        // With inJustDecodeBounds true, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(bmp, newOpts);   
        
        newOpts.inJustDecodeBounds = false;  
        //缩放比.  
        int be = 1;  
         // Example: a 3000x2000 image with a width target of 1000 gives be = 3. A square image
         // matches neither branch, so be stays 1.
         if (newOpts.outWidth > newOpts.outHeight && newOpts.outWidth > imgWidth) {// 如果宽度大的话根据宽度固定大小
        	 be = (int) (newOpts.outWidth / imgWidth);
         }
         if (newOpts.outWidth < newOpts.outHeight && newOpts.outHeight > imgHeight) {// 如果高度高的话根据高度固定大小
        	 be = (int) (newOpts.outHeight /imgHeight);
         }
              
        // The guard keeps the sample size at 1 or more even if the division gives 0 or less.
        newOpts.inSampleSize = be > 0 ? be : 1;   //设置缩放比例  
        return BitmapFactory.decodeFile(bmp, newOpts);
		
	}
	
	/**
	 * 按比例压缩图片，返回自定义大小的新bitmap对象
	 * @param bitmap
	 * @param imgWidth
	 * @param imgHeight
	 * @return
	 */
	public Bitmap ratio(Bitmap bitmap, float imgWidth, float imgHeight) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();  
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了  
        newOpts.inJustDecodeBounds = true;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The bitmap is encoded to JPEG bytes so it can go through the same bounds-then-decode
		// path as a file; the returned image is decoded from these lossy bytes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到bos中
		// Example: a 1536 KB encoding exceeds 1024 KB, so the bitmap is re-encoded at quality 50.
		if (bos.toByteArray().length / 1024 > 1024) {// 如果压缩后图片大于1MB,则按50%质量重新压缩
			bos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);// 这里压缩50%，把压缩后的数据存放到bos中
		}
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        //此时返回bm为空  
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//减少内存  
        BitmapFactory.decodeStream(bis,null, newOpts);
         newOpts.inJustDecodeBounds = false;  
        //缩放比.  
        int be = 1;  
         if (newOpts.outWidth > newOpts.outHeight && newOpts.outWidth > imgWidth) {// 如果宽度大的话根据宽度固定大小
        	 be = (int) (newOpts.outWidth / imgWidth);
         }else if (newOpts.outWidth < newOpts.outHeight && newOpts.outHeight > imgHeight) {// 如果高度高的话根据高度固定大小
        	 be = (int) (newOpts.outHeight /imgHeight);
         }
              
        newOpts.inSampleSize = be > 0 ? be : 1;   //设置缩放比例  
        // A fresh stream is needed because the bounds pass already consumed the first one.
        bis = new ByteArrayInputStream(bos.toByteArray());
        return BitmapFactory.decodeStream(bis,null,newOpts);
	}
	
	/**
	 * 质量压缩
	 * @param image
	 * @param outPath
	 * @param maxSize
	 */
	public void compressAndGenImage(Bitmap image,String outPath,int maxSize) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
		// quality
		int options = 100;
		// Compress by loop
		while ( outputStream.toByteArray().length / 1024>maxSize && options > 0) {  
			// Clean up os
			outputStream.reset();
			// interval 10
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG,options, outputStream);
		}
		// Writes whatever bytes the last pass produced.
		FileOutputStream fos = new FileOutputStream(outPath);
		fos.write(outputStream.toByteArray());
		fos.flush();
		fos.close();
	}
	
	/**
	 * 压缩并生成图片
	 * @param imagePath
	 * @param outputPath
	 * @param maxSize
	 * @param deleteOrg
	 */
	public void compressAndGenImage(String imagePath,String outputPath,int maxSize,boolean deleteOrg) throws IOException{
		Bitmap bitmap = getBitmap(imagePath);
		compressAndGenImage(bitmap,outputPath,maxSize);
		// The source file is deleted only after the output was written; an IOException from
		// compressing throws before this point.
		if(deleteOrg){
			File orgFile = new File(imagePath);
			if(orgFile.exists()){
				orgFile.delete();
			}
		}
	}
	
	/**
	 * 压缩并且根据长宽比生成缩略图
	 * @param bitmap
	 * @param outputPath
	 * @param width
	 * @param height
	 * @throws FileNotFoundException
	 */
	public void ratioAndGenThumb(Bitmap bitmap,String outputPath,float width,float height) throws FileNotFoundException{
		// Downsamples toward width and height, then saves at quality 20.
		Bitmap thumb = ratio(bitmap,width,height);
		storeImage(thumb,outputPath);
	}
	
	/**
	 * 压缩并且根据长宽比生成缩略图
	 * @param imagePath
	 * @param outputPath
	 * @param width
	 * @param height
	 * @param deleteOrg
	 * @throws FileNotFoundException
	 */
	public void ratioAndGenThumb(String imagePath,String outputPath,float width,float height,boolean deleteOrg) throws FileNotFoundException{
		Bitmap thumb = ratio(imagePath,width,height);
		storeImage(thumb,outputPath);
		// Deletion happens only after storeImage has returned normally.
		if(deleteOrg){
			File orgFile = new File(imagePath);
			if(orgFile.exists()){
				orgFile.delete();
			}
		}
	}
	
	
}
