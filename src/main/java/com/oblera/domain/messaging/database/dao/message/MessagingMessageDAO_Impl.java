/*
 * Stores, changes, deletes and reads rows of the `messages` table through Room on SQLite,
 * converting each row to a MessageModel and back. Writes go through one insertion adapter, one
 * update adapter and six reusable statements, and each write runs inside its own transaction so a
 * failure leaves the table untouched. Reads come in three forms: calls that query at once on the
 * calling thread, RxJava Flowable streams that query again whenever a watched table changes, and
 * Single values that query when subscribed. A message reaches its conversation either directly
 * through the local `conversation` key or through sub-selects on `conversations` and `partners`.
 * The same date, attachment-list and map converters are used on the write and read paths, so every
 * column is decoded by the converter that encoded it.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.database.typeconverter.AttachmentsListConverter;
import com.oblera.domain.messaging.database.typeconverter.DateTypeConverter;
import com.oblera.domain.messaging.database.typeconverter.MapTypeConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the database handle plus adapters and shared statements that the constructor builds once
 * and every write method reuses. Read methods instead acquire a fresh RoomSQLiteQuery per call and
 * release it when done. Every query reads all fourteen columns of `messages`, and the row-to-model
 * mapping is written out field by field in each method, so a new column must be added to the
 * insert SQL and binder, the update SQL and binder, and every reader.
 */
public final class MessagingMessageDAO_Impl extends MessagingMessageDAO {
    /**
     * Database every statement runs against. It also owns the transaction calls used by the
     * writes, the invalidation tracking that the Flowable reads subscribe to, and the threading
     * assertion made before blocking work.
     */
    private final RoomDatabase __db;

    /**
     * Compiled `INSERT OR IGNORE` for a whole MessageModel, used only by insertMessage. The
     * adapter binds the model through its bind method, so the column order in its SQL and the bind
     * indexes must stay in step.
     */
    private final EntityInsertionAdapter<MessageModel> __insertionAdapterOfMessageModel;

    /**
     * Converts sendDate and updateAt to the Long stored in `sendDate` and `message_update_at` and
     * back again. The one instance is shared by the insert binder, the update binder and every
     * reader in this class.
     */
    private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

    /**
     * Converts the attachments list to and from the text held in the `attachments` column. The map
     * converter for `typeAttributes` has no field here because its methods are called statically.
     */
    private final AttachmentsListConverter __attachmentsListConverter = new AttachmentsListConverter();

