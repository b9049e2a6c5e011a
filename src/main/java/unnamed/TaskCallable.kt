package unnamed

import com.evneren.hope4d.server.remote_config.RemoteConfigModel
import com.google.firebase.remoteconfig.RemoteConfigStandIn
import com.google.gson.Gson
import java.util.concurrent.Callable

/**
 * Fetches the startup config (the source of BaseApplication.createSubscription): the remote-config
 * service's values, read into a RemoteConfigModel. A failed fetch fails the startup chain.
 */
class TaskCallable : Callable<RemoteConfigModel> {
    override fun call(): RemoteConfigModel {
        return Gson().fromJson(RemoteConfigStandIn.fetchAndActivate(), RemoteConfigModel::class.java)
    }
}
