package unnamed

import io.reactivex.rxjava3.functions.Action

/**
 * The second action of the startup chain (RemoteConfigTransformer.apply): kind 0 hands the fetched
 * config to the createSubscription function.
 */
class CallbackAction(val kind: Int, val function: (Any?) -> Any?, val value: Any?) : Action {
    override fun run() {
        function(value)
    }
}
