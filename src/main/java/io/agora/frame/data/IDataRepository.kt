package io.agora.frame.data

import androidx.room.RoomDatabase

/**
 * Where the models get their remote services: one Retrofit service per interface, made on the
 * first request and kept for the current base URL; and their Room databases, one per name.
 */
interface IDataRepository {

    fun <T> getRetrofitService(service: Class<T>): T

    fun <T : RoomDatabase> getRoomDatabase(database: Class<T>, dbName: String): T
}
