package com.evneren.hope4d.manager

import android.content.Intent
import unnamed.ActionType

/**
 * One event on the app event bus (AppDatabase.events): its type and an optional intent carrying
 * "STRING" or "OBJECT" extras.
 */
class ActionEvent {
    @JvmField
    var type: ActionType? = null

    @JvmField
    var intent: Intent? = null
}
