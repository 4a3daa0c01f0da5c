package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Runs a query string with its argument list on the given SQLite connection: kind 0 queries, any
 * other kind executes.
 */
public final class CommonDaoConnectionAction implements Function1 {
    public final int kind;
    public final String query;
    public final java.util.ArrayList args;

    public CommonDaoConnectionAction(int i, String str, java.util.ArrayList arrayList) {
        this.kind = i;
        this.query = str;
        this.args = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                return CommonDao_Impl.queryWithArgs(this.query, this.args, connection);
            default:
                return CommonDao_Impl.executeWithArgs(this.query, this.args, connection);
        }
    }
}
