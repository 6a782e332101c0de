/*
 * Wraps the ByteArray in a ByteBuffer that shares the array instead of copying it.
 */
package app.mapper2

import coil.request.Options
import java.nio.ByteBuffer

class ByteArrayMapper: Mapper<ByteArray, ByteBuffer> {
    override fun map(data: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(data)
    }

}
