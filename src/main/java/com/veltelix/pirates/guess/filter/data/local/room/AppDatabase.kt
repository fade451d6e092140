package com.veltelix.pirates.guess.filter.data.local.room

import androidx.room.RoomDatabase
import p3.AppDao

/**
 * Room generates the concrete class; getDao is the only DAO this database declares.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): AppDao
}
