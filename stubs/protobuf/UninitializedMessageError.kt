/* Stand-in for protobuf-lite's uninitialized-message exception. */
package protobuf

class UninitializedMessageError : RuntimeException("Message was missing required fields.")
