package app.io

import java.io.File
import java.io.IOException

/**
 * An IOException about a file, optionally naming a second file and a reason in its message.
 */
open class AppFileException : IOException {

    private companion object {
        /**
         * Builds "file -> other: reason", leaving out whichever part is null; e.g. "/a", null,
         * "busy" gives "/a: busy".
         */
        fun buildMessage(file: File, other: File?, reason: String?): String {
            val builder = StringBuilder(file.toString())
            if (other != null) {
                builder.append(" -> $other")
            }
            if (reason != null) {
                builder.append(": $reason")
            }
            return builder.toString()
        }

    }

    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)

    constructor(file: File, other: File?, reason: String?) : super(buildMessage(file, other, reason))

}
