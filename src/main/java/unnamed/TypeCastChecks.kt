/*
 * Runtime type checks for casts to MutableMap and to function types of a given arity. Failures
 * raise ClassCastException with a message in the JVM's usual "X cannot be cast to Y" form. Both
 * checks report failure through throwCastException, which trims the trace so it starts outside
 * this object before throwing.
 */
package unnamed

import java.util.HashMap

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableMap

object TypeCastChecks {
    @JvmStatic
    fun asMutableMap(map: HashMap<*, *>): MutableMap<*, *> {
        // A HashMap marked KMappedMarker but not KMutableMap is rejected as read-only. Any other
        // HashMap passes and is returned as the same instance.
        if (map is KMappedMarker && map !is KMutableMap) {
            throwCastException(map, "kotlin.collections.MutableMap")
        }

        return map
    }

    @JvmStatic
    fun isFunctionOfArity(arity: Int, obj: Any?): Boolean {
        // Arity comes from FunctionBase when present. Otherwise it comes from the first FunctionN
        // interface matched, testing 0 through 22 in order. Non-functions and other Function types
        // give -1. For example, a two-argument lambda returns true for arity 2 and false for arity
        // 1.
        return obj is Function<*> && when (obj) {
            is FunctionBase<*> -> obj.arity
            is Function0<*> -> 0
            is Function1<*, *> -> 1
            is Function2<*, *, *> -> 2
            is Function3<*, *, *, *> -> 3
            is Function4<*, *, *, *, *> -> 4
            is Function5<*, *, *, *, *, *> -> 5
            is Function6<*, *, *, *, *, *, *> -> 6
            is Function7<*, *, *, *, *, *, *, *> -> 7
            is Function8<*, *, *, *, *, *, *, *, *> -> 8
            is Function9<*, *, *, *, *, *, *, *, *, *> -> 9
            is Function10<*, *, *, *, *, *, *, *, *, *, *> -> 10
            is Function11<*, *, *, *, *, *, *, *, *, *, *, *> -> 11
            is Function12<*, *, *, *, *, *, *, *, *, *, *, *, *> -> 12
            is Function13<*, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 13
            is Function14<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 14
            is Function15<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 15
            is Function16<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 16
            is Function17<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 17
            is Function18<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 18
            is Function19<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 19
            is Function20<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 20
            is Function21<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 21
            is Function22<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 22
            else -> -1
        } == arity
    }

    /**
     * Checks that the given object is a function with the given arity, or null.
     */
    @JvmStatic
    fun checkFunctionArity(arity: Int, obj: Any?) {
        // Null always passes. For example, checking arity 3 against a String throws
        // "java.lang.String cannot be cast to kotlin.jvm.functions.Function3".
        if (obj != null && !isFunctionOfArity(arity, obj)) {
            val functionClassName = "kotlin.jvm.functions.Function$arity"
            throwCastException(obj, functionClassName)
        }
    }

    @JvmStatic
    fun throwCastException(obj: Any?, expectedType: String?) {
        // A null object is named null in the message instead of causing a second exception.
        val name: String
        if (obj == null) {
            name = "null"
        } else {
            name = obj::class.java.getName()
        }

        val exception = ClassCastException("$name cannot be cast to $expectedType")
        // Frames belonging to TypeCastChecks are trimmed before the throw, so the top frame is the
        // code that requested the check.
        sanitizeStackTrace(exception, TypeCastChecks::class.java.name)
        throw exception
    }

    // Drops the frames up to the last one of classNameToDrop, so the trace starts at the caller.
    private fun sanitizeStackTrace(throwable: Throwable, classNameToDrop: String) {
        val stackTrace = throwable.stackTrace
        // indexOfLast returns -1 when no frame matches, so copyOfRange(0, size) keeps the whole
        // trace.
        val lastDropped = stackTrace.indexOfLast { it.className == classNameToDrop }
        throwable.stackTrace = stackTrace.copyOfRange(lastDropped + 1, stackTrace.size)
    }
}
