package unnamed

/**
 * Marks a fragment that keeps references to its views.
 */
interface ViewCacheOwner
