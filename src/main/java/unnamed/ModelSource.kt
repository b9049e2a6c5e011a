package unnamed

/**
 * The model a ModelHolder keeps. Nothing in the tree implements or reads it beyond holding it.
 */
interface ModelSource
