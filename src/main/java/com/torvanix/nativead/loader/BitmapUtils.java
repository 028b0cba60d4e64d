package com.torvanix.nativead.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;

import java.io.File;
import java.io.FileDescriptor;

public final class BitmapUtils {


	/**
	 * 判断是不是合法的本地路径
	 */
	private static boolean isLocalFile(String path) {
		if (TextUtils.isEmpty(path) || TextUtils.isEmpty(path.trim())) {
			return false;
		}
		File file = new File(path);
		if (!file.exists() || !file.isFile()) {
			return false;
		}
		return true;
	}


	/**
	 * 从文件中安全的解析图片
	 */
	private static Bitmap decodeFileSafely(String path) {
		Bitmap bmp = null;

		if (isLocalFile(path)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inJustDecodeBounds = false;

			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inDither = true;
			try {
				bmp = BitmapFactory.decodeFile(path, options);

			} catch (OutOfMemoryError e) {
				System.gc();

				try {
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					bmp = BitmapFactory.decodeFile(path, options);
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				} catch (OutOfMemoryError e1) {
				}
			} catch (Exception e) {
			}
		}

		return bmp;
	}


	/**
	 * 圆角位图
	 */
	private static Bitmap roundCorners(Bitmap bitmap, int r) {

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);


		final int color = 0xff424242;

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		final float rx = r;
		final float ry = r;


		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);

		canvas.drawRoundRect(rectF, rx, ry, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;

	}


	/**
	 * 计算图片显示大小
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {

		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (targetWidth <= 0 && targetHeight <= 0) {
			return 1;
		}

		if (height > targetHeight || width > targetWidth) {

			// Derive a missing target dimension from the image's aspect ratio
			if (targetWidth > 0 && targetHeight == 0) {
				targetHeight = height * targetWidth / width;
			}

			if (targetHeight > 0 && targetWidth == 0) {
				targetWidth = width * targetHeight / height;
			}

			final int heightRatio = height / 2;
			final int widthRatio = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both half height and half width larger than the requested
			// height and width.
			while ((heightRatio / inSampleSize) > targetHeight && (widthRatio / inSampleSize) > targetWidth) {
				inSampleSize *= 2;
			}

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into memory. So we should be more
			// aggressive with sample down the image (=larger inSampleSize).

			long totalPixels = width * height / (inSampleSize * inSampleSize);

			final int MAX_PIXEL_NUM = 4;

			// Anything more than 4x the requested pixels we'll sample down
			// further
			final long totalReqPixelsCap = targetWidth * targetHeight * MAX_PIXEL_NUM;
			while (totalPixels > totalReqPixelsCap) {
				inSampleSize *= 2;
				totalPixels /= 4;
				if (totalPixels <= totalReqPixelsCap) {
					break;
				}
			}

		}

		return inSampleSize;
	}


	/**
	 * 从文件中解析出图片
	 */
	private static Bitmap decodeSampledFileDescriptor(FileDescriptor pathName, int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFileDescriptor(pathName, null, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFileDescriptor(pathName, null, options);
	}


	public static Bitmap blurBitmap(Context context, Bitmap inBitmap) {
	    RenderScript rs = null;
	    try {
	    	Bitmap outBitmap = Bitmap.createBitmap(inBitmap.getWidth() / 3, inBitmap.getHeight() / 3, Bitmap.Config.ARGB_8888);
	    	
	        rs = RenderScript.create(context);
	        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
	        Allocation tmpIn = Allocation.createFromBitmap(rs, Bitmap.createScaledBitmap(inBitmap, outBitmap.getWidth(), outBitmap.getHeight(), false));
	        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
	        theIntrinsic.setRadius(25.0f);
	        theIntrinsic.setInput(tmpIn);
	        theIntrinsic.forEach(tmpOut);
	        tmpOut.copyTo(outBitmap);
	        // 背景图片加入灰色蒙层
	        Canvas canvas = new Canvas(outBitmap);
	        canvas.drawColor(0x33000000);
	        rs.destroy();
	        return outBitmap;
	    } catch (Exception e) {
	        if (rs != null) {
	            rs.destroy();
	        }
	        return null;
	    }
	}
	
}
