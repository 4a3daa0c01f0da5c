/*
 * Captures a DAO and an entity list so a batch write can run later on a SQLite connection supplied
 * to invoke. The same list is handed to whichever insert or upsert the kind selects.
 */
package com.obvomex.app839489.dao;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Batch upsert of one entity list into a table picked by kind: 0 categories, 1 attributes, 2 tags,
 * 3 posts, 4 pages, anything else bookmarks.
 */
public final class CommonDaoWriter implements Function1 {
    public final int kind;
    public final CommonDao_Impl dao;
    public final List entities;

    /**
     * The list is raw, and nothing here checks that its element type suits the table the kind
     * selects.
     */
    public CommonDaoWriter(CommonDao_Impl dao, List entities, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final Object invoke(Object obj) {
        // The connection is cast once before the switch, so an argument of the wrong type fails
        // before any write.
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 0:
                return CommonDao_Impl.runInsertCategories(dao, entities, connection);
            case 1:
                return CommonDao_Impl.callInsertAttributes(dao, entities, connection);
            case 2:
                return CommonDao_Impl.callInsertTags(dao, entities, connection);
            case 3:
                return CommonDao_Impl.runUpsertPosts(dao, entities, connection);
            case 4:
                return CommonDao_Impl.callInsertPages(dao, entities, connection);
            // Any kind above 4 or below 0 writes bookmarks, so an unexpected kind writes to the
            // bookmarks table rather than failing.
            default:
                return CommonDao_Impl.callInsertAllBookmarks(dao, entities, connection);
        }
    }
}
