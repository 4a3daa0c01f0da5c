/*
 * Holds four single-argument operations of different sorts. Kinds 0 and 1 upsert one post or page
 * details entity through the DAO on the supplied SQLite connection. Kind 2 and any other kind
 * treat the argument as a Boolean and pass it, together with a captured Bundle or settings
 * response, to an EmptyActivity or PostBlogListFragment handler.
 */
package com.obvomex.app839489.dao;

import android.os.Bundle;

import androidx.sqlite.SQLiteConnection;

import com.obvomex.app839489.entity.PageDetailsEntity;
import com.obvomex.app839489.entity.PostDetailsEntity;
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse;
import com.obvomex.app839489.ui.activities.EmptyActivity;
import com.obvomex.app839489.ui.fragments.PostBlogListFragment;

import kotlin.jvm.functions.Function1;

public final class CommonDaoEntityAction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * First and second are untyped. For kinds 0 and 1, first must be the DAO and second the
     * entity; for the others, first is the data and second the UI owner.
     */
    public CommonDaoEntityAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return CommonDao_Impl.upsertPostDetails((CommonDao_Impl) first, (PostDetailsEntity) second, (SQLiteConnection) obj);
            case 1:
                return CommonDao_Impl.upsertPageDetails((CommonDao_Impl) first, (PageDetailsEntity) second, (SQLiteConnection) obj);
            case 2:
                // The Boolean is passed boxed rather than unboxed, so a null argument reaches the
                // handler as null instead of failing here.
                return EmptyActivity.onCreate$lambda$5((Bundle) first, (EmptyActivity) second, (Boolean) obj);
            default:
                return PostBlogListFragment.onSettingsResult((SettingsResponse) first, (PostBlogListFragment) second, (Boolean) obj);
        }
    }
}
