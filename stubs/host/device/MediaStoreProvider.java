// Stand-in for the device's media store (Robolectric has none): a ContentProvider for authority
// "media" over one SQLite table of the files that the media scanner stand-in indexed. It answers
// queries on content://media/external/file and on one row's uri, and opens a row's file for reading.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {

    private static final int FILES = 1;
    private static final int FILE = 2;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI("media", "external/file", FILES);
        URIS.addURI("media", "external/file/#", FILE);
    }

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER,"
                + " width INTEGER, height INTEGER, duration INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        switch (URIS.match(uri)) {
            case FILES:
                return database.query("files", projection, selection, selectionArgs, null, null, sortOrder);
            case FILE:
                return database.query("files", projection, MediaStore.Files.FileColumns._ID + "=?",
                        new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (row == null || !row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // The mode argument is ignored, so the row's file always opens read-only, even when a
            // write mode such as "w" is asked for.
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The uri is ignored, so an item uri such as external/file/5 updates every row the
        // selection matches, not just that row as a media store item uri does on a device; delete
        // below does the same.
        return database.update("files", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete("files", selection, selectionArgs);
    }
}
