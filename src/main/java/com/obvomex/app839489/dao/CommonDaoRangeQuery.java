/*
 * Bundles paging values with a target so that a range read can run later on the connection passed
 * to invoke.
 */
package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Range query on a connection, paged by limit and offset; kinds 0 to 2 need a CommonDao_Impl
 * target, any other kind a String key target.
 */
public final class CommonDaoRangeQuery implements Function1 {
    public final int kind;
    public final Object target;
    public final int limit;
    public final int offset;

    /**
     * Limit and offset are both int, so swapping them at a call site compiles without error and
     * passes each value to the DAO in the other's role.
     */
    public CommonDaoRangeQuery(Object target, int limit, int offset, int kind) {
        this.kind = kind;
        this.target = target;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return CommonDao_Impl.runGetLatestPosts((CommonDao_Impl) target, limit, offset, (SQLiteConnection) obj);
            case 1:
                return CommonDao_Impl.runGetFeaturedPosts((CommonDao_Impl) target, limit, offset, (SQLiteConnection) obj);
            case 2:
                return CommonDao_Impl.callGetOldestPosts((CommonDao_Impl) target, limit, offset, (SQLiteConnection) obj);
            // Only this branch casts target to String, so a DAO target combined with a kind above
            // 2 fails with ClassCastException when invoked.
            default:
                return CommonDao_Impl.callGetTags((String) target, limit, offset, (SQLiteConnection) obj);
        }
    }
}
