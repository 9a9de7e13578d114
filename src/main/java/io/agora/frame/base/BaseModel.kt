package io.agora.frame.base

import io.agora.frame.data.IDataRepository

/**
 * Base of the app's repositories: hands out the remote services of the data repository.
 */
open class BaseModel(private val dataRepository: IDataRepository?) {

    fun <T> getRetrofitService(service: Class<T>): T =
        requireNotNull(dataRepository) { "no data repository" }.getRetrofitService(service)
}
