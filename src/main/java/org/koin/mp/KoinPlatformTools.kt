// koin-core already has org.koin.mp.KoinPlatformToolsKt with this function, so this copy is compiled
// under another class name and kept private to the file.
@file:JvmName("KoinPlatformToolsCopyKt")

package org.koin.mp

import kotlin.reflect.KClass as ReflectedClass

/**
 * The fallback name comes from hashCode only, so it need not be unique or stable across runs.
 */
private fun KoinPlatformTools.getKClassDefaultName(kClass: ReflectedClass<*>): String {
   return "KClass@${kClass.hashCode()}"
}
