/*
 * Realm write block that logs a POST MESSAGE line and then runs the wrapped callback with the same
 * Realm.
 */
package unnamed

internal class PostMessageLogAction(
    private val logger: Logger,
    private val message: String,
    private val involvement: Message.Involvement?,
    private val callback: (Realm)-> Unit
) : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        // With no involvement given, Message.findInvolvement(message) is used instead; if that is
        // null too, the line ends in (null).
        logger.logLine("POST MESSAGE: $message(${(involvement ?: Message.findInvolvement(message))?.value})")
        callback(realm)
    }
}
