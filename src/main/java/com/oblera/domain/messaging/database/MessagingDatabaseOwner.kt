/*
 * Builds the Room messaging database lazily and hands it out as Rx streams. The secondary
 * constructor sets up the builder with the listed migrations and a destructive fallback.
 * ensureDatabase builds the database and records it in database and isCreated. Every getter
 * returns the stored instance directly once it exists; until then it goes through the shared
 * flowable, which builds the database on subscription. Synchronous callers elsewhere check
 * isDatabaseCreatedNow before reading database, which works because the flag is set only after the
 * field is assigned.
 */
package com.oblera.domain.messaging.database

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.oblera.domain.messaging.action.SchedulersTransformer
import com.oblera.domain.messaging.utils.Mockable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean

@Mockable
open class MessagingDatabaseOwner(private val databaseBuilder: RoomDatabase.Builder<MessagingDatabase>) {

    /**
     * Null until ensureDatabase runs. It is public so synchronous handlers can read it without
     * subscribing.
     */
    var database: MessagingDatabase? = null
    /**
     * share() lets subscribers that arrive while the build is running wait on the same call
     * instead of each starting one. The lazy delegate defers creating the stream until it is first
     * needed.
     */
    private val flowable: Flowable<MessagingDatabase> by lazy { Flowable.fromCallable { ensureDatabase() }.share() }
    private val isCreated = AtomicBoolean(false)

    /**
     * Production path that builds a database named messaging_db. fallbackToDestructiveMigration
     * makes Room drop and recreate the tables when no registered migration path reaches the
     * current version, so stored data is lost instead of opening failing.
     */
    constructor(applicationContext: Context) : this(
        Room.databaseBuilder(
            applicationContext, MessagingDatabase::class.java, "messaging_db"
        )
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
                MIGRATION_15_16
            )
            .fallbackToDestructiveMigration()
    )

    // Builds the database the first time it is requested.
    private fun ensureDatabase(): MessagingDatabase {
        if (!isCreated.get()) {
            database = databaseBuilder.build()
            // Set after the assignment so that a true flag implies database has already been
            // assigned.
            isCreated.set(true)
        }
        return database!!
    }

    fun isDatabaseCreatedNow(): Boolean {
        return isCreated.get()
    }

    fun getDatabaseSingle(): Single<MessagingDatabase> {
        // With a stored instance the flowable is just(database), so single emits it. Otherwise
        // singleOrError emits the built database, or fails if the build throws.
        return database?.let { getDatabaseFlowable().single(it) } ?: getDatabaseFlowable().singleOrError()
    }

    fun getDatabaseFlowable(): Flowable<MessagingDatabase> {
        return database?.let { Flowable.just(it) } ?: flowable
    }

    @SuppressLint("CheckResult")
    fun createDbNow(transformer: SchedulersTransformer) {
        // Subscribing is what triggers the build. Both callbacks are empty, so callers learn the
        // outcome only through isDatabaseCreatedNow or later getters.
        transformer.execute(getDatabaseFlowable()).subscribe({
        }, {
        })
    }
}
