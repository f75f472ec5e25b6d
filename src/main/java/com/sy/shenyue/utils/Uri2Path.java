/*
 * Resolves a picture Uri to a file path, or null when a provider query finds no row. getPath tries
 * a file Uri first, then a document Uri from one of three providers, then any content Uri, and
 * finally the Uri's own path. Every query goes through queryData.
 */
package com.sy.shenyue.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picture Uri: a file Uri, a MediaStore Uri, or a document from the
 * external storage, downloads or media providers.
 */
public class Uri2Path {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids read as prefix:rest, so 'a:DCIM/x.jpg' gives split[1] 'DCIM/x.jpg'.
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // The prefix is dropped and the rest joins the external storage directory.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // 'raw:/d/x.jpg' loses its four-character prefix, giving '/d/x.jpg'.
                    return docId.substring(4);
                }
                if (docId.startsWith("msf:")) {
                    return queryData(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{split[1]});
                }
                if (!docId.matches("\\d+")) {
                    return queryData(context, uri, null, null);
                }
                // Only all-digit ids reach here, so '42' becomes the public downloads Uri ending
                // in /42.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return queryData(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // A prefix of video or audio picks that table, and any other prefix picks images.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return queryData(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        return uri.getPath();
    }

    /**
     * Reads only the data column of the first row. A null or empty cursor gives null, a missing
     * column throws, and try-with-resources closes the cursor.
     */
    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        }
        return null;
    }
}
