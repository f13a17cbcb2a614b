/*
 * Implements MessagingUserDAO for the `user` table in a Room database. Writes use either an
 * insert-or-replace adapter or a shared delete statement, each inside its own transaction. Reads
 * run plain SELECT queries and copy each cursor row field by field into a new UserModel. The
 * database handle and the two prepared statements are built once in the constructor and shared by
 * every call. The nullable receiveEmail Boolean is stored as the integer 1 or 0, or as SQL NULL.
 */
package com.oblera.domain.messaging.database.dao.user;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oblera.domain.messaging.database.model.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class MessagingUserDAO_Impl implements MessagingUserDAO {
  private final RoomDatabase __db;

  // Builds its INSERT from createQuery and fills it per entity through bind; the same adapter is
  // reused for every updateUser call.
  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  // Reuses one compiled DELETE statement, so each acquire must be paired with a release, as
  // deleteUser does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public MessagingUserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one, for example on a unique key,
        // replaces the old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `user` (`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // Bind indexes are 1-based and must follow the column order in the query above: name 1,
        // receiveEmail 2, profilePictureUrl 3, oldestPageHash 4, id 5.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        final Integer _tmp;
        // Keeps three states: true becomes 1, false becomes 0 and null becomes SQL NULL, so an
        // unset preference stays distinguishable from false.
        _tmp = value.getReceiveEmail() == null ? null : (value.getReceiveEmail() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getProfilePictureUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfilePictureUrl());
        }
        if (value.getOldestPageHash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOldestPageHash());
        }
        // id is read as a primitive long, so it is always bound and never NULL.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears every row of the table.
        final String _query = "delete from user";
        return _query;
      }
    };
  }

  @Override
  public long updateUser(final UserModel user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row, or -1 if the insert did not happen.
      long _result = __insertionAdapterOfUserModel.insertAndReturnId(user);
      // The transaction commits only if it is marked successful before endTransaction; if the
      // insert throws, the finally block ends it unmarked and it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUser() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it is returned to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      // Gives the number of rows removed, which is 0 when the table is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public UserModel getUser() {
    // With no ORDER BY, the query does not fix which row comes back when the table holds more than
    // one.
    final String _sql = "select * from user limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name; a column missing from the result throws here,
      // before any row is read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfReceiveEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveEmail");
      final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
      final int _cursorIndexOfOldestPageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "oldestPageHash");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final com.oblera.domain.messaging.database.model.UserModel _result;
      // An empty table leaves the cursor with no first row, so the method returns null instead of
      // a model.
      if(_cursor.moveToFirst()) {
        _result = new com.oblera.domain.messaging.database.model.UserModel();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Boolean _tmpReceiveEmail;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfReceiveEmail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReceiveEmail);
        }
        // Any nonzero integer reads as true (for example 2 gives true, 0 gives false), and SQL
        // NULL gives null.
        _tmpReceiveEmail = _tmp == null ? null : _tmp != 0;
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
      // Closing the cursor and releasing the query in finally frees both, even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserModel> getAllUsers() {
    final String _sql = "select * from user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfReceiveEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveEmail");
      final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
      final int _cursorIndexOfOldestPageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "oldestPageHash");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<com.oblera.domain.messaging.database.model.UserModel> _result = new ArrayList<com.oblera.domain.messaging.database.model.UserModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.oblera.domain.messaging.database.model.UserModel _item;
        _item = new com.oblera.domain.messaging.database.model.UserModel();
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
        _tmpReceiveEmail = _tmp == null ? null : _tmp != 0;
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
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are declared for this DAO, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
