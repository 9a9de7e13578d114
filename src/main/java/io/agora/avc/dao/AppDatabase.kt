package io.agora.avc.dao

import androidx.room.RoomDatabase

/**
 * The app's Room database "avc_db" (problems and their attachments); AppDatabase_Impl opens it.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun problemDao(): ProblemDao
    abstract fun attachDao(): AttachDao
}
