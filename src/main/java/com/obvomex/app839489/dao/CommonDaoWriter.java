package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Batch insert of one entity list into a table picked by kind: 0 posts, 1 pages, 2 categories, 3
 * blogs, 4 menus, anything else items.
 */
public final class CommonDaoWriter implements Function1 {
    public final int kind;
    public final CommonDao_Impl dao;
    public final List entities;

    public CommonDaoWriter(CommonDao_Impl impl, List list, int i) {
        this.kind = i;
        this.dao = impl;
        this.entities = list;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                return CommonDao_Impl.insertPosts(dao, entities, connection);
            case 1:
                return CommonDao_Impl.insertPages(dao, entities, connection);
            case 2:
                return CommonDao_Impl.insertCategories(dao, entities, connection);
            case 3:
                return CommonDao_Impl.insertBlogs(dao, entities, connection);
            case 4:
                return CommonDao_Impl.insertMenus(dao, entities, connection);
            // Unknown kinds fall through to item inserts, so a wrong kind writes to the wrong
            // table.
            default:
                return CommonDao_Impl.insertItems(dao, entities, connection);
        }
    }
}
