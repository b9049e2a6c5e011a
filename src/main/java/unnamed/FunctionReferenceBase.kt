package unnamed

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVisibility

/**
 * A callable reference as the stdlib's CallableReference keeps it: bound receiver, owner class,
 * name, signature and whether it is top level, plus the reflected callable once computed. The
 * reflective queries need kotlin-reflect, which the app does not ship, so they throw.
 */
abstract class FunctionReferenceBase(
    private val receiver: Any?,
    val owner: Class<*>?,
    override val name: String,
    private val signature: String,
    val isTopLevel: Boolean
) : KFunction<Any?> {

    var reflected: KCallable<*>? = null

    fun name(): String = name

    fun signature(): String = signature

    fun boundReceiver(): Any? = receiver

    abstract fun reflect(): KCallable<*>

    private fun noReflection(): Nothing = throw KotlinReflectionNotSupportedError()

    override val annotations: List<Annotation> get() = noReflection()
    override val parameters: List<KParameter> get() = noReflection()
    override val returnType: KType get() = noReflection()
    override val typeParameters: List<KTypeParameter> get() = noReflection()
    override val visibility: KVisibility? get() = noReflection()
    override val isFinal: Boolean get() = noReflection()
    override val isOpen: Boolean get() = noReflection()
    override val isAbstract: Boolean get() = noReflection()
    override val isSuspend: Boolean get() = noReflection()
    override val isInline: Boolean get() = noReflection()
    override val isExternal: Boolean get() = noReflection()
    override val isOperator: Boolean get() = noReflection()
    override val isInfix: Boolean get() = noReflection()
    override fun call(vararg args: Any?): Any? = noReflection()
    override fun callBy(args: Map<KParameter, Any?>): Any? = noReflection()
}
