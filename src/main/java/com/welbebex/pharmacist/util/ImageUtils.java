/*
 * Launches camera and gallery intents, saves bitmaps into the image cache directory, and turns
 * image URIs back into file paths through the media content providers. takePhoto records the file
 * the camera should write in the static capturedImagePath, which the caller reads when the result
 * arrives. getPathFromUri picks a query by the URI's authority or scheme, and queryDataColumn
 * returns the DATA column of the first matching row.
 */
package com.welbebex.pharmacist.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    /**
     * Set by each takePhoto call and overwritten by the next; the camera result carries no path,
     * so this is where the written file is found.
     */
    public static String capturedImagePath;

    public static void takePhoto(Activity activity,int requestCode){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name comes from the current second, so two captures within the same second target
        // the same file.
        File file = createImageFile();
        capturedImagePath = file.getAbsolutePath();
        Uri uri = FileUtils.getUriForFile(activity,file);
        // With EXTRA_OUTPUT the camera writes the full image to this URI instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        if(AndroidVersion.SdkChecker.isUriGrantRequired()) {
            // Added only when AndroidVersion.SdkChecker.isUriGrantRequired() returns true.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivityForResult(intent,requestCode);
    }

    public static void pickImage(Activity activity,int requestCode){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        activity.startActivityForResult(intent,requestCode);
    }

    private static File createImageFile(){
        File dir = FileUtils.getImageCacheDir();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "IMG_" + timeStamp;
        return new File(dir.getAbsolutePath() + File.separator + imageFileName + ".jpg");
    }

    public static String saveBitmap(Bitmap bitmap,String name){
        if(bitmap == null || TextUtils.isEmpty(name))
            return null;
        File dir = FileUtils.getImageCacheDir();
        String path = dir.getAbsolutePath() + File.separator + name;
        File file = new File(path);
        // Any existing file with this name is replaced.
        if(file.exists())
            file.delete();
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting; the path is returned, and the finally block
            // still flushes and closes the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
            return path;
        }
        catch (FileNotFoundException e){
            e.printStackTrace();
        }finally {
            if(fos != null) {
                FileUtils.flushQuietly(fos);
                FileUtils.closeQuietly(fos);
            }
        }
        // Reached only when the file could not be opened, for example when the cache directory
        // does not exist.
        return null;
    }

    public static String getPathFromUri(Context context, Uri uri) {

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri
                    .getAuthority())) {// MediaProvider
                // A media document id has the form type:number, e.g. "image:42", which gives the
                // selection "_id=42" against external images.
                String id = docId.split(":")[1];

                String selection = MediaStore.Images.Media._ID + "=" + id;
                return queryDataColumn(context,MediaStore.Images.Media.EXTERNAL_CONTENT_URI,selection);
            }
            else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {// DownloadsProvider
                // The downloads document id is parsed as a long; a non-numeric id throws
                // NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads//public_downloads"),
                        Long.valueOf(docId));
                return queryDataColumn(context,contentUri,null);
            }
        }
        else if ("content".equalsIgnoreCase(uri.getScheme())) {// generic content URI
            return queryDataColumn(context,uri,null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        // Also reached for document URIs from any other authority and for schemes other than
        // content and file.
        return null;
    }

    private static String queryDataColumn(Context context,Uri uri,String selection){
        String path = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri,null,selection,null,null);
        if(cursor != null){
            if(cursor.moveToFirst()){
                // Only the first row is read; path stays null when the query returns no cursor or
                // no rows.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
