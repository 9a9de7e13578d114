package io.agora.frame.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit (Gson bodies, RxJava2 calls) over one OkHttp client with the app's interceptors. The
 * base URL is read on each request for a service, so a changed server setting takes effect for the
 * services asked for after it. Room databases are opened by name on first use and kept.
 */
class DataRepository(
    private val baseUrl: () -> String,
    interceptors: List<Interceptor>,
    private val context: Context
) : IDataRepository {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .apply { interceptors.forEach { addInterceptor(it) } }
        .build()

    private var retrofit: Retrofit? = null
    private val services = HashMap<Class<*>, Any>()
    private val databases = HashMap<String, RoomDatabase>()

    @Synchronized
    override fun <T> getRetrofitService(service: Class<T>): T {
        val url = baseUrl()
        if (retrofit?.baseUrl()?.toString() != url) {
            retrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            services.clear()
        }
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) { retrofit!!.create(service) as Any } as T
    }

    @Synchronized
    override fun <T : RoomDatabase> getRoomDatabase(database: Class<T>, dbName: String): T {
        @Suppress("UNCHECKED_CAST")
        return databases.getOrPut(dbName) { Room.databaseBuilder(context, database, dbName).build() } as T
    }
}
