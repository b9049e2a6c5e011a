/*
 * Process-wide holder of a device identifier, plus shared flags, a SensorTrigger lock and sensor
 * references. getDeviceId makes a random UUID string when none is held, stores it in deviceId and
 * returns it, while CrashShieldHandler can switch the call off or absorb its errors.
 */
package unnamed

import android.hardware.SensorManager
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object DeviceInfo {
   @JvmField
   var deviceId: String? = null
   @JvmField
   @Volatile
   var initialized: Boolean = false
   @JvmField
   val lock: SensorTrigger = SensorTrigger()
   @JvmField
   val firstRun: AtomicBoolean = AtomicBoolean(true)
   @JvmField
   val running: AtomicBoolean = AtomicBoolean(false)
   @JvmField
   var sensorManager: SensorManager? = null
   @JvmField
   var sensorCallback: ViewIndexer? = null

   /**
    * Returns null while CrashShieldHandler lists this class as disabled, or when generation throws; in
    * that case the error is reported first.
    */
   @JvmStatic
   fun getDeviceId(): String? {
      if (CrashShieldHandler.isObjectCrashing(DeviceInfo::class.java)) {
         return null
      }

      try {
         // Generated only while deviceId is null; later calls return the same string.
         if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
         }

         return deviceId as String
      } catch (e: Throwable) {
         CrashShieldHandler.handleThrowable(e, DeviceInfo::class.java)
         return null
      }
   }
}
