/*
 * Declares the Room database holding the MyVideo table and exposes its DAO through getDao. A
 * converter pair maps Date to Long and back without loss.
 */
package com.veltelix.pirates.guess.filter.data.local.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import java.util.Date
import p3.AppDao

/**
 * This is version 1 with schema export off, so changing MyVideo's columns requires raising the
 * version.
 */
@Database(entities = [MyVideo::class], version = 1, exportSchema = false)
@TypeConverters(AppDatabase.DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): AppDao

    /** A video's date is kept as its epoch milliseconds. */
    class DateConverter {
        @TypeConverter
        fun toMillis(date: Date): Long = date.time

        @TypeConverter
        fun toDate(millis: Long): Date = Date(millis)
    }
}
