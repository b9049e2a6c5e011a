package unnamed

import com.evneren.hope4d.module.authenticate.ui.activity.SplashScreenActivity

/**
 * Where the launch splash goes once start-up is done: MainActivity in a new task
 * (ActionHandler kind 23), which also takes the splash off the back stack.
 */
class SplashNavigator(val activity: SplashScreenActivity) : Runnable {
    override fun run() {
        ActionHandler(23, activity).accept(Unit)
    }
}
