/*
 * Global error-reporting settings plus the Retrofit interface that POSTs one ErrorLog as the
 * request body to log.php.
 */
package unnamed

import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.RootResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

object ErrorReportConfig {
   @JvmField
   var baseUrl: String? = null
   @JvmField
   var apiKey: String? = null
   @JvmField
   var settings: Boolean = false
   @JvmField
   var enabled: Boolean = false

   fun interface ErrorLogApi {
      @POST("log.php")
      fun uploadLog(@Body log: ErrorLog): Call<RootResponse>
   }
}
