/*
 * Unchecked exception type for the app, with or without a message.
 */
package unnamed

public open class AppException : RuntimeException {
   constructor() : super() {
   }

   constructor(message: String?) : super(message) {
   }
}
