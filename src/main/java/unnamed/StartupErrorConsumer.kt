package unnamed

import android.content.Context
import android.content.Intent
import com.evneren.hope4d.module.main.ui.activity.StartupErrorActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * The error end of the startup chain: the failure goes to the error tracker and the start-up
 * error screen opens over the splash (its retry runs the chain again).
 */
class StartupErrorConsumer(val context: Context) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ErrorManager.log(error)
        context.startActivity(
            Intent(context, StartupErrorActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
