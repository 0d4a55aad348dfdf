package app.zip

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

/**
 * Deflates message bodies in place.
 *
 * @property noContextTakeover If true, the deflater is reset before each message, so compression
 * does not span multiple consecutive messages.
 */
internal class MessageDeflater(
  private val noContextTakeover: Boolean
) : Closeable {
  private val deflateBuffer: Buffer = Buffer()
  private val deflater = Deflater(
      /* level = */Deflater.DEFAULT_COMPRESSION,
      /* nowrap = */ true
  )
  private val deflaterSink = DeflaterSink(deflateBuffer, deflater)

  fun compress(message: Buffer) {
    // The previous call must have moved all output out; leftovers would be prepended to this
    // message.
    require(deflateBuffer.size == 0L)
    if (noContextTakeover) {
      deflater.reset()
    }
    deflaterSink.write(message, message.size)
    // flush emits a sync flush, which ends the output with the trailer trimmed below.
    deflaterSink.flush()
    if (deflateBuffer.endsWith(DeflateTrailer.bytes())) {
      // Cut the 4-byte trailer off the end of the deflated output.
      val newSize = deflateBuffer.size - 4
      deflateBuffer.readAndWriteUnsafe().use { cursor ->
        cursor.resizeBuffer(newSize)
      }
    } else {
      deflateBuffer.writeByte(0)
    }
    // Moves every compressed byte back into message, leaving deflateBuffer empty for the next
    // call.
    message.write(deflateBuffer, deflateBuffer.size)
  }

  /**
   * A buffer shorter than the suffix gives a negative offset, which never matches.
   */
  private fun Buffer.endsWith(suffix: ByteString): Boolean = rangeEquals(size - suffix.size, suffix)

  override fun close() {
    deflaterSink.close()
  }
}
