package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.evneren.hope4d.common.data.FCMMessage
import com.evneren.hope4d.manager.ActionEvent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.context.GlobalContext

/**
 * The app's push receiver. A message (its data, or its notification's title and body) goes on the
 * app event bus as SHOW_NOTIFICATION with the FCMMessage in "OBJECT"; the screen in the foreground
 * shows it (SwitchingCallback kind 0). A new token is kept for the next login and the settings.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val fcmMessage = FCMMessage(
            data["title"] ?: message.notification?.title,
            data["body"] ?: message.notification?.body,
            data["image"],
            data["style"],
            data["picture"],
            data["type"]
        )
        val event = ActionEvent().apply {
            type = ActionType.SHOW_NOTIFICATION
            intent = Intent().putExtra("OBJECT", fcmMessage)
        }
        val bus = GlobalContext.get().get<AppDatabase>()
        Handler(Looper.getMainLooper()).post { bus.events.emit(event) }
    }

    override fun onNewToken(token: String) {
        GlobalContext.get().get<PreferenceStore>().put(token, CmsRepository.FCM_TOKEN)
    }
}
