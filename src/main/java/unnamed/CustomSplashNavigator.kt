package unnamed

import com.evneren.hope4d.module.authenticate.ui.activity.CustomSplashScreenActivity

/**
 * Where the restart splash goes once start-up is done: MainActivity in a new task
 * (ResultConsumer kind 9), then the splash finishes.
 */
class CustomSplashNavigator(val activity: CustomSplashScreenActivity) : Runnable {
    override fun run() {
        ResultConsumer(9, activity).accept(Unit)
        activity.finish()
    }
}
