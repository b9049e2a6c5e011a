/*
 * Stand-in for Firebase Remote Config's fetch handler under the minified name of the app's build
 * (the served firebase-config keeps its metadata private): g is its fetch metadata, whose a is the
 * metadata preferences and b the lock every write takes. CallbackDispatcher6.then records the
 * last fetch status there.
 */
package com.google.firebase.remoteconfig.internal

import android.content.SharedPreferences

class c(@JvmField val g: Metadata) {
    class Metadata(@JvmField val a: SharedPreferences, @JvmField val b: Any = Any())
}
