package unnamed

/**
 * Reads the data inside a read scope; the boolean passed to the block is not used.
 */
val readDataBlock: suspend StorageReadScope.(Boolean) -> Any? = { _ -> readData() }