    /**
     * Compiled `UPDATE OR REPLACE` keyed on `id`, used only by updateMessage. Its binder fills
     * fifteen parameters: the fourteen column values and then the id again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<MessageModel> __updateAdapterOfMessageModel;

    /**
     * Reusable statement that empties the whole table, used by deleteAllMessages.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

    /**
     * Reusable status update that matches rows by the local `id` key, used by the long overload of
     * updateMessageStatus.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus;

    /**
     * Reusable status update that matches rows by the `messageId` column, which holds the server
     * id. It serves the String overload of updateMessageStatus, and the `_1` suffix only keeps the
     * two overloads apart.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus_1;

    /**
     * Reusable statement that deletes one row by its local `id`, used by deleteMessage.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

    /**
     * Reusable delete for every message whose conversation has the given
     * `conversations.conversationId`, used by the one-argument deleteMessages.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

    /**
     * Reusable delete for messages of conversations chosen by item id, item type and the partner's
     * `userServerId`, used by the three-argument deleteMessages.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessages_1;

    /**
     * Builds every write helper once against the given database. Each helper's SQL is only
     * compiled when that helper is first acquired or used, so building them here costs no database
     * work.
     */
    public MessagingMessageDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageModel = new EntityInsertionAdapter<MessageModel>(__db) {
            @Override
            public String createQuery() {
                // Fourteen columns are listed, and the placeholder at each position is filled by
                // the bind index of the same number below. `OR IGNORE` makes SQLite skip, without
                // error, a row that would break a uniqueness constraint. `nullif(?, 0)` on `id`
                // turns a bound 0 into NULL, so a model that has not been given a key yet leaves
                // the key for the database to assign when `id` is the table's integer primary key.
                return "INSERT OR IGNORE INTO `messages` (`messageId`,`text`,`isDirectionIn`,`type`,`typeAttributes`,`message_status`,`sendDate`,`timestampFromMessageServerId`,`conversation`,`attachments`,`message_update_at`,`clientId`,`id`,`loadPrevious`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            // Copies one model into the fourteen insert parameters. Each reference-typed value,
            // and each converter result, is bound as SQL NULL when it is null. Primitive fields
            // are always bound, so `isDirectionIn`, `message_status`,
            // `timestampFromMessageServerId`, `conversation`, `id` and `loadPrevious` never
            // receive NULL from this binder.
            @Override
            public void bind(SupportSQLiteStatement stmt, MessageModel value) {
                // The `messageId` column stores getMessageServerId, the id known to the server,
                // while the local key lives in `id` at index 13. Every query in this class that
                // filters on `messageId` therefore compares server ids.
                if (value.getMessageServerId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMessageServerId());
                }
                if (value.getText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getText());
                }
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                // The readers turn it back with `!= 0`.
                _tmp = value.isDirectionIn() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                // The map is turned into text by the static MapTypeConverter call. A null result
                // is bound as NULL rather than as an empty string, so a reader sees the same null
                // and passes it back through mapFromString.
                final String _tmp_1 = MapTypeConverter.stringFromMap(value.getTypeAttributes());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }
                // The status is an int bound as a long. Its range is whatever getStatus returns,
                // and the same integer is what updateMessageStatus writes and getIdleMessages
                // filters on.
                stmt.bindLong(6, value.getStatus());
                // The converter may return null for the send date, and that case is bound as NULL.
                // The readers check isNull before calling getLong, so a NULL comes back as a null
                // Long handed to fromTimestamp.
                final Long _tmp_2 = __dateTypeConverter.dateToTimestamp(value.getSendDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_2);
                }
                // This timestamp is the sort key of every list query in this class and the value
                // returned by getLastMessageDateFromConversationId, so it must be filled for
                // ordering to work.
                stmt.bindLong(8, value.getTimestampFromMessageServerId());
                // The local key of the owning conversation row. The sub-selects in the readers and
                // deletes compare this column with `conversations.id`.
                stmt.bindLong(9, value.getConversation());
                // The attachment list becomes one text column. A null result is stored as NULL,
                // which the readers send back through listFromString.
                final String _tmp_3 = __attachmentsListConverter.stringFromList(value.getAttachments());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_3);
                }
                // The converted updateAt timestamp goes into `message_update_at`. The column name
                // differs from the field name, so both the insert and update SQL and the readers
                // use the column name.
                final Long _tmp_4 = __dateTypeConverter.dateToTimestamp(value.getUpdateAt());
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
                // Bound into `nullif(?, 0)`. For example, id 0 stores NULL so the database
                // supplies the key, while id 57 stores 57, and if a row with 57 already breaks a
                // uniqueness rule the insert is silently skipped.
                stmt.bindLong(13, value.getId());
                final int _tmp_5;
                // Stored as 1 or 0 like isDirectionIn, and read back as true for any nonzero
                // value.
                _tmp_5 = value.getLoadPrevious() ? 1 : 0;
                stmt.bindLong(14, _tmp_5);
            }
        };
        // The update adapter's binder repeats the insert binder for indexes 1 to 14, so both
        // binders must change together when a column changes.
        this.__updateAdapterOfMessageModel = new EntityDeletionOrUpdateAdapter<MessageModel>(__db) {
            @Override
            public String createQuery() {
                // Every column, including `id`, is overwritten on the row whose `id` equals the
                // model's id. `OR REPLACE` means that when the new values break a uniqueness
                // constraint, SQLite deletes the other clashing row instead of failing the update.
                // A model whose id matches no row changes nothing.
                return "UPDATE OR REPLACE `messages` SET `messageId` = ?,`text` = ?,`isDirectionIn` = ?,`type` = ?,`typeAttributes` = ?,`message_status` = ?,`sendDate` = ?,`timestampFromMessageServerId` = ?,`conversation` = ?,`attachments` = ?,`message_update_at` = ?,`clientId` = ?,`id` = ?,`loadPrevious` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageModel value) {
                if (value.getMessageServerId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMessageServerId());
                }
                if (value.getText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getText());
                }
                final int _tmp;
                _tmp = value.isDirectionIn() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                final String _tmp_1 = MapTypeConverter.stringFromMap(value.getTypeAttributes());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }
                stmt.bindLong(6, value.getStatus());
                final Long _tmp_2 = __dateTypeConverter.dateToTimestamp(value.getSendDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_2);
                }
                stmt.bindLong(8, value.getTimestampFromMessageServerId());
                stmt.bindLong(9, value.getConversation());
                final String _tmp_3 = __attachmentsListConverter.stringFromList(value.getAttachments());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_3);
                }
                final Long _tmp_4 = __dateTypeConverter.dateToTimestamp(value.getUpdateAt());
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
                // The fifteenth parameter is the WHERE key. Binding the same id that was written
                // into the `id` column means the row keeps its key. For example, a model with id
                // 12 updates only the row whose id is 12.
                stmt.bindLong(15, value.getId());
            }
        };
        // Shared statement for clearing the table.
        this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every message row goes, and executeUpdateDelete reports
                // how many rows were removed.
                final String _query = "delete from messages";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMessageStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholder order is status first, then id. updateMessageStatus binds them
                // in that same order, which is the reverse of its parameter list.
                final String _query = "update messages set message_status = ? where id == ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMessageStatus_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same as the statement above but keyed on the server id in `messageId`. A NULL
                // key matches no row, because `== NULL` is never true in SQL.
                final String _query = "update messages set message_status = ? where messageId == ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes at most the rows whose local key equals the bound value.
                final String _query = "delete from messages where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The sub-select resolves a server-side conversation id to local conversation
                // keys, and then the messages pointing at any of those keys are removed. If no
                // conversation has that id, nothing is deleted.
                final String _query = "delete from messages where conversation in (select id from conversations where conversationId = ?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMessages_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The three placeholders are itemId, itemType and userServerId, in that order. The
                // last one goes through `partners` to find local partner keys. This is not the
                // order that getMessagesFromConversationInfoFlowable and the other info queries
                // use.
                final String _query = "delete from messages where conversation in (select id from conversations where itemId = ? and itemType = ? and partnerId in (select id from partners where userServerId == ? )) ";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, meaning no type converter has to be supplied to the database from
     * outside. The converters used here are created in the field initialisers or called
     * statically.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts one message and returns the row id reported for it. A model with id 0 gets a
     * database-assigned key.
     */
    @Override
    public long insertMessage(final MessageModel message) {
        // Room's assertion against blocking database work while a suspending transaction is in
        // progress. It runs before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId binds the model and runs the `INSERT OR IGNORE`. When the row is
            // skipped because of a conflict, nothing is written, and the Android SQLite binding
            // reports -1 in that case, so callers can tell a skipped duplicate from a new row.
            final long _result = __insertionAdapterOfMessageModel.insertAndReturnId(message);
            // Marks the transaction as committed only after the insert has returned. If the insert
            // throws, this line is skipped and endTransaction in the finally block rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes every field of the model onto the row with the same id. Returns the number of rows
     * changed: 1 when the row exists, 0 when no row has that id.
     */
    @Override
    public int updateMessage(final MessageModel message) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle binds the model's fifteen parameters and returns that statement's row count.
            // The running total pattern lets one transaction cover several entities, although here
            // there is only ever one.
            _total += __updateAdapterOfMessageModel.handle(message);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every message and returns how many rows were removed, 0 on an empty table.
     */
    @Override
    public int deleteAllMessages() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction begins and returned in the finally
        // block after the transaction ends. Releasing it lets the next caller reuse the same
        // compiled statement; while it is held, another acquire has to compile a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Runs even when the delete throws, so the shared statement is always returned, and
            // only after endTransaction has committed or rolled back.
            __preparedStmtOfDeleteAllMessages.release(_stmt);
        }
    }

    /**
     * Sets `message_status` on the row with the given local key and returns the number of rows
     * changed, 0 if no row has that id.
     */
    @Override
    public int updateMessageStatus(final long messageId, final int status) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus.acquire();
        int _argIndex = 1;
        // Index 1 receives the status and index 2 the id, matching `set message_status = ? where
        // id == ?`. Swapping them would silently update the wrong rows or none.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, messageId);
        // The values are bound before the transaction opens. Only the execution itself sits inside
        // begin, mark-successful and end.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageStatus.release(_stmt);
        }
    }

    /**
     * Same as the long overload but matches `messageId`, the server id. Passing null binds NULL,
     * which matches no row, so the result is 0.
     */
    @Override
    public int updateMessageStatus(final String messageServerId, final int status) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus_1.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        if (messageServerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageServerId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessageStatus_1.release(_stmt);
        }
    }

    /**
     * Deletes by local key and returns the number of removed rows, 0 when no row has that id.
     */
    @Override
    public int deleteMessage(final long messageId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMessage.release(_stmt);
        }
    }

    /**
     * Removes every message of the conversation whose server id is given, through the
     * `conversations` sub-select. A null id binds NULL and removes nothing. Returns the number of
     * deleted rows.
     */
    @Override
    public int deleteMessages(final String conversationServerId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
        int _argIndex = 1;
        if (conversationServerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationServerId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMessages.release(_stmt);
        }
    }

    /**
     * Removes the messages of every conversation that matches the item id, item type and a partner
     * with the given userServerId. The parameters are bound in declaration order to the three
     * placeholders. Any null argument binds NULL and therefore matches nothing.
     */
    @Override
    public int deleteMessages(final String itemId, final String itemType,
            final String userServerId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages_1.acquire();
        int _argIndex = 1;
        if (itemId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, itemId);
        }
        _argIndex = 2;
        if (itemType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, itemType);
        }
        _argIndex = 3;
        if (userServerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userServerId);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMessages_1.release(_stmt);
        }
    }

    /**
     * Emits the newest-first message list of the conversation whose server id is given, and emits
     * again whenever `messages` or `conversations` change. A null id gives a stream of empty
     * lists.
     */
    @Override
    public Flowable<List<MessageModel>> getMessagesFromConversationIdFlowable(
            final String conversationServerId) {
        // The sub-select turns the server id into local conversation keys. `desc` on
        // timestampFromMessageServerId puts the largest timestamp first: for example, 300, 120 and
        // 250 come out as 300, 250, 120.
        final String _sql = "select * from messages where conversation in "
                + " (select id from conversations where conversationId == ?) "
                + " order by timestampFromMessageServerId desc";
        // Takes a pooled query object with one argument slot. The binding made here is kept for
        // every later run of the stream, so all runs query the same conversation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (conversationServerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationServerId);
        }
        // The table array lists what the stream watches, so a change in either table makes Room
        // run the callable again and emit a fresh list. `false` means the query is not wrapped in
        // a transaction.
        return RxRoom.createFlowable(__db,false,new String[]{"messages","conversations"},new Callable<List<MessageModel>>() {
            @Override
            public List<MessageModel> call() throws Exception {
                // Runs the bound query with no cancellation signal. The cursor is closed in the
                // finally block on every path, including when a column lookup throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so the mapping does not depend on the column
                    // order of `select *`. A missing column makes getColumnIndexOrThrow throw.
                    final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
                    final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
                    final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
                    final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
                    final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
                    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
                    // Sized by the row count so the list does not grow while rows are added. A
                    // query with no rows yields an empty list, not null.
                    final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
                    // moveToNext starts before the first row, so each row is visited once in
                    // cursor order and the newest-first order is kept in the list.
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
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        _item.setText(_tmpText);
                        final boolean _tmpDirectionIn;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                        // Any nonzero stored value counts as true, so a value other than 1 still
                        // reads as a set flag.
                        _tmpDirectionIn = _tmp != 0;
                        _item.setDirectionIn(_tmpDirectionIn);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                        }
                        // mapFromString receives null when the column is NULL, matching the null
                        // that stringFromMap produced on write.
                        _item.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                        _item.setStatus(_tmpStatus);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSendDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                        }
                        // A NULL `sendDate` reaches fromTimestamp as a null Long instead of 0, so
                        // an absent date stays distinguishable from a zero timestamp.
                        _item.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                        final long _tmpTimestampFromMessageServerId;
                        _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                        _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                        final long _tmpConversation;
                        _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                        _item.setConversation(_tmpConversation);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _item.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                        }
                        _item.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                        _tmpLoadPrevious = _tmp_5 != 0;
                        _item.setLoadPrevious(_tmpLoadPrevious);
                        _result.add(_item);
                    }
                    // The list goes to subscribers of the stream. A later change in a watched
                    // table produces a new list rather than changing this one.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement cannot be released after each call because the stream runs the
            // callable again on every change. It is only returned to the pool when the callable
            // itself is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Streams the newest-first messages of conversations matching item type, item id and a
     * partner's userServerId, and emits again whenever `messages`, `conversations` or `partners`
     * change.
     */
    @Override
    public Flowable<List<MessageModel>> getMessagesFromConversationInfoFlowable(
            final String itemType, final String itemId, final String userServerId) {
        // Two levels of sub-select: `partners` gives partner keys for the user server id, and
        // `conversations` narrows those to the item type and id. The resulting conversation keys
        // select the messages.
        final String _sql = "select * from messages where conversation in "
                + " (select id from conversations where itemType == ? and itemId == ? and partnerId in (select id from partners where userServerId = ?)) "
                + " order by timestampFromMessageServerId desc";
        // Three argument slots, bound as itemType, itemId and then userServerId. That order
        // differs from the three-argument deleteMessages, which takes itemId first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (itemType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemType);
        }
        _argIndex = 2;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        _argIndex = 3;
        if (userServerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userServerId);
        }
        // `partners` is watched too, because a partner row that starts or stops matching
        // userServerId changes which conversations, and therefore which messages, this query
        // returns.
        return RxRoom.createFlowable(__db,false,new String[]{"messages","conversations","partners"},new Callable<List<MessageModel>>() {
            @Override
            public List<MessageModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
                    final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
                    final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
                    final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
                    final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
                    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
                    // Presized from the cursor count, exactly as in the single-conversation
                    // stream.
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
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        _item.setText(_tmpText);
                        final boolean _tmpDirectionIn;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                        // Same `!= 0` rule as elsewhere: 0 is false, any other stored value is
                        // true.
                        _tmpDirectionIn = _tmp != 0;
                        _item.setDirectionIn(_tmpDirectionIn);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                        }
                        _item.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                        _item.setStatus(_tmpStatus);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSendDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                        }
                        // The send date is turned back into the model's date type by the shared
                        // converter instance.
                        _item.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                        final long _tmpTimestampFromMessageServerId;
                        _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                        _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                        final long _tmpConversation;
                        _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                        _item.setConversation(_tmpConversation);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        // The attachment text is decoded by the instance converter. NULL reaches
                        // it as null.
                        _item.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                        }
                        _item.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                        _tmpLoadPrevious = _tmp_5 != 0;
                        _item.setLoadPrevious(_tmpLoadPrevious);
                        _result.add(_item);
                    }
                    // An empty list is emitted when nothing matches, so subscribers never receive
                    // null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Statement release is deferred to collection of the callable for the same reason as
            // in the other stream.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking read of the messages that point at a local conversation key, newest first. No
     * sub-select is needed because the key is compared with `conversation` directly. Returns an
     * empty list when there are none.
     */
    @Override
    public List<MessageModel> getMessagesFromConversationId(final long conversationId) {
        final String _sql = "select * from messages where conversation == ? order by timestampFromMessageServerId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, conversationId);
        // The assertion runs after binding but before any database access, on the calling thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
            final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
            final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
            final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
            final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
            final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
            // Each row becomes a new MessageModel, filled through setters from the cached column
            // indexes.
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
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _item.setText(_tmpText);
                final boolean _tmpDirectionIn;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                _tmpDirectionIn = _tmp != 0;
                _item.setDirectionIn(_tmpDirectionIn);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                }
                // The static map converter decodes `typeAttributes`, including a NULL column as a
                // null string.
                _item.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                _item.setStatus(_tmpStatus);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSendDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                }
                _item.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                final long _tmpTimestampFromMessageServerId;
                _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                final long _tmpConversation;
                _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                // The conversation key is read as a primitive long, so it is copied as stored with
                // no null check.
                _item.setConversation(_tmpConversation);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _item.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                }
                _item.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                _tmpLoadPrevious = _tmp_5 != 0;
                _item.setLoadPrevious(_tmpLoadPrevious);
                _result.add(_item);
            }
            // Returned to the caller as a one-time snapshot. Later table changes do not affect it.
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool. Both steps run even
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the largest timestampFromMessageServerId among the messages of a local conversation,
     * or 0 when the conversation has no messages. For example, stored timestamps 100, 250 and 175
     * return 250.
     */
    @Override
    public long getLastMessageDateFromConversationId(final long conversationId) {
        // Only the timestamp column is selected. `order by ... desc limit 1` leaves one row
        // holding the largest value, so no aggregate is needed.
        final String _sql = "select timestampFromMessageServerId from messages where conversation == ? order by timestampFromMessageServerId desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, conversationId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if(_cursor.moveToFirst()) {
                // Column 0 is the only column selected, so it is read by position instead of by
                // name.
                _result = _cursor.getLong(0);
            } else {
                // With no rows, 0 is returned, so callers cannot tell an empty conversation from a
                // stored timestamp of 0.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking form of getMessagesFromConversationIdFlowable: same SQL, same newest-first order,
     * one snapshot, no re-querying. A null server id gives an empty list.
     */
    @Override
    public List<MessageModel> getMessagesFromConversationServerId(
            final String conversationServerId) {
        final String _sql = "select * from messages where conversation in "
                + " (select id from conversations where conversationId == ?) "
                + " order by timestampFromMessageServerId desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (conversationServerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationServerId);
        }
        // Checked before the query is run, like the other blocking reads.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
            final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
            final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
            final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
            final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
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
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _item.setText(_tmpText);
                final boolean _tmpDirectionIn;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                _tmpDirectionIn = _tmp != 0;
                _item.setDirectionIn(_tmpDirectionIn);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                }
                _item.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                _item.setStatus(_tmpStatus);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSendDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                }
                _item.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                final long _tmpTimestampFromMessageServerId;
                _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                final long _tmpConversation;
                _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                _item.setConversation(_tmpConversation);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _item.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                }
                _item.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                _tmpLoadPrevious = _tmp_5 != 0;
                _item.setLoadPrevious(_tmpLoadPrevious);
                _result.add(_item);
            }
            // The list is empty, never null, when the conversation has no messages or does not
            // exist.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking lookup of one message by server id in `messageId`. Returns null when no row
     * matches, and also when the argument is null, since `== NULL` never matches.
     */
    @Override
    public MessageModel getMessageFromServerId(final String messageServerId) {
        // `limit 1` with no ORDER BY means that, if several rows share a server id, SQLite decides
        // which one comes back.
        final String _sql = "select * from messages where messageId == ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (messageServerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageServerId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
            final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
            final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
            final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
            final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
            final MessageModel _result;
            // moveToFirst is false on an empty result, which sends the method down the null
            // branch.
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
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _result.setText(_tmpText);
                final boolean _tmpDirectionIn;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                _tmpDirectionIn = _tmp != 0;
                _result.setDirectionIn(_tmpDirectionIn);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                }
                _result.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                _result.setStatus(_tmpStatus);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSendDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                }
                _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                final long _tmpTimestampFromMessageServerId;
                _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                final long _tmpConversation;
                _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                _result.setConversation(_tmpConversation);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                }
                _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                _tmpLoadPrevious = _tmp_5 != 0;
                _result.setLoadPrevious(_tmpLoadPrevious);
            } else {
                // No matching row gives null instead of throwing, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking lookup by clientId. It returns the first matching row, or null when none matches or
     * the argument is null.
     */
    @Override
    public MessageModel getMessageFromClientId(final String clientId) {
        // Like the server-id lookup, `limit 1` with no ORDER BY leaves the choice among duplicate
        // client ids to SQLite.
        final String _sql = "select * from messages where clientId == ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (clientId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, clientId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
            final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
            final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
            final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
            final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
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
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _result.setText(_tmpText);
                final boolean _tmpDirectionIn;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                _tmpDirectionIn = _tmp != 0;
                _result.setDirectionIn(_tmpDirectionIn);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                }
                // The typeAttributes text goes through the static converter the same way as in
                // every other reader.
                _result.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                _result.setStatus(_tmpStatus);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSendDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                }
                _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                final long _tmpTimestampFromMessageServerId;
                _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                final long _tmpConversation;
                _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                _result.setConversation(_tmpConversation);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                }
                // message_update_at is mapped to updateAt, the field name differing from the
                // column.
                _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                _tmpLoadPrevious = _tmp_5 != 0;
                _result.setLoadPrevious(_tmpLoadPrevious);
            } else {
                _result = null;
            }
            // Null signals that no row has this client id.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Single form of the server-id lookup. Instead of emitting null, it fails with
     * EmptyResultSetException when no row matches.
     */
    @Override
    public Single<MessageModel> getMessageFromServerIdSingle(final String messageServerId) {
        final String _sql = "select * from messages where messageId == ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (messageServerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageServerId);
        }
        // Room's Single runs the callable when subscribed, on whatever scheduler the subscription
        // uses. Every new subscription queries again with the binding made above.
        return RxRoom.createSingle(new Callable<MessageModel>() {
            @Override
            public MessageModel call() throws Exception {
                // Unlike the blocking readers, no threading assertion is made here, because the
                // call happens at subscription time.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
                    final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
                    final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
                    final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
                    final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
                    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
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
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        _result.setText(_tmpText);
                        final boolean _tmpDirectionIn;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                        _tmpDirectionIn = _tmp != 0;
                        _result.setDirectionIn(_tmpDirectionIn);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                        }
                        // The map converter decodes the typeAttributes text exactly as in the
                        // blocking lookup.
                        _result.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                        _result.setStatus(_tmpStatus);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSendDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                        }
                        _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                        final long _tmpTimestampFromMessageServerId;
                        _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                        _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                        final long _tmpConversation;
                        _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                        _result.setConversation(_tmpConversation);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                        }
                        _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                        _tmpLoadPrevious = _tmp_5 != 0;
                        _result.setLoadPrevious(_tmpLoadPrevious);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so an empty result becomes an error. The
                    // exception message carries the SQL text of the statement.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is kept until the callable is collected, because each subscription
            // runs the same bound query again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking lookup of the newest message in a conversation, identified by its server id, that
     * already has a server id of its own. Returns null when there is none.
     */
    @Override
    public MessageModel getNewestMessageWithServerIdFromConversationServerId(
            final String conversationServerId) {
        // `messageId is not null` skips messages that have no server id yet. Among the rest, `desc
        // limit 1` keeps the largest timestamp: for example, rows with timestamps 500 (no server
        // id), 400 and 300 return the one at 400.
        final String _sql = "select * from messages where conversation in "
                + " (select id from conversations where conversationId == ?) and messageId is not null"
                + " order by timestampFromMessageServerId desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (conversationServerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationServerId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
            final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
            final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
            final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
            final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
            final MessageModel _result;
            // Null is returned when the conversation is unknown or has no message with a server
            // id.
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
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _result.setText(_tmpText);
                final boolean _tmpDirectionIn;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                _tmpDirectionIn = _tmp != 0;
                _result.setDirectionIn(_tmpDirectionIn);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                }
                _result.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                _result.setStatus(_tmpStatus);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSendDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                }
                _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                final long _tmpTimestampFromMessageServerId;
                _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                final long _tmpConversation;
                _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                _result.setConversation(_tmpConversation);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                }
                _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                _tmpLoadPrevious = _tmp_5 != 0;
                // loadPrevious comes back true for any nonzero stored value.
                _result.setLoadPrevious(_tmpLoadPrevious);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same newest-with-server-id lookup, but the conversation is chosen by item type, item id and
     * a partner's userServerId. Parameter order is itemType, itemId, userServerId.
     */
    @Override
    public MessageModel getNewestMessageWithServerIdFromConversationInfo(final String itemType,
            final String itemId, final String userServerId) {
        // Combines the item and partner sub-select of the info stream with the `messageId is not
        // null` filter and `limit 1` of the server-id variant.
        final String _sql = "select * from messages where conversation in "
                + " (select id from conversations where itemType == ? and itemId == ? and partnerId in (select id from partners where userServerId = ?))  and messageId is not null"
                + " order by timestampFromMessageServerId desc limit 1";
        // Three slots, bound in declaration order. A null in any slot matches nothing, so the
        // method then returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (itemType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemType);
        }
        _argIndex = 2;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        _argIndex = 3;
        if (userServerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userServerId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
            final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
            final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
            final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
            final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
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
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _result.setText(_tmpText);
                final boolean _tmpDirectionIn;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                _tmpDirectionIn = _tmp != 0;
                _result.setDirectionIn(_tmpDirectionIn);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                }
                _result.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                _result.setStatus(_tmpStatus);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSendDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                }
                _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                final long _tmpTimestampFromMessageServerId;
                _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                final long _tmpConversation;
                _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                _result.setConversation(_tmpConversation);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                }
                _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                _tmpLoadPrevious = _tmp_5 != 0;
                _result.setLoadPrevious(_tmpLoadPrevious);
            } else {
                _result = null;
            }
            // Null when no qualifying message exists.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking lookup of one row by local key. Returns null when no row has that id.
     */
    @Override
    public MessageModel getMessageAtomic(final long messageId) {
        // The key is a long, so there is no null case. An id of 0 only matches a row actually
        // stored with 0.
        final String _sql = "select * from messages where id == ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
            final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
            final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
            final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
            final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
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
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _result.setText(_tmpText);
                final boolean _tmpDirectionIn;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                _tmpDirectionIn = _tmp != 0;
                _result.setDirectionIn(_tmpDirectionIn);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                }
                _result.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                _result.setStatus(_tmpStatus);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSendDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                }
                _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                final long _tmpTimestampFromMessageServerId;
                _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                final long _tmpConversation;
                _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                _result.setConversation(_tmpConversation);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                }
                _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                }
                _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                _tmpLoadPrevious = _tmp_5 != 0;
                _result.setLoadPrevious(_tmpLoadPrevious);
            } else {
                _result = null;
            }
            // The caller gets a newly built model, or null on an empty result.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Single form of the local-key lookup. It fails with EmptyResultSetException instead of
     * emitting null when no row has that id.
     */
    @Override
    public Single<MessageModel> getMessage(final long messageId) {
        final String _sql = "select * from messages where id == ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The key is bound once, outside the callable, so every subscription looks up the same id.
        _statement.bindLong(_argIndex, messageId);
        return RxRoom.createSingle(new Callable<MessageModel>() {
            @Override
            public MessageModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
                    final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
                    final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
                    final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
                    final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
                    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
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
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        _result.setText(_tmpText);
                        final boolean _tmpDirectionIn;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                        _tmpDirectionIn = _tmp != 0;
                        _result.setDirectionIn(_tmpDirectionIn);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                        }
                        _result.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                        _result.setStatus(_tmpStatus);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSendDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                        }
                        _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                        final long _tmpTimestampFromMessageServerId;
                        _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                        _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                        final long _tmpConversation;
                        _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                        _result.setConversation(_tmpConversation);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                        }
                        _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                        _tmpLoadPrevious = _tmp_5 != 0;
                        _result.setLoadPrevious(_tmpLoadPrevious);
                    } else {
                        _result = null;
                    }
                    // Turns the empty-result null into a Single error, so subscribers handle a
                    // missing row in onError.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Release of the pooled statement waits until the callable is collected, like the
            // other Single and Flowable reads.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits, as a Single, the messages of a conversation with the given server id whose status is
     * one of the listed values, oldest first. The IN list gets one placeholder per status, so the
     * SQL text depends on the array length.
     */
    @Override
    public Single<List<MessageModel>> getIdleMessages(final String conversationServerId,
            final int[] status) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from messages where conversation in ");
        _stringBuilder.append(" (select id from conversations where conversationId == ");
        _stringBuilder.append("?");
        _stringBuilder.append(") ");
        _stringBuilder.append(" and message_status in(");
        // status must not be null, because its length is read before any binding. Its length fixes
        // the number of placeholders added next.
        final int _inputSize = status.length;
        // Adds a comma-separated `?` for each status. For example, status {0, 2} produces
        // `message_status in(?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // No `desc` here, so rows come out in ascending timestamp order, the reverse of the other
        // list queries.
        _stringBuilder.append(" order by timestampFromMessageServerId");
        final String _sql = _stringBuilder.toString();
        // One slot for the conversation id plus one per status. For {0, 2} that is 3 slots: 1 for
        // the id, 2 for 0, 3 for 2.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (conversationServerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationServerId);
        }
        // Statuses fill the slots after the conversation id, in array order. A repeated status
        // just repeats a placeholder value and does not repeat rows.
        _argIndex = 2;
        for (int _item : status) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // The list Single emits an empty list rather than an error when nothing matches, unlike
        // the single-row Singles above.
        return RxRoom.createSingle(new Callable<List<MessageModel>>() {
            @Override
            public List<MessageModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
                    final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
                    final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
                    final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
                    final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
                    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
                    final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        // Named `_item_1` because `_item` is already the loop variable that binds
                        // the status values in the enclosing method.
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
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        _item_1.setText(_tmpText);
                        final boolean _tmpDirectionIn;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                        _tmpDirectionIn = _tmp != 0;
                        _item_1.setDirectionIn(_tmpDirectionIn);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item_1.setType(_tmpType);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                        }
                        _item_1.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                        _item_1.setStatus(_tmpStatus);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSendDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                        }
                        _item_1.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                        final long _tmpTimestampFromMessageServerId;
                        _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                        _item_1.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                        final long _tmpConversation;
                        _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                        _item_1.setConversation(_tmpConversation);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _item_1.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                        }
                        _item_1.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                        _tmpLoadPrevious = _tmp_5 != 0;
                        _item_1.setLoadPrevious(_tmpLoadPrevious);
                        _result.add(_item_1);
                    }
                    // The ascending list is emitted once per subscription. Later changes are only
                    // seen by subscribing again.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same status filter as the overload above, but the conversation is chosen by item type, item
     * id and a partner's userServerId. The result is oldest first.
     */
    @Override
    public Single<List<MessageModel>> getIdleMessages(final String itemType, final String itemId,
            final String userServerId, final int[] status) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from messages where conversation in ");
        _stringBuilder.append(" (select id from conversations where itemType == ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and itemId == ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and partnerId in (select id from partners where userServerId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(")) ");
        _stringBuilder.append(" and message_status in(");
        final int _inputSize = status.length;
        // One placeholder per status. For example, {1, 3, 5} becomes `in(?,?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" order by timestampFromMessageServerId");
        final String _sql = _stringBuilder.toString();
        // Three fixed slots plus the statuses. For {1, 3, 5} that is 6 slots: itemType, itemId,
        // userServerId, then 1, 3, 5 at slots 4 to 6.
        final int _argCount = 3 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (itemType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemType);
        }
        _argIndex = 2;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        _argIndex = 3;
        if (userServerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userServerId);
        }
        // Status binding starts after the three conversation filters. Starting at 2 would
        // overwrite itemId and userServerId.
        _argIndex = 4;
        for (int _item : status) {
            _statement.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        return RxRoom.createSingle(new Callable<List<MessageModel>>() {
            @Override
            public List<MessageModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
                    final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
                    final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
                    final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
                    final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
                    final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
                    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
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
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        _item_1.setText(_tmpText);
                        final boolean _tmpDirectionIn;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
                        _tmpDirectionIn = _tmp != 0;
                        _item_1.setDirectionIn(_tmpDirectionIn);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item_1.setType(_tmpType);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
                        }
                        _item_1.setTypeAttributes(MapTypeConverter.mapFromString(_tmp_1));
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                        _item_1.setStatus(_tmpStatus);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSendDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
                        }
                        _item_1.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
                        final long _tmpTimestampFromMessageServerId;
                        _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
                        _item_1.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
                        final long _tmpConversation;
                        _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
                        _item_1.setConversation(_tmpConversation);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _item_1.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
                        final Long _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
                        }
                        _item_1.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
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
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
                        _tmpLoadPrevious = _tmp_5 != 0;
                        _item_1.setLoadPrevious(_tmpLoadPrevious);
                        _result.add(_item_1);
                    }
                    // An empty list is emitted when no message has a listed status.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement goes back only when the callable is collected, because repeated
            // subscriptions reuse it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
