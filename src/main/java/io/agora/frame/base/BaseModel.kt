package io.agora.frame.base

import androidx.room.RoomDatabase
import io.agora.frame.data.IDataRepository

/**
 * Base of the app's repositories: hands out the remote services and databases of the data
 * repository.
 */
open class BaseModel(private val dataRepository: IDataRepository?) {

    fun <T> getRetrofitService(service: Class<T>): T =
        requireNotNull(dataRepository) { "no data repository" }.getRetrofitService(service)

    fun <T : RoomDatabase> getRoomDatabase(database: Class<T>, dbName: String): T =
        requireNotNull(dataRepository) { "no data repository" }.getRoomDatabase(database, dbName)
}
