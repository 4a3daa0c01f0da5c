/*
 * Implements the translation cache DAO on Room: two lookups of original text, two lookups of a
 * cached translation and two inserts, each handed to CoroutinesRoom.execute so the caller suspends
 * while a Callable does the database work. Each read binds its arguments into a pooled
 * RoomSQLiteQuery, turns at most one cursor row into an entity or null, and releases the query.
 * The inserts reuse the insertion adapters built in the constructor. Every Callable opens a Sentry
 * child span when a span is active and finishes it once the work ends.
 */
package com.obvomex.baselibrary.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationDao_Impl implements TranslationDao {
  // Shared by every query and both insertion adapters; each transaction begun on it is ended in
  // the same Callable.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insertOriginalText for every insert.
  private final EntityInsertionAdapter<OriginalTextEntity> __insertionAdapterOfOriginalTextEntity;

  private final EntityInsertionAdapter<TranslationEntity> __insertionAdapterOfTranslationEntity;

  // Builds both insertion adapters against the given database; their SQL uses INSERT OR REPLACE,
  // so a row whose key already exists is replaced instead of raising a conflict.
  public TranslationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOriginalTextEntity = new EntityInsertionAdapter<OriginalTextEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted without a
        // key of its own, while an id such as 7 is kept and replaces any existing row 7.
        return "INSERT OR REPLACE INTO `original_text` (`id`,`text`,`sourceLang`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OriginalTextEntity entity) {
        // Parameters are 1-based in the column order of the INSERT: id, text, sourceLang; null
        // strings go through bindNull instead of bindString.
        statement.bindLong(1, entity.getId());
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        if (entity.getSourceLang() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSourceLang());
        }
      }
    };
    this.__insertionAdapterOfTranslationEntity = new EntityInsertionAdapter<TranslationEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same nullif rule for the id; originalTextId is bound as given and is what getTranslation
        // later joins on.
        return "INSERT OR REPLACE INTO `translation_cache` (`id`,`originalTextId`,`translatedText`,`targetLang`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TranslationEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getOriginalTextId());
        if (entity.getTranslatedText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTranslatedText());
        }
        if (entity.getTargetLang() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTargetLang());
        }
      }
    };
  }

  // Empty because every column is a long or a String, so no type converter is involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks up one original text inside a transaction. A null text or sourceLang is bound as SQL
  // NULL, and since NULL = NULL is never true in SQL, such a lookup finds no row and yields null.
  @Override
  public Object getOriginalText(final String text, final String sourceLang,
      final Continuation<? super OriginalTextEntity> continuation) {
    final String _sql = "\n"
            + "        SELECT * FROM original_text \n"
            + "        WHERE text = ? AND sourceLang = ?\n"
            + "        LIMIT 1\n"
            + "    ";
    // Takes a query with 2 argument slots from Room's pool; the Callable releases it in its
    // finally, so it must not be used after the Callable completes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (sourceLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceLang);
    }
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true makes Room run the Callable as a transaction; the returned Object is either the result
    // or the coroutine suspension marker, per Kotlin's continuation convention.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<OriginalTextEntity>() {
      @Override
      @Nullable
      public OriginalTextEntity call() throws Exception {
  final ISpan _sentrySpan = Sentry.getSpan();
  // A child span is opened only when Sentry has an active span; every later span call is guarded
  // by the same null check.
  final ISpan _sentryDbSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.obvomex.baselibrary.database.TranslationDao") : null;
  // Begun before the try so that the endTransaction in the matching finally runs only after the
  // transaction has begun.
  __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are found by name in the SELECT * result; getColumnIndexOrThrow throws if a
            // column is missing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfSourceLang = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLang");
            final OriginalTextEntity _result;
            // LIMIT 1 gives at most one row; an empty cursor makes the result null instead of
            // throwing.
            if (_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpSourceLang;
              if (_cursor.isNull(_cursorIndexOfSourceLang)) {
                _tmpSourceLang = null;
              } else {
                _tmpSourceLang = _cursor.getString(_cursorIndexOfSourceLang);
              }
              _result = new OriginalTextEntity(_tmpId,_tmpText,_tmpSourceLang);
            } else {
              _result = null;
            }
            // Marked successful only after the row has been read, so an exception before this
            // point makes endTransaction roll back and skips the OK span status.
            __db.setTransactionSuccessful();
            if (_sentryDbSpan != null) {
              _sentryDbSpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // The cursor is closed and the query returned to the pool before the outer finally
            // ends the transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Runs on success and failure alike, committing only if setTransactionSuccessful was
          // reached.
          __db.endTransaction();
          if (_sentryDbSpan != null) {
            _sentryDbSpan.finish();
          }
        }
      }
    }, continuation);
  }

  // Same lookup as getOriginalText, but run outside a transaction: inTransaction is false and the
  // Callable never begins one.
  @Override
  public Object findOriginalText(final String text, final String sourceLang,
      final Continuation<? super OriginalTextEntity> continuation) {
    final String _sql = "\n"
            + "    SELECT * FROM original_text \n"
            + "    WHERE text = ? AND sourceLang = ?\n"
            + "    LIMIT 1\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (sourceLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceLang);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false tells Room not to wrap the Callable in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OriginalTextEntity>() {
      @Override
      @Nullable
      public OriginalTextEntity call() throws Exception {
  final ISpan _sentrySpan = Sentry.getSpan();
  final ISpan _sentryDbSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.obvomex.baselibrary.database.TranslationDao") : null;
  // The query runs immediately with no transaction, so no rollback path exists; the finally below
  // only releases resources.
  final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfSourceLang = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLang");
          final OriginalTextEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpSourceLang;
            if (_cursor.isNull(_cursorIndexOfSourceLang)) {
              _tmpSourceLang = null;
            } else {
              _tmpSourceLang = _cursor.getString(_cursorIndexOfSourceLang);
            }
            _result = new OriginalTextEntity(_tmpId,_tmpText,_tmpSourceLang);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor, finishes the span and then releases the query, in that order,
          // whether the read succeeded or threw.
          _cursor.close();
          if (_sentryDbSpan != null) {
            _sentryDbSpan.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Joins translation_cache to original_text so a translation is found by the original's text and
  // language plus the target language; e.g. text "Hello", sourceLang "en", targetLang "fr" matches
  // only a cache row whose originalTextId is the id of the ("Hello", "en") original and whose
  // targetLang is "fr".
  @Override
  public Object getTranslation(final String text, final String sourceLang,
      final String targetLang, final Continuation<? super TranslationEntity> continuation) {
    final String _sql = "\n"
            + "        SELECT tc.* FROM translation_cache tc\n"
            + "        INNER JOIN original_text ot ON ot.id = tc.originalTextId\n"
            + "        WHERE ot.text = ? \n"
            + "          AND ot.sourceLang = ? \n"
            + "          AND tc.targetLang = ?\n"
            + "        LIMIT 1\n"
            + "    ";
    // 3 slots, bound in the order text, sourceLang, targetLang to match the WHERE clause; a null
    // for any of them means no row matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (sourceLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceLang);
    }
    _argIndex = 3;
    if (targetLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetLang);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TranslationEntity>() {
      @Override
      @Nullable
      public TranslationEntity call() throws Exception {
  final ISpan _sentrySpan = Sentry.getSpan();
  final ISpan _sentryDbSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.obvomex.baselibrary.database.TranslationDao") : null;
  __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // tc.* returns only translation_cache columns, so these names refer to the cache row,
            // not to original_text.
            final int _cursorIndexOfOriginalTextId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTextId");
            final int _cursorIndexOfTranslatedText = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedText");
            final int _cursorIndexOfTargetLang = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLang");
            final TranslationEntity _result;
            if (_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpOriginalTextId;
              _tmpOriginalTextId = _cursor.getLong(_cursorIndexOfOriginalTextId);
              final String _tmpTranslatedText;
              if (_cursor.isNull(_cursorIndexOfTranslatedText)) {
                _tmpTranslatedText = null;
              } else {
                _tmpTranslatedText = _cursor.getString(_cursorIndexOfTranslatedText);
              }
              final String _tmpTargetLang;
              if (_cursor.isNull(_cursorIndexOfTargetLang)) {
                _tmpTargetLang = null;
              } else {
                _tmpTargetLang = _cursor.getString(_cursorIndexOfTargetLang);
              }
              _result = new TranslationEntity(_tmpId,_tmpOriginalTextId,_tmpTranslatedText,_tmpTargetLang);
            } else {
              _result = null;
            }
            // Committed only after the entity is built, the same order as in getOriginalText.
            __db.setTransactionSuccessful();
            if (_sentryDbSpan != null) {
              _sentryDbSpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
          if (_sentryDbSpan != null) {
            _sentryDbSpan.finish();
          }
        }
      }
    }, continuation);
  }

  // Reads a translation by original text id and target language with no join and no transaction,
  // for callers that already hold the id, such as the value insertOriginalText returns.
  @Override
  public Object getTranslationByOriginalId(final long originalTextId, final String targetLang,
      final Continuation<? super TranslationEntity> continuation) {
    final String _sql = "\n"
            + "    SELECT * FROM translation_cache \n"
            + "    WHERE originalTextId = ? \n"
            + "      AND targetLang = ? \n"
            + "    LIMIT 1\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The id is a primitive long and needs no null branch; an id with no matching row yields null.
    _statement.bindLong(_argIndex, originalTextId);
    _argIndex = 2;
    if (targetLang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetLang);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TranslationEntity>() {
      @Override
      @Nullable
      public TranslationEntity call() throws Exception {
  final ISpan _sentrySpan = Sentry.getSpan();
  final ISpan _sentryDbSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.obvomex.baselibrary.database.TranslationDao") : null;
  final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalTextId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTextId");
          final int _cursorIndexOfTranslatedText = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedText");
          final int _cursorIndexOfTargetLang = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLang");
          final TranslationEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpOriginalTextId;
            _tmpOriginalTextId = _cursor.getLong(_cursorIndexOfOriginalTextId);
            final String _tmpTranslatedText;
            if (_cursor.isNull(_cursorIndexOfTranslatedText)) {
              _tmpTranslatedText = null;
            } else {
              _tmpTranslatedText = _cursor.getString(_cursorIndexOfTranslatedText);
            }
            final String _tmpTargetLang;
            if (_cursor.isNull(_cursorIndexOfTargetLang)) {
              _tmpTargetLang = null;
            } else {
              _tmpTargetLang = _cursor.getString(_cursorIndexOfTargetLang);
            }
            _result = new TranslationEntity(_tmpId,_tmpOriginalTextId,_tmpTranslatedText,_tmpTargetLang);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Same cleanup order as findOriginalText: cursor, span, then query.
          _cursor.close();
          if (_sentryDbSpan != null) {
            _sentryDbSpan.finish();
          }
          _statement.release();
        }
      }
    }, continuation);
  }

  // Inserts or replaces an original text inside a transaction and yields the row id of the
  // inserted row, the value translations store as originalTextId.
  @Override
  public Object insertOriginalText(final OriginalTextEntity originalText,
      final Continuation<? super Long> continuation) {
    // Unlike the reads, no cancellation signal is passed to this execute overload.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
  final ISpan _sentrySpan = Sentry.getSpan();
  final ISpan _sentryDbSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.obvomex.baselibrary.database.TranslationDao") : null;
  __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity through the adapter's bind and returns the inserted
          // row id, which becomes the result.
          final Long _result = __insertionAdapterOfOriginalTextEntity.insertAndReturnId(originalText);
          __db.setTransactionSuccessful();
          if (_sentryDbSpan != null) {
            _sentryDbSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_sentryDbSpan != null) {
            _sentryDbSpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object insertTranslation(final TranslationEntity translation,
      final Continuation<? super Unit> continuation) {
    // Runs in a transaction with no cancellation signal; the returned Unit.INSTANCE carries no data beyond
    // completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
  final ISpan _sentrySpan = Sentry.getSpan();
  final ISpan _sentryDbSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.obvomex.baselibrary.database.TranslationDao") : null;
  __db.beginTransaction();
        try {
          // insert discards the row id; a translation whose id matches an existing row replaces it
          // under OR REPLACE.
          __insertionAdapterOfTranslationEntity.insert(translation);
          __db.setTransactionSuccessful();
          if (_sentryDbSpan != null) {
            _sentryDbSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentryDbSpan != null) {
            _sentryDbSpan.finish();
          }
        }
      }
    }, continuation);
  }
}
