package io.agora.frame.data

/**
 * Where the models get their remote services: one Retrofit service per interface, made on the
 * first request and kept for the current base URL.
 */
interface IDataRepository {

    fun <T> getRetrofitService(service: Class<T>): T
}
