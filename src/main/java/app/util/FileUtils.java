/*
 * One static look-up that asks the content resolver for a uri's file path column.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * File path look-ups through the content resolver.
 */
public final class FileUtils {

    /**
     * The "_data" column (the file path) of the first row the content resolver returns for uri,
     * or null when there is no row.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only "_data" is requested, with selection and selectionArgs passed straight through; a
        // null cursor gives null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            // Runs on every exit, the return and a thrown exception included, so an opened cursor
            // is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
