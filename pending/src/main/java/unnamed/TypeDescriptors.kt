package unnamed

object TypeDescriptors {
    /**
     * Contextual descriptors resolve through the registry and inline ones unwrap to their element,
     * recursively. An unresolvable contextual descriptor comes back unchanged.
     */
    fun unwrapNullable(x: Stage, context: SerializerRegistry): Stage {
        if(x.kind() == DescriptorKind.Contextual) {
            val elementType = DescriptorUtils.capturedClass(x)?.let { context.getContextual(it, NoArguments) }?.descriptor()
            return if (elementType != null) {
                unwrapNullable(elementType, context)
            } else {
                x
            }
        } else if(x.isInline()) {
            return unwrapNullable(x.elementDescriptor(0), context)
        } else {
            return x
        }
    }

    fun classifyKind(context: Pipeline, x: Stage): EncodeMode {
        val e = x.kind()
        // Polymorphic kinds are checked first, so they never reach the list or map branches.
        if(e is PolyKind) {
            return EncodeMode.POLY_OBJ
        } else if(e == StructureKinds.ListKind) {
            return EncodeMode.LIST
        } else if(e == StructureKinds.MapKind) {
            // Map keys must be primitive or enum after unwrapping; any other key kind throws.
            val keyType = unwrapNullable(x.elementDescriptor(0), context.module)
            val e = keyType.kind()
            return if(e is PrimitiveDescriptorKind || e == DescriptorKind.EnumKind) {
                EncodeMode.MAP
            } else {
                throw DateFormatter.invalidKeyKind(keyType)
            }
        }
        return EncodeMode.OBJ
    }
}
