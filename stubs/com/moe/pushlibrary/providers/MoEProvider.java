package com.moe.pushlibrary.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.moengage.core.MoEDAO;

/**
 * Stands in for the MoEngage SDK's content provider. The only URI the SDK uses is
 * UserAttributeEntity, and only to delete (data-tracking opt-out).
 */
public class MoEProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!uri.equals(MoEDataContract.UserAttributeEntity.getContentUri(getContext()))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return MoEDAO.getInstance(getContext()).deleteUserAttributes(selection, selectionArgs);
    }

    /**
     * Queries, inserts and updates throw in this stub, unlike the SDK's provider, which serves
     * them for its tables.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
