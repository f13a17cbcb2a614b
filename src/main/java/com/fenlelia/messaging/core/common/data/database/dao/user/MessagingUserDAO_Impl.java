/*
 * Reads and writes a SQLite user table as UserModel objects through Room. The constructor builds
 * one insertion adapter over the shared database, and updateUser runs it inside a transaction on a
 * coroutine. user suspends and reads at most one row, while getAllUsers blocks and reads every
 * row. Both read paths map columns by name and turn SQL NULL into null, and they store
 * receiveEmail as an integer 1, 0 or NULL.
 */
package com.fenlelia.messaging.core.common.data.database.dao.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlelia.messaging.core.common.data.database.model.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagingUserDAO_Impl implements MessagingUserDAO {
  // Database shared by every query, transaction and the insertion adapter.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every updateUser call; its statement is filled by
  // bind below.
  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  public MessagingUserDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that collides on a key constraint overwrite the old one instead
        // of failing. The placeholder order must match the bind indices below: 1 name, 2
        // receiveEmail, 3 profilePictureUrl, 4 oldestPageHash, 5 id.
        return "INSERT OR REPLACE INTO `user` (`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserModel entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        // Maps the three-state Boolean to an Integer (true to 1, false to 0, null stays null), so
        // the column can still record an unknown value as NULL.
        final Integer _tmp;
        if (entity.getReceiveEmail() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getReceiveEmail() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (entity.getProfilePictureUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProfilePictureUrl());
        }
        if (entity.getOldestPageHash() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOldestPageHash());
        }
        // id is bound with no null branch, unlike the other four columns.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public Object updateUser(final UserModel userModel, final Continuation<? super Long> $completion) {
    // The true flag makes Room run the callable in its transaction context, off the caller's
    // thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the write back. On success the row id of the inserted row is returned.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfUserModel.insertAndReturnId(userModel);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object user(final Continuation<? super UserModel> $completion) {
    final String _sql = "select * from user limit 1";
    // Zero bind arguments because the SQL has no placeholders; the pooled statement is released in
    // the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserModel>() {
      @Override
      public UserModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because the query is select *; a missing column throws
          // instead of reading the wrong index.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfReceiveEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveEmail");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          final int _cursorIndexOfOldestPageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "oldestPageHash");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final UserModel _result;
          // An empty table makes moveToFirst false and the result null. With limit 1 and no ORDER
          // BY, SQLite chooses which row is returned.
          if (_cursor.moveToFirst()) {
            _result = new UserModel();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final Boolean _tmpReceiveEmail;
            final Integer _tmp;
            // Reverses the write mapping: NULL gives null, 0 gives false, and any nonzero value, 2
            // for example, gives true.
            if (_cursor.isNull(_cursorIndexOfReceiveEmail)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfReceiveEmail);
            }
            if (_tmp == null) {
              _tmpReceiveEmail = null;
            } else {
              _tmpReceiveEmail = _tmp != 0;
            }
            _result.setReceiveEmail(_tmpReceiveEmail);
            final String _tmpProfilePictureUrl;
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _tmpProfilePictureUrl = null;
            } else {
              _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
            }
            _result.setProfilePictureUrl(_tmpProfilePictureUrl);
            final String _tmpOldestPageHash;
            if (_cursor.isNull(_cursorIndexOfOldestPageHash)) {
              _tmpOldestPageHash = null;
            } else {
              _tmpOldestPageHash = _cursor.getString(_cursorIndexOfOldestPageHash);
            }
            _result.setOldestPageHash(_tmpOldestPageHash);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and releases the statement even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public List<UserModel> getAllUsers() {
    final String _sql = "select * from user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // getAllUsers blocks the calling thread, so this check fails fast when the method is called
    // from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfReceiveEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveEmail");
      final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
      final int _cursorIndexOfOldestPageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "oldestPageHash");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Pre-sized to the row count; an empty table yields an empty list, not null.
      final List<UserModel> _result = new ArrayList<UserModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while (_cursor.moveToNext()) {
        final UserModel _item;
        _item = new UserModel();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Boolean _tmpReceiveEmail;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfReceiveEmail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReceiveEmail);
        }
        if (_tmp == null) {
          _tmpReceiveEmail = null;
        } else {
          _tmpReceiveEmail = _tmp != 0;
        }
        _item.setReceiveEmail(_tmpReceiveEmail);
        final String _tmpProfilePictureUrl;
        if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
          _tmpProfilePictureUrl = null;
        } else {
          _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
        }
        _item.setProfilePictureUrl(_tmpProfilePictureUrl);
        final String _tmpOldestPageHash;
        if (_cursor.isNull(_cursorIndexOfOldestPageHash)) {
          _tmpOldestPageHash = null;
        } else {
          _tmpOldestPageHash = _cursor.getString(_cursorIndexOfOldestPageHash);
        }
        _item.setOldestPageHash(_tmpOldestPageHash);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether or not mapping throws, so the cursor is closed and the statement goes back to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
