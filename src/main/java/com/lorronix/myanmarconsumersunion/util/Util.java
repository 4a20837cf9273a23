package com.lorronix.myanmarconsumersunion.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class Util {

    /**
     * The file path behind an image's Uri: the path itself for a file Uri, the media store's DATA
     * column for a content Uri.
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri needs no query, because its path is the file path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // Null when the provider gives no cursor or no row.
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            // Closed on every path, a getColumnIndexOrThrow failure included.
            cursor.close();
        }
    }
}
