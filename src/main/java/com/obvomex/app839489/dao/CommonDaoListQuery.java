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

    public CommonDaoListQuery(CommonDao_Impl impl, String str, java.util.ArrayList arrayList, int i) {
        this.kind = i;
        this.dao = impl;
        this.key = str;
        this.args = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                return CommonDao_Impl.callGetBookmarkedPosts(this.dao, this.key, this.args, connection);
            default:
                return CommonDao_Impl.runGetBookmarksByIds(this.dao, this.key, this.args, connection);
        }
    }
}
