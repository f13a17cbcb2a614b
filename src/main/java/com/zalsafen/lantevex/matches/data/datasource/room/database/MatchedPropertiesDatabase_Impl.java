/*
 * Implements the Room database for a single table, matchedProperties, which holds one row per
 * savedSearchId with an integer transactionTypeId and a text matchedProperties column.
 * createOpenHelper builds a RoomOpenHelper delegate at schema version 1 that creates, drops and
 * validates that table and passes lifecycle events on to registered callbacks. The base class then
 * does every read and write through the helper this returns. createInvalidationTracker registers
 * the same table so observers are told when it changes. matchedPropertiesDao lazily creates one
 * DAO instance that every caller shares, and clearAllTables empties the table off the main thread.
 */
package com.zalsafen.lantevex.matches.data.datasource.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchedPropertiesDao;
import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchedPropertiesDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MatchedPropertiesDatabase_Impl extends MatchedPropertiesDatabase {
    // Declared volatile so that a DAO published under the lock in matchedPropertiesDao is fully
    // visible to threads that read this field without taking the lock.
    private volatile MatchedPropertiesDao _matchedPropertiesDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version. The two strings after the delegate
        // are identity hashes that RoomOpenHelper compares with the hash stored in
        // room_master_table to decide whether the file on disk matches this schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // savedSearchId is the primary key, so the table holds at most one row per saved
                // search, and a second insert with the same id conflicts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `matchedProperties` (`savedSearchId` TEXT NOT NULL, `transactionTypeId` INTEGER NOT NULL, `matchedProperties` TEXT NOT NULL, PRIMARY KEY(`savedSearchId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps the master table at one row even when tables are
                // recreated. This hash must stay equal to the first hash passed to RoomOpenHelper
                // below, or the next open judges the schema mismatched.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547ea4d3bfa6e3f9e65964eb03e68a73')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only matchedProperties is dropped. The callbacks are then told that the existing
                // data was destroyed.
                db.execSQL("DROP TABLE IF EXISTS `matchedProperties`");
                // Copied into a local so the null check and the loop both use the same list.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // callbacks run, because both may use the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                // Builds the expected table shape from the entity: three NOT NULL columns, with
                // savedSearchId at primary-key position 1 and the others at 0 (not in the key),
                // and no foreign keys or indices. TableInfo.read then describes what the file
                // really contains.
                final HashMap<String, TableInfo.Column> _columnsMatchedProperties = new HashMap<String, TableInfo.Column>(3);
                _columnsMatchedProperties.put("savedSearchId", new TableInfo.Column("savedSearchId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMatchedProperties.put("transactionTypeId", new TableInfo.Column("transactionTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMatchedProperties.put("matchedProperties", new TableInfo.Column("matchedProperties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMatchedProperties = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMatchedProperties = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMatchedProperties = new TableInfo("matchedProperties", _columnsMatchedProperties, _foreignKeysMatchedProperties, _indicesMatchedProperties);
                final TableInfo _existingMatchedProperties = TableInfo.read(db, "matchedProperties");
                // Any difference, such as an extra column, another type or different nullability,
                // makes the result invalid, and the message shows both the expected and the found
                // descriptions.
                if (!_infoMatchedProperties.equals(_existingMatchedProperties)) {
                    return new RoomOpenHelper.ValidationResult(false, "matchedProperties(com.zalsafen.lantevex.matches.data.datasource.room.entity.MatchedPropertyEntity).\n"
                            + " Expected:\n" + _infoMatchedProperties + "\n"
                            + " Found:\n" + _existingMatchedProperties);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "547ea4d3bfa6e3f9e65964eb03e68a73", "e256397da7e1afd5da9f649232ab0703");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory in config decides how the database is actually opened; the callback built
        // above drives creation, migration and validation.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema declares no FTS shadow tables and no views, so
        // only matchedProperties is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "matchedProperties");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, the checkpoint and VACUUM
        // below all do disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The delete runs inside a transaction. If it throws, endTransaction rolls it back and the
        // cleanup in finally still runs.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `matchedProperties`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A FULL WAL checkpoint copies pending changes into the main file. VACUUM then
            // reclaims freed pages, but it cannot run inside a transaction, so it is skipped when
            // this call is nested in an outer transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO class to the converter classes its implementation needs, so the base class
        // can check them against the converters supplied.
        _typeConvertersMap.put(MatchedPropertiesDao.class, MatchedPropertiesDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set because no auto-migration specs are declared.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list because no automatic migrations exist for schema version 1.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public MatchedPropertiesDao matchedPropertiesDao() {
        // Double-checked locking. Once the field is set, this path returns without locking; the
        // second null check inside synchronized stops two threads that both saw null from creating
        // two DAOs.
        if (_matchedPropertiesDao != null) {
            return _matchedPropertiesDao;
        } else {
            synchronized(this) {
                if(_matchedPropertiesDao == null) {
                    _matchedPropertiesDao = new MatchedPropertiesDao_Impl(this);
                }
                return _matchedPropertiesDao;
            }
        }
    }
}
