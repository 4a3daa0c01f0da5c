package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Key-scoped operation: 0 select, 1 delete, 2 count, any other kind exists; the same key is passed
 * to all.
 */
public final class CommonDaoKeyQuery implements Function1 {
    public final int kind;
    public final CommonDao_Impl dao;
    public final String key;

    public CommonDaoKeyQuery(CommonDao_Impl impl, String str, int i) {
        this.kind = i;
        this.dao = impl;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                return CommonDao_Impl.selectByKey(this.dao, this.key, connection);
            case 1:
                return CommonDao_Impl.deleteByKey(this.dao, this.key, connection);
            case 2:
                return CommonDao_Impl.countByKey(this.dao, this.key, connection);
            default:
                return CommonDao_Impl.existsByKey(this.dao, this.key, connection);
        }
    }
}
