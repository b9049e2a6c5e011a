package org.koin.mp

import unnamed.ReflectedClass

/**
 * The fallback name comes from hashCode only, so it need not be unique or stable across runs.
 */
fun KoinPlatformTools.getKClassDefaultName(kClass: ReflectedClass<*>): String {
   return "KClass@${kClass.hashCode()}"
}
