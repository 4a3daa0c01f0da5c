package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Runs a bookmark delete with its id list on the given SQLite connection: kind 0 for
 * removeBookmark, any other kind for updateBookmarkInBookmarksTable.
 */
public final class CommonDaoConnectionAction implements Function1 {
    public final int kind;
    public final String query;
    public final java.util.ArrayList args;

    public CommonDaoConnectionAction(int kind, String query, java.util.ArrayList args) {
        this.kind = kind;
        this.query = query;
        this.args = args;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                return CommonDao_Impl.callRemoveBookmark(this.query, this.args, connection);
            default:
                return CommonDao_Impl.callUpdateBookmarkInBookmarksTable(this.query, this.args, connection);
        }
    }
}
