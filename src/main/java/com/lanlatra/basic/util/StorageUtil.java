/*
 * Handles file storage: it picks cache and files directories by whether external storage is
 * mounted, deletes directories recursively, reports free space as readable text, and writes
 * bitmaps into the shared image collection. Saving an image first looks for an existing entry by
 * title and overwrites it, or else inserts a new one. It then asks the media scanner to index the
 * result.
 */
package com.lanlatra.basic.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import com.lanlatra.basic.app.App;

import java.io.File;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 获取存储文件之类
 *
 */

public final class StorageUtil {

    /**
     * Units for formatFileSize, each 1024 times the previous one. TB is the largest, so bigger
     * sizes stay in TB.
     */
    private static final String[] SIZE_UNITS = new String[]{
            "B", "KB", "MB", "GB", "TB"
    };

    private static Uri findImageUriByTitle(Context context, String title) {
        boolean foundImage = false;
        Integer imageId = null;
        String[] projection = new String[]{MediaStore.Images.Media._ID
                , MediaStore.Images.Media.TITLE};
        // Every external image's id and title are fetched and scanned in order; the first row
        // whose title matches wins.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        while (cursor.moveToNext()) {
            if (ObjectUtils.equalsSafe(cursor.getString(1), title)) {
                foundImage = true;
                imageId = cursor.getInt(0);
                break;
            }
        }
        cursor.close();
        if (foundImage && imageId != null) {
            // The content URI for a match is the collection URI with the row id appended.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageId.toString());
        }
        return null;
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param sPath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Children are deleted first, depth first, so each directory is empty by the time its own
        // delete runs. For a directory holding a.txt and sub/b.txt, a.txt goes first, then b.txt,
        // then sub, then the directory itself.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i]);
                if (!flag) {
                    // Stops at the first failure, and whatever was already deleted stays gone.
                    break;
                }
            } //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        //删除当前目录
        return dirFile.delete();
    }

    /**
     * 删除单个文件
     *
     * @param file 要删除的文件
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(File file) {
        // A missing file counts as a failure, and exceptions from delete are swallowed into the
        // same false.
        if (file.exists()) {
            try {
                return file.delete();
            } catch (Throwable ignore) {
            }
        }
        return false;
    }

    /**
     * 获取目录
     *
     * @apiNote 优先获取外部缓存，如果没有外部缓存文件，则直接获取内部缓存
     */
    public static String getCacheDirPath() {
        if (isExternalStorageMounted()) {
            File file = App.getInstance().getExternalCacheDir();
            return file.getAbsolutePath();
        } else {
            return App.getInstance().getCacheDir().getAbsolutePath();
        }
    }

    /**
     * 获取外部file目录
     */
    public static String getExternalFilesPath(Context context, String name) {
        if (isExternalStorageMounted()) {
            // When storage is mounted, the path sits directly under the external storage root
            // rather than in an app folder, and nothing is created here.
            return Environment.getExternalStorageDirectory() + File.separator + name;
        } else {
            File file = context.getExternalFilesDir(name);
            if (file == null) {
                file = new File(context.getFilesDir(), name);
            }
            return file.getAbsolutePath();
        }
    }

    /**
     * 获取文件夹目录
     * <p>
     * 注意：获取的目录如果在外部的话，需要SD卡权限
     */
    public static File getFilesDirectory(String directoryName) {
        if (isExternalStorageMounted()) {
            return App.getInstance().getExternalFilesDir(directoryName);
        } else {
            // The internal fallback is only a path; the directory is not created here.
            return new File(App.getInstance().getFilesDir(), directoryName);
        }
    }

    /**
     * 获取外部存储可用空间
     */
    public static long getExternalAvailableBytes() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        return getAvailableBytes2(externalStorageDirectory);
    }

    /**
     * 获取可用空间
     */
    public static long getAvailableBytes2(File path) {
        StatFs statFs = new StatFs(path.getPath());
        // Gives the bytes usable by the app on the volume holding path, which can be less than the
        // total free space.
        return statFs.getAvailableBytes();
    }

    public static String getAvailableSizeText() {
        long externalAvailableBytes = StorageUtil.getExternalAvailableBytes();
        return formatFileSize(externalAvailableBytes);
    }

    public static File getTmpDir() {
        File file = new File(getCacheDirPath() + File.separator + "tmp");
        if (!file.exists()) {
            // The mkdirs result is not checked, so the returned directory may still not exist.
            file.mkdirs();
        }
        return file;
    }

    /**
     * 判断外部存储器是否存在
     */
    public static boolean isExternalStorageMounted() {
        //获取外部存储状态
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * 保存图片
     */
    public static boolean saveImage(Context context, String title, Bitmap bitmap) {
        // True means a URI was found or created, not that the bitmap was stored.
        return insertImageToGallery(context, title, bitmap) != null;
    }

    /**
     * Inserts an image in the gallery.
     */
    public static Uri insertImageToGallery(Context context, String title, Bitmap bitmap) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        Cursor cursor = null;
        // Looked up before writing, so a second save with the same title replaces the first image
        // instead of adding another.
        Uri uri = findImageUriByTitle(context, title);
        try {
            String[] projection = new String[]{MediaStore.Images.Media.DATA};
            if (uri == null) {
                // Save image to gallery
                String savedImageURL = MediaStore.Images.Media.insertImage(
                        context.getContentResolver(),
                        bitmap,
                        title,
                        null);
                uri = Uri.parse(savedImageURL);
            } else {
                // Update image to gallery
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                    // An existing entry is overwritten as JPEG at quality 90, whatever format it
                    // had before.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Find the SD Card path
            cursor = context.getContentResolver().query(uri, projection, null, null, null);

            if (cursor == null) {
                // With no row to read a path from, a scan broadcast is sent for the URI itself.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } else {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                // Place the path to a string
                String imagePath = cursor.getString(column_index);

                // Scans the file path read from the DATA column so the media store indexes it.
                MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * @param fileSize 文件大小
     * @return 按文件的大小返回需要显示的文本
     */
    public static String formatFileSize(long fileSize) {
        double length = fileSize;
        int index = 0;
        // Divides while the value is above 1024 and a larger unit exists. 1536 gives " 1.50 KB",
        // while exactly 1024 is not above the limit and gives " 1024.00 B".
        while (length > 1024 && index < SIZE_UNITS.length - 1) {
            length /= 1024.0f;
            index++;
        }
        // The result always starts with a space and shows two decimals in the default locale.
        return String.format(Locale.getDefault(), " %.2f %s", (float) length, SIZE_UNITS[index]);
    }

    public static File getCacheDir() {
        return new File(getCacheDirPath());
    }

    public static File cacheDir() {
        return getCacheDir();
    }

    public static File getTempDir() {
        return getTmpDir();
    }

    public static File getDir(String directoryName) {
        return getFilesDirectory(directoryName);
    }

    public static String getExternalDir(Context context, String name) {
        return getExternalFilesPath(context, name);
    }

    public static boolean deleteDir(String path) {
        return deleteDirectory(path);
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    public static String remainingSize() {
        return getAvailableSizeText();
    }

    public static boolean isExternalStorageAvailable() {
        return isExternalStorageMounted();
    }

    public static boolean saveBitmap(Context context, String title, Bitmap bitmap) {
        return saveImage(context, title, bitmap);
    }

    public static boolean saveBitmapToAlbum(Context context, String title, Bitmap bitmap) {
        return saveImage(context, title, bitmap);
    }
}
