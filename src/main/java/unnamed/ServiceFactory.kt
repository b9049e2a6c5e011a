package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit service factory: every server interface is created here against [baseUrl]
 * (BaseViewModel.getBaseUrl(), the API base-URL setting), with Gson bodies, RxJava 3 calls and an
 * OkHttp client whose AuthHeaderInterceptor sends the stored access token. [timeoutSeconds] bounds
 * connect, read and write.
 */
object ServiceFactory {

    private val retrofits = HashMap<Pair<String, Long>, Retrofit>()

    @JvmStatic
    fun <T> create(service: Class<T>, baseUrl: String, timeoutSeconds: Long): T = retrofit(baseUrl, timeoutSeconds).create(service)

    @Synchronized
    private fun retrofit(baseUrl: String, timeoutSeconds: Long): Retrofit =
        retrofits.getOrPut(baseUrl to timeoutSeconds) {
            val client = OkHttpClient.Builder()
                .addInterceptor(AuthHeaderInterceptor())
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build()
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
        }
}
