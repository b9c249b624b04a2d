/*
 * Static helpers that downsample, recompress, scale and crop bitmaps and save them.
 * decodeSampledFile and compressAndScale pick a sample size from the longer side against a target
 * box, decode, and hand the result to compressToSize. compressToSize re-encodes as JPEG at falling
 * quality until the result fits a kilobyte limit. scaleToFit and scaleToExact resize with a Matrix
 * and finish with centerSquareCrop or cropBitmap. The save methods name files by the current time
 * in milliseconds and leave the writing to FileUtils.
 */
package com.velrano.util.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 用于图片的尺寸压缩,适应布局等变换
 */
public class ImageTools {
    /**
     * @return 得到基于手机屏幕压缩的bitmap
     */
    public static Bitmap decodeSampledFile(String path, float screenWidth, float screenHeight, int levelKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 获取图片尺寸

        // With inJustDecodeBounds set, this decode returns no bitmap and only fills outWidth and
        // outHeight; the real decode happens below.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;

        int w = options.outWidth;
        int h = options.outHeight;

        int size = 1;

        // Only the longer side is compared; a square image is compared by its width. A 4000x3000
        // image against screenWidth 1080 gives 4000/1080 = 3. The decoder rounds inSampleSize down
        // to a power of two, so this decodes at 1/2.
        if (w >= h && w > screenWidth) {
            size = (int) (options.outWidth / screenWidth);
        } else if (w < h && h > screenHeight) {
            size = (int) (options.outHeight / screenHeight);
        }
        if (size <= 0) {
            size = 1;
        }
        options.inSampleSize = size;

        bitmap = BitmapFactory.decodeFile(path, options);
        return compressToSize(bitmap, levelKb);
    }


    /**
     * Encodes at JPEG quality 100 and, if the result is over fileSize kilobytes, once more at 50.
     * It then decodes those bytes with the same longer-side sample rule as decodeSampledFile and
     * shrinks the result to targetSize kilobytes. Height comes before width in the parameters.
     * Sizes use integer kilobytes, so a 350 KB encoding against fileSize 200 triggers the
     * quality-50 pass.
     */
    public static Bitmap compressAndScale(Bitmap bitmap, int fileSize, float height, float width, int targetSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        if (baos.toByteArray().length / 1024 > fileSize) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int ratio = 1;
        if (w >= h && w > width) {
            ratio = (int) (newOpts.outWidth / width);
        } else if (w < h && h > height) {
            ratio = (int) (newOpts.outHeight / height);
        }
        if (ratio <= 0)
            ratio = 1;
        newOpts.inSampleSize = ratio;
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        is = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        return compressToSize(bitmap, targetSize);
    }


    /**
     * @return 得到基于指定尺寸压缩的bitmap
     */
    public static Bitmap compressToSize(Bitmap bitmap, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().length / 1024 > size && options >= 0) { // 循环判断如果压缩后图片是否大于maxSize,大于继续压缩
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBitmap = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap newBitmap = BitmapFactory.decodeStream(isBitmap, null, null);// 把ByteArrayInputStream数据生成图片
        return newBitmap;
    }

    //fix bitmap to maxHeight maxWeight
    public static Bitmap scaleToFit(Bitmap bm, double maxWidth, double maxHeight) {
        if (bm == null) return null;
        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        float scaleW = (float) maxWidth / width;
        float scaleH = (float) maxHeight / height;
        float scale = (scaleW < scaleH) ? scaleH : scaleW;
        matrix.postScale(scale, scale);

        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

        // crop
        return centerSquareCrop(resizedBitmap);
    }

    //exactly fix bitmap to maxHeight maxWeight
    public static Bitmap scaleToExact(Bitmap bm, double maxWidth, double maxHeight) {
        if (bm == null) return null;

        int width = bm.getWidth();
        int height = bm.getHeight();

        Matrix matrix = new Matrix();
        float scaleW = (float) maxWidth / width;
        float scaleH = (float) maxHeight / height;
        matrix.postScale(scaleW, scaleH);


        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

        // crop
        return cropBitmap(resizedBitmap, (int) maxWidth, (int) maxHeight);
    }

    /**
     * Takes the top-left width-by-height region; Bitmap.createBitmap throws
     * IllegalArgumentException if that region reaches outside the bitmap.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
       if (null == bitmap) {
            return null;
        }
        return Bitmap.createBitmap(bitmap,
                0,
                0,
                width,
                height,
                null,
                false);
    }

    /**
     * 获得中间正方形
     */
    public static Bitmap centerSquareCrop(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int crop_l;
        if (w > h) {
            crop_l = h;
        } else {
            crop_l = w;
        }
        return Bitmap.createBitmap(
                bitmap,
                w > h ? (w - h) / 2 : 0,
                w > h ? 0 : (h - w) / 2,
                crop_l,
                crop_l,
                null,
                false);
    }

    /**
     * Reads a Bitmap from the "data" extra. Returns null when the intent is null, the extra is
     * missing or no bitmap is present; otherwise returns the path that FileUtils wrote.
     */
    public static String saveIntentImage(Intent data, String type) {
        String savePath = null;
        if (data == null) {
            return null;
        }
        String filename = String.valueOf(System.currentTimeMillis());
        if (data.hasExtra("data")) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {

                savePath = FileUtils.saveBitmapToFile(bitmap, filename, type);

            }
        }
        return savePath;
    }


    public static String saveBitmap(Bitmap bitmap, String type) {
        if (bitmap == null) {
            return null;
        }
        String filename = String.valueOf(System.currentTimeMillis());
        return FileUtils.saveBitmapToFile(bitmap, filename, type);
    }

    /**
     * 保存到系统相册
     */
    public static void saveBitmapToGallery(Context activity, Bitmap bitmap, String type) {
        if (bitmap == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Writes the file through FileUtils first, then inserts it into MediaStore under the
        // timestamp title. A failed insert is only printed, and the media-scanner broadcast for
        // the file's Uri is still sent.
        String filename = String.valueOf(System.currentTimeMillis());
        String path = FileUtils.saveBitmapToFile(bitmap, filename, type);
        File file = new File(path);
        try {
            MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    file.getAbsolutePath(), filename, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        activity.sendBroadcast(intent);


    }
}
