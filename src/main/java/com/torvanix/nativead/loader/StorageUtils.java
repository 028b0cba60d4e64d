/*
 * Resolves where files may be stored: init runs on TaskExecutor, records the internal files path
 * and whether external-write permission is granted, then picks a cache directory. resolveCacheDir
 * prefers the app-specific external directory, falls back to the external Android/data path for
 * this package, drops external storage when 30 MiB or less is free, and ends at internal storage.
 * Results live in static fields that stay empty until the task has run.
 */
package com.torvanix.nativead.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import app.sdk.cache.util.task.TaskExecutor;

import java.io.File;
import java.util.UUID;

public final class StorageUtils {
	
    
    /**
     * 初始化存储信息，包括可用空间等
     */
    public static void init(final Context context) {
        
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    
                    filesDirPath = context.getFilesDir().getAbsolutePath() + File.separator;
                    // Must be set before resolveCacheDir below, which reads this flag.
                    final boolean hasPermission = context.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                    if (hasPermission) {
                        externalStorageWritable = true;
                    } else {
                        externalStorageWritable = false;
                    }
                    externalCacheDir = resolveCacheDir(context);
                    
                } catch (Exception e) {
                    // On failure only the internal path is rewritten; the other fields keep
                    // whatever they held when the exception occurred.
                    filesDirPath = context.getFilesDir().getAbsolutePath() + File.separator;
                }
            }
        });
    }
    
    
    /**
     * 解析缓存路径
     */
    public static String resolveCacheDir(Context context) {

        File externalFileDir = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                // Tried only on API 18 and later; the directory counts only if a probe
                // subdirectory can be created in it.
                externalFileDir = context.getExternalFilesDir(null);
                if (externalFileDir != null) {
                    externalFileDir = checkWritableDir(externalFileDir);
                }
            } catch (Throwable e) {
                externalFileDir = null;
            }
        }

        // Without the write permission, the result from above is kept with no space check.
        if (externalStorageWritable) {
            if (externalFileDir == null) {
                // Builds <external storage>/Android/data/<package>; since mkdirs creates missing
                // parents, probing it can create this directory.
                String path = Environment.getExternalStorageDirectory().getPath();
                path += (File.separator + "Android");
                path += (File.separator + "data");
                path += (File.separator + context.getPackageName());
                File file = new File(path);
                externalFileDir = checkWritableDir(file);
            }

            if (!hasEnoughSpace()) {
                externalFileDir = null;
            }
        }

        // The internal files dir is the last fallback, so the result is never null.
        if (externalFileDir == null || !externalFileDir.exists()) {
            externalFileDir = context.getFilesDir().getAbsoluteFile();
        }

        return externalFileDir.getAbsolutePath();
    }

    
    private static boolean hasEnoughSpace() {
        final long bytes = getExternalAvailableBytes();
        // The threshold is 30 * 1024 * 1024 = 31,457,280 bytes; exactly that much free counts as
        // not enough.
        if (bytes > 30 * 1024 * 1024) {
            return true;
        }
        return false;
    }
    
    
    /**
     * 外部缓存路径SD是否挂载
     */
    private static boolean isExternalStorageMounted() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }
    

    /**
     * 获取外部存储可用空间大小
     */
    private static long getExternalAvailableBytes() {
        // Stays 0 when storage is not mounted, and 0 is returned if StatFs fails, so
        // hasEnoughSpace then reports false.
        long availableBlocks = 0;
        long blockSize = 0;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                blockSize = sf.getBlockSize();
                availableBlocks = sf.getAvailableBlocks();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } catch (Error e) {
                return 0; 
            }

        }
        // For example, 4096-byte blocks times 10,000 free blocks gives 40,960,000 bytes, above the
        // threshold.
        return availableBlocks * blockSize;
    }

    
    
    private static File checkWritableDir(File parent) {
        final int failRet = 0;
        final int successRet = 1;

        // The random UUID name keeps the probe off existing entries; it is deleted after a
        // successful mkdirs, and the parent itself is returned.
        File file = new File(parent, "" + UUID.randomUUID());
        if (file.exists()) {
            file.delete();
        }

        int ret = failRet;
        if (file.mkdirs()) {
            ret = successRet;
            file.delete();
        }

        if (ret == successRet) {
            return parent.getAbsoluteFile();
        }
        return null;
    }
    
    

    /**
     * Ends with a file separator; externalCacheDir does not, since it comes from getAbsolutePath.
     */
    static String filesDirPath = "";
    static String externalCacheDir = "";
    static boolean externalStorageWritable;
    
    static final class StorageStats {    
        public long fileBytes;  
        public long imageBytes; 
        public long cacheBytes;
        public long otherBytes;  
        public long tempBytes;  
        public long dataBytes;  
        public long dirBytes; 
        
        private float sumBytes() {
            return fileBytes + imageBytes + cacheBytes + otherBytes + tempBytes + dataBytes + dirBytes;
        }
    }

    
    static StorageStats storageStats = new StorageStats();
}
