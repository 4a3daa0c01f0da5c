package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Whole-table operation on a connection: 0 select all, 1 delete all, 2 count, 3 latest, anything
 * else clears tables.
 */
public final class CommonDaoConnectionQuery implements Function1 {
    public final int kind;
    public final CommonDao_Impl dao;

    public CommonDaoConnectionQuery(CommonDao_Impl impl, int i) {
        this.kind = i;
        this.dao = impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return CommonDao_Impl.selectAll(dao, (SQLiteConnection) obj);
            case 1:
                return CommonDao_Impl.deleteAll(dao, (SQLiteConnection) obj);
            case 2:
                return CommonDao_Impl.countAll(dao, (SQLiteConnection) obj);
            case 3:
                return CommonDao_Impl.selectLatest(dao, (SQLiteConnection) obj);
            // Kinds above 3 all clear tables, so an out-of-range kind is destructive.
            default:
                return CommonDao_Impl.clearTables(dao, (SQLiteConnection) obj);
        }
    }
}
