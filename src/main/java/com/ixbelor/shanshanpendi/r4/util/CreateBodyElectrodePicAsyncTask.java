/*
 * Composes a body-model picture off the main thread and shows it in an ImageView. It loads the
 * base image and every electrode patch image with Glide, then fits, places and rotates them with
 * BodyElectrodePicUtils onto a transparent bitmap of the record's canvas size. iOS-sourced records
 * fit the base image into a zoomed, centred box, while other platforms scale it by the zoom factor
 * directly. onPostExecute sets the finished bitmap on the view.
 */
package com.ixbelor.shanshanpendi.r4.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.ixbelor.shanshanpendi.r4.studio.entity.BodyElectrodePic;

public class CreateBodyElectrodePicAsyncTask extends AsyncTask<BodyElectrodePic, Void, Bitmap>{
	
	private static final String TAG = "CreateBodyElectrodePic";

	/**
	 * The context is used for Glide loads; the ImageView receives the result on the UI thread.
	 */
	private Context mContext;
	private ImageView mImageView;
	
	public CreateBodyElectrodePicAsyncTask(Context mContext, ImageView mImageView){
		this.mContext = mContext;
		this.mImageView = mImageView;
	}
	
	@Override
	protected Bitmap doInBackground(BodyElectrodePic... params) {
		try {
			// Only the first argument is used. Glide's future blocks until decoding ends, so this
			// must run off the main thread, and Integer.MIN_VALUE for both sizes requests the
			// original size.
			BodyElectrodePic bodyModelImage = params[0];

			//先为图稿打底
			Bitmap bodyBm = Glide.with(mContext).load(bodyModelImage.getBodyModelImageUrl())
					.asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

			//缩放底图
			if(bodyModelImage.getFromPlatform().equalsIgnoreCase("ios")){
				// The box is the canvas size times the zoom. Example: canvas 600x800 with zoom 0.5
				// gives 300x400; a 200x200 image scales by min(1.5, 2) = 1.5 to 300x300 and is
				// centred at offset (0, 50).
				int cw = (int)(((bodyModelImage.getCanvasWidth()*1f)*bodyModelImage.getBodyModelImageZoom()));
				int ch = (int)(((bodyModelImage.getCanvasHeight()*1f)*bodyModelImage.getBodyModelImageZoom()));

				float es = BodyElectrodePicUtils.getEqualScale(bodyBm,cw,ch);//获取缩放的比例
				bodyBm = BodyElectrodePicUtils.scaleBitmap(bodyBm,es);
				bodyBm = BodyElectrodePicUtils.addBitmap(BodyElectrodePicUtils
								.getCanvasBitmap(cw,ch), bodyBm,
								(int)((cw-bodyBm.getWidth())*1f/2f),
								(int)((ch-bodyBm.getHeight())*1f/2f));
			}else if(bodyModelImage.getFromPlatform().equalsIgnoreCase("android")){
				//缩放底图
				bodyBm = BodyElectrodePicUtils.scaleBitmap(bodyBm,bodyModelImage.getBodyModelImageZoom());
			}else{
				//缩放底图
				bodyBm = BodyElectrodePicUtils.scaleBitmap(bodyBm,bodyModelImage.getBodyModelImageZoom());
			}

			// The base is drawn at its X,Y offset onto a transparent canvas-sized bitmap, and any
			// part outside the canvas is clipped.
			Bitmap bgBm = BodyElectrodePicUtils.getCanvasBitmap((int)
					bodyModelImage.getCanvasWidth(), (int) bodyModelImage.getCanvasHeight());
			//底图加载到背景上
			bgBm = BodyElectrodePicUtils.addBitmap(bgBm,bodyBm,
					bodyModelImage.getBodyModelImageX(), bodyModelImage.getBodyModelImageY());

			//再为图稿加贴，贴是有所有四个角都在图片内的可能的，所以贴的图片必须明确绘制区域
			for(int i=0;i<bodyModelImage.getDiRecipeDigitalImageElectrodeList().size();i++){
				// Each patch is fitted into a square of its side length, centred on that square
				// and rotated about its centre.
				BodyElectrodePic.Electrode electrodeSticker = bodyModelImage.getDiRecipeDigitalImageElectrodeList().get(i);
				Bitmap electrodeBm = Glide.with(mContext).load(electrodeSticker.getPatchImageUrl())
						.asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

				//缩放至设定尺寸
				electrodeBm = BodyElectrodePicUtils.scaleBitmap(electrodeBm,
						BodyElectrodePicUtils.getEqualScale(electrodeBm, (int)electrodeSticker.getPatchSideLength(), (int)electrodeSticker.getPatchSideLength()));

				//为缩放后的图片设置一个贴图板
				electrodeBm = BodyElectrodePicUtils
						.addBitmap(BodyElectrodePicUtils
								.getCanvasBitmap((int) electrodeSticker.getPatchSideLength(), (int) electrodeSticker.getPatchSideLength()),
								electrodeBm,
								(electrodeSticker.getPatchSideLength() - electrodeBm.getWidth())*1f/2,
								(electrodeSticker.getPatchSideLength() - electrodeBm.getHeight())*1f/2);

				LogUtils.e(electrodeBm.getWidth()+","+electrodeBm.getHeight());

				//旋转贴图板
				electrodeBm = BodyElectrodePicUtils.rotateBitmap(electrodeBm, electrodeSticker.getPatchRotation());

				// The draw below subtracts half of the rotated size, because rotation can enlarge
				// the board, so the patch centre lands on its location. bgBm is changed in place.
				LogUtils.e(electrodeBm.getWidth()+","+electrodeBm.getHeight());

				//再将贴图板添加到背景上
				BodyElectrodePicUtils.addBitmap(bgBm, electrodeBm, electrodeSticker.getPatchLocationX()-electrodeBm.getWidth()/2, electrodeSticker.getPatchLocationY()-electrodeBm.getHeight()/2);
			}

			return bgBm;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, from loading through drawing, gives null, so onPostExecute leaves the view
		// unchanged.
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap bm) {
		if(bm != null){
			mImageView.setImageBitmap(bm);
		}
	}

}
