/*
 * Downloads images over HTTP, decodes them at a reduced size, and hands them back through
 * LoadCallback. loadBitmap first checks a synchronized map of soft references keyed by URL. On a
 * miss it runs the download on the shared TaskExecutor and posts exactly one callback to the main
 * thread: onBitmapLoaded on success or onLoadFailed otherwise. blur is separate from loading and
 * only keeps its latest result in lastBitmap.
 */
package com.torvanix.nativead.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.sdk.cache.util.task.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader {

	/**
	 * Bound to the main looper, so every callback posted from the worker thread runs on the UI
	 * thread.
	 */
	Handler mainHandler;
	/**
	 * Workers write to this map while callers read it. A soft referent can be cleared under memory
	 * pressure, leaving an entry that counts as a miss.
	 */
	Map<String, SoftReference<Bitmap>> bitmapCache;
	SoftReference<Bitmap> lastBitmap;
	
	private static ImageLoader instance;
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}
	
	/**
	 * Returns null when BitmapUtils.blurBitmap throws.
	 */
	public Bitmap blur(Context context, Bitmap bitmap) {
	    try {
			lastBitmap = new SoftReference<Bitmap>(BitmapUtils.blurBitmap(context, bitmap));
			return lastBitmap.get();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return null;
	}

	public ImageLoader() {
		bitmapCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 加载图像
	 */
	public void loadBitmap(final String urlString, final int sample, final LoadCallback callback) {

		final SoftReference<Bitmap> cache = bitmapCache.get(urlString);
		// A hit needs both the entry and a referent that has not been cleared.
		if (cache != null && cache.get() != null) {
			// A cache hit calls back immediately on the calling thread, not through mainHandler.
			callback.onBitmapLoaded(cache.get());
			return;
		}

		TaskExecutor executor = TaskExecutor.getInstance();

		executor.execute(new Runnable() {

			@Override
			public void run() {
				InputStream ins = null;
				try {

					URL url = new URL(urlString);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod("GET");
					conn.setReadTimeout(30 * 1000);
					conn.setConnectTimeout(30 * 1000);
					conn.connect();

					// Only HTTP 200 decodes. Any other code falls out of the try block to the
					// failure post below.
					if (conn.getResponseCode() == 200) {
						ins = conn.getInputStream();
						byte[] buffer = new byte[2048];
						int len = 0;
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						while ((len = ins.read(buffer)) != -1) {
							bos.write(buffer, 0, len);
						}

						byte[] data = bos.toByteArray();
						BitmapFactory.Options opt = new BitmapFactory.Options();
						// This first pass fills only the bounds in opt, so calculateInSampleSize
						// can pick a subsample factor for a sample-by-sample target before the
						// real decode.
						opt.inJustDecodeBounds = true;
						BitmapFactory.decodeByteArray(data, 0, data.length, opt);
						opt.inSampleSize = BitmapUtils.calculateInSampleSize(opt, sample, sample);
						opt.inJustDecodeBounds = false;
						Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
						// The posted runnable calls reference.get() when it runs, not now.
						final SoftReference<Bitmap> reference = new SoftReference<Bitmap>(bitmap);
						bitmapCache.put(urlString, reference);

						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								if (callback != null) {
									callback.onBitmapLoaded(reference.get());
								}
							}
						});
						bos.close();
						// Returning here skips the failure post, so success and failure callbacks
						// never both fire.
						return;
					}

				} catch (Throwable e) {

				} finally {
					// Runs on success and on failure. Errors while closing are ignored.
					if (ins != null) {
						try {
							ins.close();
						} catch (Exception e) {

						}

					}
				}

				// 执行失败了
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						if (callback != null) {
							callback.onLoadFailed();
						}
					}

				});
			}
		});

	}

	/**
	 * 异步加载图像的接口
	 */

	public interface LoadCallback {
		/**
		 * Called on the main thread after a download, or on the caller's thread for a cache hit.
		 */
		public void onBitmapLoaded(Bitmap bitmap);

		/**
		 * Posted to the main thread after a non-200 response or any Throwable in the download or
		 * decode.
		 */
		public void onLoadFailed();
	}

}
