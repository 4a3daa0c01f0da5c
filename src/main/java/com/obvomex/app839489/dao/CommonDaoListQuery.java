/*
 * Holds a DAO, a key string and an argument list. On invoke it runs one of two list-based reads
 * against the supplied SQLite connection, passing the key and the list unchanged.
 */
package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Read by an id list: kind 0 posts, any other kind bookmarks.
 */
public final class CommonDaoListQuery implements Function1 {
    public final int kind;
    public final CommonDao_Impl dao;
    public final String key;
    public final java.util.ArrayList args;

    public CommonDaoListQuery(CommonDao_Impl dao, String key, java.util.ArrayList args, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.key = key;
        this.args = args;
    }

    /**
     * The list is held by reference, so changes made to it after construction are seen when the
     * read runs.
     */
    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                return CommonDao_Impl.callGetBookmarkedPosts(this.dao, this.key, this.args, connection);
            // Every kind other than 0, including negative values, reads bookmarks by ids.
            default:
                return CommonDao_Impl.runGetBookmarksByIds(this.dao, this.key, this.args, connection);
        }
    }
}
