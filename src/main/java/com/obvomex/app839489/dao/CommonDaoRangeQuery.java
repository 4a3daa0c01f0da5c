package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Range query on a connection, bounded by start and end; kinds 0 to 2 need a CommonDao_Impl
 * target, any other kind a String key target.
 */
public final class CommonDaoRangeQuery implements Function1 {
    public final int kind;
    public final Object target;
    public final int start;
    public final int end;

    public CommonDaoRangeQuery(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.start = i;
        this.end = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return CommonDao_Impl.runGetLatestPosts((CommonDao_Impl) target, start, end, (SQLiteConnection) obj);
            case 1:
                return CommonDao_Impl.runGetFeaturedPosts((CommonDao_Impl) target, start, end, (SQLiteConnection) obj);
            case 2:
                return CommonDao_Impl.callGetOldestPosts((CommonDao_Impl) target, start, end, (SQLiteConnection) obj);
            // Here target is the key itself, not the DAO.
            default:
                return CommonDao_Impl.callGetTags((String) target, start, end, (SQLiteConnection) obj);
        }
    }
}
