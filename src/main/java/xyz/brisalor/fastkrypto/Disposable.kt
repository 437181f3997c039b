package xyz.brisalor.fastkrypto

/**
 * Interface for objects that must be explicitly released.
 */
public interface Disposable: AutoCloseable {
    /**
     * Releases the resources held by this object.
     */
    public fun destroy()

    /**
     * Implementation of [AutoCloseable.close] which calls [destroy].
     */
    override fun close() {
        this.destroy()
    }

    public companion object {
        /**
         * Helper function to destroy [Disposable] objects or objects containing them.
         * Handles single objects, array lists, maps, arrays and other iterables.
         * 
         * @param args Objects to destroy.
         */
        internal fun destroy(vararg args: Any?) {
            // Nulls and objects of other types are skipped. Only direct elements are checked;
            // nested collections are not descended into.
            for (arg in args) {
                if (arg is Disposable) {
                    // The first matching branch wins, so a Disposable collection gets its own
                    // destroy call and its elements are left alone.
                    arg.destroy()
                } else if (arg is ArrayList<*>) {
                    for (idx in arg.indices) {
                        val obj = arg[idx]
                        if (obj is Disposable) {
                            obj.destroy()
                        }
                    }
                } else if (arg is Map<*, *>) {
                    // Only map values are destroyed; keys are never touched.
                    for (obj in arg.values) {
                        if (obj is Disposable) {
                            obj.destroy()
                        }
                    }
                } else if (arg is Array<*>) {
                    for (obj in arg) {
                        if (obj is Disposable) {
                            obj.destroy()
                        }
                    }
                } else if (arg is Iterable<*>) {
                    for (obj in arg) {
                        if (obj is Disposable) {
                            obj.destroy()
                        }
                    }
                }
            }
        }
    }
}
