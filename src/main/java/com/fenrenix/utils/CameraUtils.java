/*
 * Builds external-storage paths for captured and compressed photos, creates the camera capture
 * intent, loads, scales and saves photo bitmaps, and checks permissions and camera availability.
 * startActivityIntent creates the SRCXPHOTOS folder and points the camera output at
 * getPathJPG(savePath). getDrawable later reads that same path, so both calls need the same
 * savePath. Paths is a shared static root read by getPathJPGFile, getPathPNGFile and
 * startActivityIntent.
 */
package com.fenrenix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraUtils {
    /**
     * Set once when the class loads. Reassigning it moves the roots used by getPathJPGFile,
     * getPathPNGFile and the folder startActivityIntent creates, but not getPathJPG or getPathPNG,
     * which query storage directly.
     */
    public static String Paths = Environment.getExternalStorageDirectory() + "";

    /**
     * 返回拍照后存储地址01.jpg
     */
    public static String getPathJPG(String pathJPG) {
        // For "01" this gives the external root plus /SRCXPHOTOS/01.jpg; only startActivityIntent
        // creates that folder.
        return Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/" + pathJPG + ".jpg";
    }

    ;

    /**
     * 返回压缩后的照片地址  01.png
     */
    public static String getPathPNG(String pathPNG) {
        // Unlike getPathJPG, this path sits at the storage root, not in SRCXPHOTOS.
        return Environment.getExternalStorageDirectory() + "/" + pathPNG + ".png";
    }

    ;

    //返回一个file文件///JPG
    public static File getPathJPGFile(String pathJPG) {
        // The file sits at the root, not in SRCXPHOTOS, so it is a different file from getPathJPG
        // with the same name.
        return new File(Paths + "/" + pathJPG + ".jpg");
    }

    //返回一个file文件///PNG
    public static File getPathPNGFile(String pathPNG) {
        return new File(Paths + "/" + pathPNG + ".png");
    }

    //返回一个拍照的Intent
    public static Intent startActivityIntent(String savePath, Context context) {
        // Creates the folder so the camera app has a place to write; the result of mkdirs is not
        // checked.
        File fileSavePath = new File(Paths + "/SRCXPHOTOS/");
        if (!fileSavePath.exists()) {
            fileSavePath.mkdirs();
        }
        Uri imageUri ;
        //Android7.0以上的启动意图方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, "com.fenrenix.provider", new File(getPathJPG(savePath)));
        } else {
        //7.0以下启动意图方法
            imageUri = Uri.fromFile(new File(getPathJPG(savePath)));
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // This pairs with the FileProvider branch and lets the camera app open the content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //将拍摄的照片保存到指定文件
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return openCameraIntent;
    }

    ;

    //返回一个图片文件对象//Drawable
    public static Drawable getDrawable(String savePath, Context context) {
        Log.e("chen", "getDrawable: =================================================");
        // Scales the captured JPG to 400x400, then writes a compressed copy into SRCXPHOTOS under
        // the same name. The bitmap is not recycled: the returned drawable draws it.
        Bitmap bitmap = ImageTools.ScalePicture(getPathJPG(savePath), 400, 400);
        ImageTools.compressBmpToFile(bitmap, Environment.getExternalStorageDirectory() + "/" + "SRCXPHOTOS/", savePath, 400);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    ;

    public static boolean checkSDCardAvailable() {
        // Only MEDIA_MOUNTED, which means read-write, counts as available; a read-only mount
        // returns false.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED) ? true : false;
    }

    ;

    public static boolean savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
        // isSave starts true, so when storage is not mounted nothing is written and true is still
        // returned.
        boolean isSave = true;
        if (checkSDCardAvailable()) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // ".png" is appended here, so callers pass the name without an extension.
            File photoFile = new File(path, photoName + ".png");
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                // A null bitmap leaves an empty file in place, and the method still reports
                // success.
                if (photoBitmap != null) {
                    if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            fileOutputStream)) {
                        // The stream is closed here and again in finally; a second close on a
                        // FileOutputStream has no effect.
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                }
                isSave = true;
            } catch (FileNotFoundException e) {
                // A failed write deletes the partial file, so no broken PNG is left behind.
                photoFile.delete();
                isSave = false;
                e.printStackTrace();
            } catch (IOException e) {
                photoFile.delete();
                isSave = false;
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    isSave = false;
                    e.printStackTrace();
                }
            }
        }
        return isSave;
    }

    public static boolean selfPermissionGranted(Context mContext, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;
        // Stays 0 if the package lookup fails, which sends devices on M and above to the
        // PermissionChecker branch.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {

                result = mContext.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {

                // Apps that target below M get their permissions at install, so this support
                // check, which also reports app-op denials, is used for them.
                result = PermissionChecker.checkSelfPermission(mContext, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    //检测摄像头是否可以打开使用
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Camera.open() returns null when the device has no back-facing camera. getParameters
            // then throws a NullPointerException, which the catch turns into false.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            // The camera is released so it stays free for the capture intent and other apps.
            mCamera.release();
        }
        return canUse;
    }

}
