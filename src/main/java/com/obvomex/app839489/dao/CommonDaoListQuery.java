package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Operation filtered by a key plus an argument list: kind 0 selects, any other kind deletes.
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
                return CommonDao_Impl.selectByKeyAndArgs(this.dao, this.key, this.args, connection);
            default:
                return CommonDao_Impl.deleteByKeyAndArgs(this.dao, this.key, this.args, connection);
        }
    }
}
