/*
 * Static helpers for the photo flow. captureImage and pickImage start the camera or gallery for a
 * result. startCrop and startCropFromIntent pass the image to CropActivity with a fresh output
 * path from generateOutputPath, and showImageFromIntent loads the crop result into an ImageView.
 * getPathFromUri turns a gallery URI into a file path. decodeSampledBitmap loads a file scaled
 * down toward 480 by 800, then compressBitmap shrinks it further.
 */
package com.renradex.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	private  Object lock = new Object();

	/**
	 *  调用拍摄图片功能
	 * */
	public static void captureImage(Activity context, String filePath, int request){
		final Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the full-size image to filePath. The intent is wrapped in a
		// chooser with an empty title.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
		context.startActivityForResult(Intent.createChooser(intent, ""), request);
	}
	public static void pickImage(Activity context,int request) {
		
		Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");	
		Log.d("TAG", "图片选择的内容:"+intent.toString());
		context.startActivityForResult(intent, request);
	}
	public static void startCrop(String filePath,Activity context, int request){
		// An empty or null path starts nothing, so no result ever arrives for request.
		if (!TextUtils.isEmpty(filePath)) {
			String path = "file://" + filePath;
		
		Intent intent = new Intent();
		
		intent.setClass(context, CropActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", path);
		bundle.putString("topath", ImageUtils.generateOutputPath());
		intent.putExtras(bundle);
		
		context.startActivityForResult(intent, request);
		
		}
				
	}
	
	public static void startCropFromIntent(Intent data,Activity context, int request){
		Log.i("tag", "3=============进入图片截取界面");
		String path = data.getData().toString();
		
		Intent intent = new Intent();
		
		intent.setClass(context, CropActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", path);
		// Each crop gets a new timestamp-named output file. The path is "" when external storage
		// is not mounted.
		bundle.putString("topath", ImageUtils.generateOutputPath());
		intent.putExtras(bundle);
		
		context.startActivityForResult(intent, request);
		
				
	}
	/** 
	 * 将位图保存到指定路径
	 */
	public static synchronized boolean saveBitmap(Bitmap bm,String path){
		boolean state=false;
		if(bm==null)
			
		return state;
		
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 40 is ignored. The file holds PNG data whatever
		// extension path has.
		bm.compress(Bitmap.CompressFormat.PNG, 40, baos);
		byte[] array=baos.toByteArray();
		File file = new File(path);
		
        BufferedOutputStream fos;
		try {
			fos = new BufferedOutputStream(new FileOutputStream(file));
			fos.write(array, 0, array.length);
			fos.close();
			state=true;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			
		}
		
		return state;
	}
	
	@SuppressLint("NewApi")
	public static String showImageFromIntent(Intent data, Activity context,
			ImageView photo) {
		// The data string is read as a file path, which matches CropActivity's result. A content
		// URI would not decode, and the view would then show nothing.
		String path = data.getDataString();
		Bitmap bitmap = BitmapFactory.decodeFile(path);

		photo.setImageDrawable(new BitmapDrawable(bitmap));
		Log.i("tag","5=================载取完成后,返回图片路径"+path);
		return path;
	}
	
   
	public static String generateOutputPath() {
		 // The name is the current time in milliseconds plus .jpg, so two calls in the same
		 // millisecond get the same path.
		 String name = System.currentTimeMillis() + ".jpg"; 
		try {
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断SD卡存在
				File sdDir = Environment.getExternalStorageDirectory();// 获取根目录

				File dir = new File(sdDir.getCanonicalPath() + "/hijob/crop");
				if (dir.exists() == false) {
					dir.mkdirs();
				}

				return sdDir.getCanonicalPath() + "/hijob/crop/"
						+ name;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when storage is not mounted or the canonical path cannot be read.
		return "";
	}
	
	
	
	public static String generateOutputPath(String type) {
		 // type becomes a filename prefix, so "head" gives head followed by the milliseconds and
		 // .jpg.
		 String name = type+System.currentTimeMillis() + ".jpg"; 
		try {
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断SD卡存在
				File sdDir = Environment.getExternalStorageDirectory();// 获取根目录

				File dir = new File(sdDir.getCanonicalPath() + "/hijob/crop");
				if (dir.exists() == false) {
					dir.mkdirs();
				}

				return sdDir.getCanonicalPath() + "/hijob/crop/"
						+ name;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	
	
	/**
     * 根据不同系统选取图片的方式获取选取图片的path
     */
	public static String getPathFromUri(Context context, Intent intent) {

		String path = null;
		Uri photoUri = intent.getData();	
		
		if (photoUri != null) {
			//对三星手机图片上传兼容
			String str = photoUri.toString();
			Log.d("TAG", "uri...."+str);
			str = str.substring(10, str.length());
			Log.d("TAG", "uri....截取:::"+str);
			// For these gallery authorities, path stays null and only a log line is written.
			if (str.startsWith("com.sec.android.gallery3d")||str.startsWith("com.google.android.gallery3d")||str.startsWith("com.android.gallery3d")) {
                Log.e("TAG", "It's auto backup pic path:" + photoUri.toString());
             

            }else {

				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = context.getContentResolver().query(
						photoUri, filePathColumn, null, null, null);
				if (cursor == null) {
					return null;
				}
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				// The DATA column of the first row is read. If the column is missing, the result
				// is null.
				path = columnIndex == -1 ? null : cursor.getString(columnIndex);
				cursor.close();
				
				
			}
		} 

		return path;
	}
	
	/** 删除文件 */
	public static boolean deleteFile(String filePath){
		boolean flag=false;
        File file = new File(filePath);
		// Returns true only when a regular file existed and was deleted. Directories are never
		// removed.
		if (file.isFile() && file.exists())
			flag= file.delete();
		
		return flag;
	}
	/** 压缩内容---不大于100k 
	 *  */
	public static synchronized Bitmap  compressBitmap(Bitmap bitmap) {//压缩内容
		

		ByteArrayOutputStream baos=new ByteArrayOutputStream();//将图片放入按kb压缩
		// Quality starts at 30 and drops 10 each pass, so at most three retries run, at 20, 10 and
		// 0. Quality 0 is kept even if the data is still over the limit.
		int options=30;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		Log.d("TAG", "baos.toByteArray().length++++"+baos.toByteArray().length);
		// This uses integer kilobytes. 103,423 bytes counts as 100 KB and stops the loop, while
		// 103,424 bytes counts as 101 KB and forces another pass.
		while((baos.toByteArray().length/1024)>100){//判断如果图片大于100k,进行压缩避免在生成图片(BitmapFactory.decodeStream)时溢出
			baos.reset();//重置baos即清空baos
			options-=10;
			if (options<0) {
				options=0;
			}
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			if (options ==0) {
				break;
			}
		}
		Log.d("TAG", "baos.toByteArray().length++++"+baos.toByteArray().length);
		ByteArrayInputStream isBm=new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
		// The result is a new bitmap decoded from the JPEG bytes. The argument bitmap is left as
		// it was.
		bitmap=BitmapFactory.decodeStream(isBm,null,null);//把ByteArrayInputStream数据生成图片
		return bitmap;

	
	}
	
	public static Bitmap decodeSampledBitmap(String path) {
		Bitmap bitmap=null;
		if (path == null) {
			return null;
		}
		synchronized (path) {
			if (BitmapFactory.decodeFile(path) !=null) {
				Log.d("TAG","已经获取到图片");
			}			
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels, so bitmap
		// is null after it.
		options.inJustDecodeBounds = true;

		bitmap = BitmapFactory.decodeFile(path,options);

		options.inJustDecodeBounds = false;

		int w = options.outWidth;
		int h = options.outHeight;
		int inSampleSize = 1;

		
		// Landscape images wider than 480 use width/480, and portrait images taller than 800 use
		// height/800, truncated. So 1920x1080 gives 4 and 1080x1920 gives 2, while square images
		// keep 1.
		if (w > h && w > 480f) {
			
			inSampleSize = (int) (options.outWidth / 480f);

		}else if(w<h&&h>800) {

			inSampleSize = (int) (options.outHeight / 800f);

		}
		
		if (inSampleSize <= 0)
			inSampleSize = 1;
		
		options.inSampleSize = inSampleSize;

		// 这个参数的设置可以很大程度上解决加载过程中胡OOM问题
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		options.inPurgeable = true;
		options.inInputShareable = true;
		try {
			// Locking on the path string only serialises callers that pass the same String object.
			synchronized (path) {
				bitmap = BitmapFactory.decodeFile(path, options);
			}
		} catch (Exception e) {		
			Log.d("TAG","加载出现异常！");
			e.printStackTrace();
		}
		if (bitmap==null) {
			Log.d("TAG","图片未获取");
			return null;
		}else {
			
			// The sampled bitmap then goes through compressBitmap, so callers get a copy
			// re-decoded from at most about 100 KB of JPEG.
			return compressBitmap(bitmap);
		
		}
		
	}
	
	
}
