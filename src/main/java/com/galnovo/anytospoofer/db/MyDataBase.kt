/*
 * Declares the Room database over five entity tables and exposes one DAO per table through
 * abstract accessors that Room implements. The companion keeps a single process-wide instance. It
 * is created lazily with double-checked locking, using the application context from
 * `FakeGpsApp.instance` and the file `MyDataBase.db`. Each DAO writes and reads through this same
 * instance, so its transactions and change notifications cover all tables.
 */
package com.galnovo.anytospoofer.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.location.entity.FavoriteLocationEntity
import app.location.entity.RouteProfileEntity
import app.location.entity.SearchHistoryEntity
import app.location.entity.SingleLocationEntity
import app.location.entity.TeleportProfileEntity
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.db.dao.FavoriteDao
import com.galnovo.anytospoofer.db.dao.RouteHistoryDao
import com.galnovo.anytospoofer.db.dao.SearchHistoryDao
import com.galnovo.anytospoofer.db.dao.SingleLocationDao
import com.galnovo.anytospoofer.db.dao.TeleportHistoryDao

/**
 * The app's database; MyDataBase_Impl holds the schema and builds the DAOs. Versions 1 and 2 are
 * upgraded by migration.FirstAutoMigration and SecondAutoMigration.
 */
@Database(
    entities = [SearchHistoryEntity::class, SingleLocationEntity::class, TeleportProfileEntity::class,
        RouteProfileEntity::class, FavoriteLocationEntity::class],
    version = 3,
    autoMigrations = [AutoMigration(from = 1, to = 2), AutoMigration(from = 2, to = 3)]
)
abstract class MyDataBase : RoomDatabase() {

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun favoriteDao(): FavoriteDao

    abstract fun teleportHistoryDao(): TeleportHistoryDao

    abstract fun routeHistoryDao(): RouteHistoryDao

    abstract fun multiLocationDao(): SingleLocationDao

    companion object {
        @Volatile
        private var shared: MyDataBase? = null

        /** The one database that every screen uses, opened on first call. */
        @JvmStatic
        fun getInstance(): MyDataBase = shared ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both saw null from
            // opening two databases. `also` stores the new instance before it is returned.
            // `FakeGpsApp.instance` must already be set when this first runs.
            shared ?: Room.databaseBuilder(FakeGpsApp.instance, MyDataBase::class.java, "MyDataBase.db")
                .build().also { shared = it }
        }
    }
}
