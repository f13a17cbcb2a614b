/*
 * Stores and reads rows of the SQLite `messages` table as MessageModel objects, running every
 * database call through CoroutinesRoom so callers suspend instead of blocking. Each write runs a
 * single statement inside an explicit transaction and returns a row id or a count of changed rows.
 * Reads either finish once, with a single model (null when nothing matches) or a list, or return a
 * Flow that re-runs its query whenever Room sees a change in one of the tables it reads. A
 * conversation is chosen in one of three ways: by its local numeric key, by the `conversationId`
 * column of `conversations`, or by an itemType/itemId pair plus a partner's `userServerId`. The
 * same fifteen-column layout is written by the insert and update binders and read back by every
 * row reader, so these parts must change together.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlelia.messaging.core.common.data.database.typeconverter.AttachmentsListConverter;
import com.fenlelia.messaging.core.common.data.database.typeconverter.DateTypeConverter;
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements MessagingMessageDAO on top of one RoomDatabase. The compiled statements and the three
 * converters are created once per instance and reused by every call, so a single instance can
 * serve the whole database. Each suspending method returns Object because, seen from Java, it
 * hands back either the result or the coroutine suspension marker that CoroutinesRoom.execute
 * returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagingMessageDAO_Impl implements MessagingMessageDAO {
  // Database every query, statement and transaction in this class runs against. The constructor
  // receives it and passes it to each adapter and shared statement, so all of them use the same
  // connection pool and transaction state.
  private final RoomDatabase __db;

  // Binds a MessageModel to the insert statement built in the constructor. insertMessage uses it
  // to add one row and get its row id back.
  private final EntityInsertionAdapter<MessageModel> __insertionAdapterOfMessageModel;

  // The three converters below turn the model's map, Date and attachment list values into column
  // values on write, and turn them back on read. Both directions use these same instances, so a
  // value written by the binders is read back by the same converter object.
  private final MapTypeConverter __mapTypeConverter = new MapTypeConverter();

  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  private final AttachmentsListConverter __attachmentsListConverter = new AttachmentsListConverter();

  // Binds a MessageModel to the whole-row update statement. The row to change is found by the
  // model's id, which is bound twice: once as a new column value and once in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<MessageModel> __updateAdapterOfMessageModel;

  // The six shared statements below take fixed SQL and are compiled lazily, then reused across
  // calls. Each method that uses one must acquire it, bind its arguments, run it and release it
  // again, or later calls cannot reuse the cached statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusByServerId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByConversationId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByConversationInfo;

  // Builds all adapters and shared statements up front. None of them touches the database here;
  // their SQL is only compiled when a method first acquires or uses them.
  public MessagingMessageDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageModel = new EntityInsertionAdapter<MessageModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the parameter numbers used in bind below: messageId is 1 and
        // sentWithSharingConfirmation is 15. With OR IGNORE, a row that clashes with a UNIQUE or
        // PRIMARY KEY constraint is silently skipped instead of raising an error. nullif(?, 0)
        // turns an id of 0 into NULL, so a model whose id is still 0 is stored with a NULL id and
        // SQLite picks a key if `id` is the table's integer primary key.
        return "INSERT OR IGNORE INTO `messages` (`messageId`,`text`,`isDirectionIn`,`type`,`typeAttributes`,`message_status`,`sendDate`,`timestampFromMessageServerId`,`conversation`,`attachments`,`message_update_at`,`clientId`,`id`,`loadPrevious`,`sentWithSharingConfirmation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MessageModel value) {
        // The server id is optional, so null is stored as SQL NULL. Calling bindString with null
        // would not work here, so the explicit branch is needed.
        if (value.getMessageServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageServerId());
        }
        // Text and type are bound without a null check, so the model must always carry non-null
        // values for both.
        stmt.bindString(2, value.getText());
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers below
        // map any non-zero value back to true.
        _tmp = value.isDirectionIn() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindString(4, value.getType());
        final String _tmp_1;
        // The converter may return null for the attribute map. That case is stored as SQL NULL,
        // and the readers pass NULL back to the converter as a null string.
        _tmp_1 = __mapTypeConverter.stringFromMapNullableValue(value.getTypeAttributes());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Status is stored as a plain integer. The status update statements and the status filter
        // in getIdleMessages compare against this same column, message_status.
        stmt.bindLong(6, value.getStatus());
        final Long _tmp_2;
        // The date converter turns sendDate into a Long, or null when there is no date. Null is
        // written as SQL NULL, and on read a NULL column is given back to fromTimestamp as null.
        _tmp_2 = __dateTypeConverter.dateToTimestamp(value.getSendDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        // The server timestamp and the conversation key are primitive longs, so they are always
        // written with a value. Every list query sorts on timestampFromMessageServerId, and every
        // conversation filter matches against the conversation column.
        stmt.bindLong(8, value.getTimestampFromMessageServerId());
        stmt.bindLong(9, value.getConversation());
        final String _tmp_3;
        // The attachment list is stored as a single string column produced by the attachments
        // converter. A null result is written as SQL NULL.
        _tmp_3 = __attachmentsListConverter.stringFromList(value.getAttachments());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = __dateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        // clientId is optional like messageServerId. getMessageFromClientId finds a row by this
        // column.
        if (value.getClientId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientId());
        }
        // Parameter 13 feeds the nullif(?, 0) in the SQL. For example, getId() == 0 stores NULL in
        // id, while getId() == 42 stores 42.
        stmt.bindLong(13, value.getId());
        final int _tmp_5;
        // Both flags use the same 1/0 mapping as isDirectionIn.
        _tmp_5 = value.getLoadPrevious() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getSentWithSharingConfirmation() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
      }
    };
    this.__updateAdapterOfMessageModel = new EntityDeletionOrUpdateAdapter<MessageModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Overwrites every column of the row whose id equals the last parameter, including id
        // itself. With OR REPLACE, if the new values clash with a UNIQUE or PRIMARY KEY constraint
        // of another row, SQLite deletes that other row and the update goes ahead instead of
        // failing.
        return "UPDATE OR REPLACE `messages` SET `messageId` = ?,`text` = ?,`isDirectionIn` = ?,`type` = ?,`typeAttributes` = ?,`message_status` = ?,`sendDate` = ?,`timestampFromMessageServerId` = ?,`conversation` = ?,`attachments` = ?,`message_update_at` = ?,`clientId` = ?,`id` = ?,`loadPrevious` = ?,`sentWithSharingConfirmation` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final MessageModel value) {
        // Parameters 1 to 15 are bound exactly as in the insert binder, except that id at position
        // 13 is bound as given, because this SQL has no nullif. A change to one binder's column
        // order needs the same change in the other, and in the SQL strings.
        if (value.getMessageServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageServerId());
        }
        stmt.bindString(2, value.getText());
        final int _tmp;
        _tmp = value.isDirectionIn() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindString(4, value.getType());
        final String _tmp_1;
        _tmp_1 = __mapTypeConverter.stringFromMapNullableValue(value.getTypeAttributes());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getStatus());
        final Long _tmp_2;
        _tmp_2 = __dateTypeConverter.dateToTimestamp(value.getSendDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        stmt.bindLong(8, value.getTimestampFromMessageServerId());
        stmt.bindLong(9, value.getConversation());
        final String _tmp_3;
        _tmp_3 = __attachmentsListConverter.stringFromList(value.getAttachments());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = __dateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        if (value.getClientId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientId());
        }
        stmt.bindLong(13, value.getId());
        final int _tmp_5;
        _tmp_5 = value.getLoadPrevious() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getSentWithSharingConfirmation() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        // Parameter 16 is the WHERE id. Using the model's own id means a model whose id matches no
        // row updates nothing, and handle then returns 0.
        stmt.bindLong(16, value.getId());
      }
    };
    // Removes every message row with no condition. deleteAllMessages runs it.
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from messages";
        return _query;
      }
    };
    // Sets message_status on the row whose local id matches. Parameter 1 is the status and
    // parameter 2 is the id.
    this.__preparedStmtOfUpdateMessageStatusById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update messages set message_status = ? where id == ?";
        return _query;
      }
    };
    // Same status change, but rows are matched on the messageId column rather than the local id.
    // Every row with that messageId is updated, not just one.
    this.__preparedStmtOfUpdateMessageStatusByServerId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update messages set message_status = ? where messageId == ?";
        return _query;
      }
    };
    // Deletes by the local id column. deleteMessage binds its argument here.
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from messages where id = ?";
        return _query;
      }
    };
    // Deletes the messages of every conversation whose conversationId column equals the argument.
    // The subquery maps that value to local conversation keys, so if several conversation rows
    // share the value, messages from all of them go.
    this.__preparedStmtOfDeleteMessagesByConversationId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from messages where conversation in (select id from conversations where conversationId = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessagesByConversationInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Finds conversations by itemId and itemType, and by a partner whose userServerId matches.
        // The third parameter is compared with partners.userServerId, not with the partner's local
        // id. Note the binding order: itemId, then itemType, then userServerId.
        final String _query = "delete from messages where conversation in (select id from conversations where itemId = ? and itemType = ? and partnerId in (select id from partners where userServerId == ? )) ";
        return _query;
      }
    };
  }

  // Adds one message and returns its row id. Room runs the callable on its transaction executor
  // because of the true flag, and the caller's coroutine resumes with the result.
  @Override
  public Object insertMessage(final MessageModel message, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block rolls the transaction back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          // With INSERT OR IGNORE, a row that is skipped because of a conflict gives -1 here
          // instead of an error. Callers must check for -1 rather than rely on an exception.
          final Long _result = __insertionAdapterOfMessageModel.insertAndReturnId(message);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the stored row that matches messageModel's id and returns how many rows changed. The
  // result is 0 when no row has that id.
  @Override
  public Object updateMessage(final MessageModel messageModel, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the model through the update adapter and runs the UPDATE. The returned
          // count is what the caller receives.
          final int _total = __updateAdapterOfMessageModel.handle(messageModel);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties the messages table and returns the number of rows deleted. An empty table gives 0.
  @Override
  public Object deleteAllMessages(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The statement is acquired before the outer try so that the finally block below always
        // releases the exact statement it was given.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns how many rows the statement changed. This is boxed into
            // the Integer that the continuation receives.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The transaction ends before the statement is released. The two nested finally blocks
            // keep that order even when the delete throws.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllMessages.release(_stmt);
        }
      }
    }, $completion);
  }

  // Changes only the status of the row with the given local id and returns the number of rows
  // changed: 1 when the id exists, 0 when it does not.
  @Override
  public Object updateMessageStatus(final long id, final int status,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Arguments are bound to the acquired statement before the transaction starts. The status
        // goes to position 1 and the id to position 2, matching "message_status = ? where id ==
        // ?".
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatusById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMessageStatusById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Status change keyed by the messageId column instead of the local id. The count can be greater
  // than 1 if several rows share the same messageId, and it is 0 if none does.
  @Override
  public Object updateMessageStatus(final String messageServerId, final int status,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatusByServerId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        // The server id is bound as a string at position 2. Callers pass a non-null value, since
        // this path has no null branch.
        _stmt.bindString(_argIndex, messageServerId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMessageStatusByServerId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes one message by its local id. The parameter is named messageId but is compared with the
  // id column, not with the messageId column.
  @Override
  public Object deleteMessage(final long messageId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMessage.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes all messages that belong to conversations with the given conversationId value and
  // returns how many message rows were removed.
  @Override
  public Object deleteMessages(final String conversationId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesByConversationId.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, conversationId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMessagesByConversationId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Parameter order here is itemId, itemType, partnerId. The read methods that take conversation
  // info order them itemType, itemId, partnerId instead, so callers must not swap them when moving
  // between the two.
  @Override
  public Object deleteMessages(final String itemId, final String itemType, final String partnerId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesByConversationInfo.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, itemId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, itemType);
        _argIndex = 3;
        _stmt.bindString(_argIndex, partnerId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMessagesByConversationInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  // Watches the messages of conversations with the given conversationId, newest server timestamp
  // first. The returned Flow queries again and emits a fresh list each time Room reports a change
  // to messages or conversations.
  @Override
  public Flow<List<MessageModel>> getMessagesFromConversationId(final String conversationServerId) {
    final String _sql = "select * from messages where conversation in  (select id from conversations where conversationId == ?)  order by timestampFromMessageServerId desc";
    // The query is acquired and bound once, outside the callable, because the Flow can run the
    // callable many times with the same bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationServerId);
    // Both tables are listed because the query reads conversations through its subquery. A change
    // there, such as a row getting a new conversationId, can change the result even when messages
    // itself did not change. The false flag means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"messages", "conversations"}, new Callable<List<MessageModel>>() {
      @Override
      @NonNull
      public List<MessageModel> call() throws Exception {
        // The false flag asks for the cursor as is, without copying its rows first. No
        // cancellation signal is passed, so this query is not cut short once it has started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than by position, so the column order of "select
          // *" does not matter. A column missing from the table makes getColumnIndexOrThrow throw
          // instead of reading the wrong data.
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          // The cursor's row count is used as the list's starting size. An empty result gives an
          // empty list, never null.
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageModel _item;
            _item = new MessageModel();
            final String _tmpMessageServerId;
            // Nullable text columns are checked with isNull first, so SQL NULL becomes Java null
            // rather than whatever getString would return for a NULL value.
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _item.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            // Text and type are read without a NULL check, matching the insert binder, which never
            // writes NULL to them.
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final boolean _tmpDirectionIn;
            // Any non-zero integer counts as true, so a stored 1 gives true and 0 gives false.
            _tmpDirectionIn = _cursor.getInt(_cursorIndexOfDirectionIn) != 0;
            _item.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            // The stored string, or null, goes back through the same map converter used on write
            // to rebuild the type attributes.
            _item.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            // sendDate and updateAt are read as nullable Longs and turned back into dates by the
            // shared converter. A NULL column is passed on as null.
            _item.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_1));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item.setConversation(_tmpConversation);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item.setAttachments(__attachmentsListConverter.listFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _item.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_3));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _item.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            _tmpLoadPrevious = _cursor.getInt(_cursorIndexOfLoadPrevious) != 0;
            _item.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            _tmpSentWithSharingConfirmation = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation) != 0;
            _item.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
            // Rows are added in cursor order, so the list keeps the descending timestamp order of
            // the SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays bound for the next time the Flow runs
          // and is released in finalize below.
          _cursor.close();
        }
      }

      // The shared RoomSQLiteQuery goes back to Room's pool only when this callable is
      // garbage-collected. Releasing it after each run would make the next query run on an unbound
      // or reused statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of every message in a conversation picked by its local numeric key, newest
  // server timestamp first. It returns an empty list when the conversation has no messages.
  @Override
  public Object getMessagesFromConversationId(final long conversationId,
      final Continuation<? super List<MessageModel>> $completion) {
    final String _sql = "select * from messages where conversation == ? order by timestampFromMessageServerId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    // The cancellation signal is handed to CoroutinesRoom.execute together with the callable. The
    // query itself is started with a null signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageModel>>() {
      @Override
      @NonNull
      public List<MessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          // Rows are mapped the same way as in the Flow reader above. Any change to the column
          // layout must be made in every copy of this loop.
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageModel _item;
            _item = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _item.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final boolean _tmpDirectionIn;
            _tmpDirectionIn = _cursor.getInt(_cursorIndexOfDirectionIn) != 0;
            _item.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _item.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _item.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_1));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item.setConversation(_tmpConversation);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item.setAttachments(__attachmentsListConverter.listFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _item.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_3));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _item.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            _tmpLoadPrevious = _cursor.getInt(_cursorIndexOfLoadPrevious) != 0;
            _item.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            _tmpSentWithSharingConfirmation = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation) != 0;
            _item.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot query runs only once, so the statement goes back to the pool right after
          // the cursor closes, inside the same finally block.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Watches the messages of conversations picked by itemType, itemId and the partner's
  // userServerId, newest first. Parameters are bound in that order to positions 1, 2 and 3.
  @Override
  public Flow<List<MessageModel>> getMessagesFromConversationInfo(final String itemType,
      final String itemId, final String partnerId) {
    final String _sql = "select * from messages where conversation in  (select id from conversations where itemType == ? and itemId == ? and partnerId in (select id from partners where userServerId = ?))  order by timestampFromMessageServerId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, itemType);
    _argIndex = 2;
    _statement.bindString(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindString(_argIndex, partnerId);
    // partners is watched as well, since the nested subquery reads it. A partner row gaining or
    // losing the matching userServerId changes which conversations, and so which messages, are
    // returned.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"messages", "conversations", "partners"}, new Callable<List<MessageModel>>() {
      @Override
      @NonNull
      public List<MessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageModel _item;
            _item = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _item.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final boolean _tmpDirectionIn;
            _tmpDirectionIn = _cursor.getInt(_cursorIndexOfDirectionIn) != 0;
            _item.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _item.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _item.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_1));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item.setConversation(_tmpConversation);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item.setAttachments(__attachmentsListConverter.listFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _item.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_3));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _item.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            _tmpLoadPrevious = _cursor.getInt(_cursorIndexOfLoadPrevious) != 0;
            _item.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            _tmpSentWithSharingConfirmation = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation) != 0;
            _item.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released here for the same reason as in the other Flow: the callable
        // may run again until it is collected.
        _statement.release();
      }
    });
  }

  // Returns the highest timestampFromMessageServerId among the conversation's messages, or null
  // when the conversation has none. For example, stored timestamps 100, 250 and 180 give 250.
  @Override
  public Object getLastMessageDateFromConversationId(final long conversationId,
      final Continuation<? super Long> $completion) {
    final String _sql = "select timestampFromMessageServerId from messages where conversation == ? order by timestampFromMessageServerId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Only one column is selected, so the value is read from column index 0 instead of being
        // looked up by name.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An empty cursor means there are no messages, and the result becomes null instead of 0.
          // That lets callers tell "no messages" apart from a real timestamp of 0.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one message by its messageId column. It returns null when no row matches, and with
  // limit 1 an arbitrary one of several matching rows otherwise.
  @Override
  public Object getMessageFromServerId(final String serverId,
      final Continuation<? super MessageModel> $completion) {
    final String _sql = "select * from messages where messageId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, serverId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageModel>() {
      @Override
      public MessageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final MessageModel _result;
          // moveToFirst is false for an empty result. That case skips the mapping and falls
          // through to the null result in the else branch.
          if(_cursor.moveToFirst()) {
            _result = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _result.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final boolean _tmpDirectionIn;
            _tmpDirectionIn = _cursor.getInt(_cursorIndexOfDirectionIn) != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _result.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_1));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _result.setConversation(_tmpConversation);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_3));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            _tmpLoadPrevious = _cursor.getInt(_cursorIndexOfLoadPrevious) != 0;
            _result.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            _tmpSentWithSharingConfirmation = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation) != 0;
            _result.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
          } else {
            // Null is the only sign that no row matched. The suspending caller receives null
            // instead of an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same single-row lookup, keyed by clientId. Rows whose clientId is NULL never match, because
  // SQL NULL is never equal to a bound value.
  @Override
  public Object getMessageFromClientId(final String clientId,
      final Continuation<? super MessageModel> $completion) {
    final String _sql = "select * from messages where clientId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, clientId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageModel>() {
      @Override
      public MessageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final MessageModel _result;
          if(_cursor.moveToFirst()) {
            _result = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _result.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final boolean _tmpDirectionIn;
            _tmpDirectionIn = _cursor.getInt(_cursorIndexOfDirectionIn) != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _result.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_1));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _result.setConversation(_tmpConversation);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_3));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            _tmpLoadPrevious = _cursor.getInt(_cursorIndexOfLoadPrevious) != 0;
            _result.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            _tmpSentWithSharingConfirmation = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation) != 0;
            _result.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the newest message, by server timestamp, of the conversations with the given
  // conversationId, counting only rows that have a messageId. It returns null when none qualifies.
  @Override
  public Object getNewestMessageWithServerIdFromConversationServerId(
      final String conversationServerId, final Continuation<? super MessageModel> $completion) {
    // "messageId is not null" drops messages that have no server id yet. For example, rows stamped
    // 300 with a NULL messageId and 200 with messageId set give the row stamped 200.
    final String _sql = "select * from messages where conversation in  (select id from conversations where conversationId == ?) and messageId is not null order by timestampFromMessageServerId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationServerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageModel>() {
      @Override
      public MessageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final MessageModel _result;
          if(_cursor.moveToFirst()) {
            _result = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _result.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final boolean _tmpDirectionIn;
            _tmpDirectionIn = _cursor.getInt(_cursorIndexOfDirectionIn) != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _result.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_1));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _result.setConversation(_tmpConversation);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_3));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            _tmpLoadPrevious = _cursor.getInt(_cursorIndexOfLoadPrevious) != 0;
            _result.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            _tmpSentWithSharingConfirmation = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation) != 0;
            _result.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same newest-with-server-id lookup, but the conversation is picked by itemType, itemId and the
  // partner's userServerId, bound to positions 1, 2 and 3.
  @Override
  public Object getNewestMessageWithServerIdFromConversationInfo(final String itemType,
      final String itemId, final String partnerId, final Continuation<? super MessageModel> $completion) {
    final String _sql = "select * from messages where conversation in  (select id from conversations where itemType == ? and itemId == ? and partnerId in (select id from partners where userServerId = ?))  and messageId is not null order by timestampFromMessageServerId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, itemType);
    _argIndex = 2;
    _statement.bindString(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindString(_argIndex, partnerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageModel>() {
      @Override
      public MessageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final MessageModel _result;
          if(_cursor.moveToFirst()) {
            _result = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _result.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final boolean _tmpDirectionIn;
            _tmpDirectionIn = _cursor.getInt(_cursorIndexOfDirectionIn) != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _result.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_1));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _result.setConversation(_tmpConversation);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_3));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            _tmpLoadPrevious = _cursor.getInt(_cursorIndexOfLoadPrevious) != 0;
            _result.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            _tmpSentWithSharingConfirmation = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation) != 0;
            _result.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads one message by its local id and returns null when no row has that id.
  @Override
  public Object getMessage(final long id, final Continuation<? super MessageModel> $completion) {
    final String _sql = "select * from messages where id == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageModel>() {
      @Override
      public MessageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final MessageModel _result;
          if(_cursor.moveToFirst()) {
            _result = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _result.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final boolean _tmpDirectionIn;
            _tmpDirectionIn = _cursor.getInt(_cursorIndexOfDirectionIn) != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _result.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_1));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _result.setConversation(_tmpConversation);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_3));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            _tmpLoadPrevious = _cursor.getInt(_cursorIndexOfLoadPrevious) != 0;
            _result.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            _tmpSentWithSharingConfirmation = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation) != 0;
            _result.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the messages of conversations with the given conversationId whose status is any of the
  // values in messageStatus, oldest server timestamp first. A null array fails on
  // messageStatus.length before any query runs.
  @Override
  public Object getIdleMessages(final String conversationServerId, final int[] messageStatus,
      final Continuation<? super List<MessageModel>> $completion) {
    // The SQL is built for each call because the IN list needs one placeholder per status value,
    // so it cannot be one fixed string.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from messages where conversation in  (select id from conversations where conversationId == ");
    _stringBuilder.append("?");
    _stringBuilder.append(")  and message_status in(");
    final int _inputSize = messageStatus.length;
    // appendPlaceholders writes one "?" per status, separated by commas. For example, two statuses
    // give "message_status in(?,?)". An empty array gives "in()", which SQLite accepts and which
    // matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Unlike the other list reads, this one sorts ascending, so the oldest matching message comes
    // first.
    _stringBuilder.append(") order by timestampFromMessageServerId");
    final String _sql = _stringBuilder.toString();
    // One placeholder for the conversationId plus one per status. For example, statuses {1, 3}
    // give 3 parameters in total.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationServerId);
    _argIndex = 2;
    // Statuses go to positions 2 onwards in array order. For {1, 3}, position 2 gets 1 and
    // position 3 gets 3, matching the placeholders appended above.
    for (int _item : messageStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageModel>>() {
      @Override
      @NonNull
      public List<MessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          // Mapped like the other lists. The row variable is named _item_1 because _item is
          // already taken by the loop variable of the binding loop above.
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageModel _item_1;
            _item_1 = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _item_1.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item_1.setText(_tmpText);
            final boolean _tmpDirectionIn;
            _tmpDirectionIn = _cursor.getInt(_cursorIndexOfDirectionIn) != 0;
            _item_1.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _item_1.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item_1.setStatus(_tmpStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _item_1.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_1));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item_1.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item_1.setConversation(_tmpConversation);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item_1.setAttachments(__attachmentsListConverter.listFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _item_1.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_3));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _item_1.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            _tmpLoadPrevious = _cursor.getInt(_cursorIndexOfLoadPrevious) != 0;
            _item_1.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            _tmpSentWithSharingConfirmation = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation) != 0;
            _item_1.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Status-filtered, ascending read of the messages of conversations picked by itemType, itemId
  // and the partner's userServerId. It is otherwise the same as the overload above.
  @Override
  public Object getIdleMessages(final String itemType, final String itemId, final String partnerId,
      final int[] messageStatus, final Continuation<? super List<MessageModel>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from messages where conversation in  (select id from conversations where itemType == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and itemId == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and partnerId in (select id from partners where userServerId = ");
    _stringBuilder.append("?");
    // The two closing parentheses end the partners subquery and then the conversations subquery
    // before the status IN list opens.
    _stringBuilder.append("))  and message_status in(");
    final int _inputSize = messageStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by timestampFromMessageServerId");
    final String _sql = _stringBuilder.toString();
    // Three fixed parameters plus one per status. For example, statuses {0, 2, 5} give 6
    // parameters.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, itemType);
    _argIndex = 2;
    _statement.bindString(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindString(_argIndex, partnerId);
    _argIndex = 4;
    // Binding starts at 4 because positions 1 to 3 hold itemType, itemId and partnerId. For {0, 2,
    // 5}, positions 4, 5 and 6 get 0, 2 and 5.
    for (int _item : messageStatus) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageModel>>() {
      @Override
      @NonNull
      public List<MessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageModel _item_1;
            _item_1 = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _item_1.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item_1.setText(_tmpText);
            final boolean _tmpDirectionIn;
            _tmpDirectionIn = _cursor.getInt(_cursorIndexOfDirectionIn) != 0;
            _item_1.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _item_1.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item_1.setStatus(_tmpStatus);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _item_1.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_1));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item_1.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item_1.setConversation(_tmpConversation);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item_1.setAttachments(__attachmentsListConverter.listFromString(_tmp_2));
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _item_1.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_3));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _item_1.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            _tmpLoadPrevious = _cursor.getInt(_cursorIndexOfLoadPrevious) != 0;
            _item_1.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            _tmpSentWithSharingConfirmation = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation) != 0;
            _item_1.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because this class creates each of its converters itself in its own
  // fields, so the database does not need to supply any converter instance to it.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
