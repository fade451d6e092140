/*
 * Pairs a RandomAccessFile with its descriptor, which is captured once at construction.
 */
package app.ads2

import java.io.FileDescriptor
import java.io.RandomAccessFile

internal class FileDescriptorHolder(val randomAccessFile: RandomAccessFile) {
    val fileDescriptor: FileDescriptor = randomAccessFile.fd
}
