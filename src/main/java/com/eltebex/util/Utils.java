/*
 * Gathers static helpers for pictures: decoding app resources, turning a picked image Uri into a
 * readable file path, and making downscaled bitmaps from a Uri or a file. Both downscaling methods
 * decode twice, first reading only the bounds to learn the size, then the pixels with a
 * power-of-two sample size from sampleSize. getPath tries the direct routes first and falls back
 * to copying the content into the cache dir, so it returns a path even when no file can be
 * located. Streams and cursors are closed in finally blocks.
 */
package com.eltebex.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 类说明：工具类 */
public class Utils {

    // 预览图的最长边(像素)
    private static final int MAX_SIDE = 1280;
    // 缩略图的最长边(像素)
    private static final int THUMB_SIDE = 200;

    public static int getAndroidOSVersion() {
        // Returns the API level of the running device, for version checks.
        return Build.VERSION.SDK_INT;
    }

    /**
     * Decodes a drawable or mipmap resource into a new bitmap, which the caller owns and may
     * recycle. Returns null when the resource is not a bitmap image.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so transparent areas of
        // the resource come out opaque.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            // The stream is closed even when decoding throws.
            closeQuietly(is);
        }
    }

    /**
     * Gives a file-system path for a picked image: the path of a file Uri, the _data column of a
     * content or document Uri, or else a copy of the content in the cache dir. Never null.
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already names a file, so no resolver query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri queryUri = uri;
        String selection = null;
        String[] selectionArgs = null;
        // DocumentsContract exists only from KitKat on, so older devices go straight to the _data
        // query on the Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // 文档Uri: "primary:DCIM/a.jpg" 或 "image:42"
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is mapped to a path; other volumes fall through to the
                // query and then the copy.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    // For example, the document id primary:DCIM/a.jpg splits into primary and
                    // DCIM/a.jpg, giving the external storage dir followed by /DCIM/a.jpg.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // For a media document, the part after the colon is a row id looked up in the
                // images table; for example, image:42 queries EXTERNAL_CONTENT_URI with _id=42.
                queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // Plain content Uris and unmatched documents are queried on the original Uri, without a
        // selection.
        String path = queryData(context, queryUri, selection, selectionArgs);
        // Having a _data value is not enough: the file must also be readable by this app,
        // otherwise the content is copied instead.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        // Copying always yields a path, so this method never returns null, though the file may be
        // empty if the content could not be read.
        return copyToCache(context, uri);
    }

    /**
     * A small bitmap (longest side at most about 200 px) of the image behind the Uri, or null when
     * it cannot be read.
     */
    public static Bitmap createImageThumbnail(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // In the first pass inJustDecodeBounds only fills outWidth and outHeight and returns no
        // bitmap.
        opts.inJustDecodeBounds = true;
        decodeUri(resolver, uri, opts);
        // For example, a 3000x2000 image gets sample size 16, since 3000/16 = 187, and decodes to
        // about 187x125.
        opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, THUMB_SIDE);
        opts.inJustDecodeBounds = false;
        // The second pass reopens the Uri because decodeUri closed the first stream.
        return decodeUri(resolver, uri, opts);
    }

    /**
     * Decodes a local image file, subsampled so that its longest side is at most 1280 px. Null
     * when the file is missing or not an image.
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // This reads the bounds only; the file is read again below for the pixels.
        BitmapFactory.decodeFile(path, opts);
        // For example, a 4000x3000 photo gets sample size 4 and decodes at 1000x750.
        opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, MAX_SIDE);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    // 2的幂, 使两边都不超过max
    private static int sampleSize(int width, int height, int max) {
        // The loop doubles the size until both sides fit, so the result is always a power of two.
        // Integer division counts, since 2600/2 = 1300 still exceeds 1280 and the size becomes 4.
        // Sizes of zero or below, as after a failed bounds pass, give 1.
        int size = 1;
        while (width / size > max || height / size > max) {
            size *= 2;
        }
        return size;
    }

    private static Bitmap decodeUri(ContentResolver resolver, Uri uri, BitmapFactory.Options opts) {
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
            // openInputStream can return null, and that gives a null bitmap, the same as a read
            // failure.
            return in == null ? null : BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            // A missing or unopenable Uri throws FileNotFoundException, which is an IOException,
            // so every failure to open ends here with null.
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    // 查询_data列, 没有时返回null
    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            // Only the first row is read; with the _id=? selection there is at most one.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                // getColumnIndex gives -1 when the cursor lacks the column.
                if (index != -1) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // 提供者没有_data列
        } finally {
            // The cursor is closed on every path, including the early return inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // 把内容复制到缓存目录, 返回文件路径
    private static String copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        Cursor cursor = null;
        try {
            // DISPLAY_NAME is the file name the provider reports, used so the copy keeps its
            // extension.
            cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // 没有文件名
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null || name.isEmpty()) {
            // This fallback name is used when the provider reports none or an empty one.
            name = "image.jpg";
        }
        // The millisecond prefix keeps repeated picks of the same name from overwriting each
        // other; for example, a.jpg copied at time t becomes t_a.jpg in the cache dir.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in != null) {
                // The output file is created only if the input opened; otherwise the returned path
                // names no file.
                out = new FileOutputStream(file);
                // The copy runs in 8 KB chunks; read returns -1 at end of stream, and only len
                // bytes of each read are written.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            // Both streams are closed even after a failed copy; a partial file stays in the cache,
            // and its path is still returned.
            closeQuietly(out);
        }
        return file.getPath();
    }

    /**
     * Swallows close failures so that cleanup in finally blocks cannot replace the real result or
     * exception; null is accepted for streams that never opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
