/*
 * Defers a single-key read until a SQLite connection is available. Invoke casts its argument to
 * that connection once and reuses it for whichever read kind selects.
 */
package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Read by id: 0 posts, 1 page details, 2 pages, any other kind post details; the same key is
 * passed to all.
 */
public final class CommonDaoKeyQuery implements Function1 {
    public final int kind;
    public final CommonDao_Impl dao;
    public final String key;

    public CommonDaoKeyQuery(CommonDao_Impl dao, String key, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Kind 0 and the default branch both return post details, one through the posts-table
        // method and one through callGetPostDetails. An unexpected kind therefore still performs a
        // post read instead of failing.
        switch (this.kind) {
            case 0:
                return CommonDao_Impl.callGetPostDetailsFromPostsTable(this.dao, this.key, connection);
            case 1:
                return CommonDao_Impl.runGetPageDetails(this.dao, this.key, connection);
            case 2:
                return CommonDao_Impl.runGetPageDetailsFromPagesTable(this.dao, this.key, connection);
            default:
                return CommonDao_Impl.callGetPostDetails(this.dao, this.key, connection);
        }
    }
}
