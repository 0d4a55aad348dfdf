/*
 * Inflates raw-deflate message bodies in place. The compressed bytes move into tailBuffer with a
 * flush marker appended, and the inflated output is then written back into the now-empty message.
 */
package app.zip

import java.io.Closeable
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

internal class MessageInflater(
  private val noContextTakeover: Boolean
) : Closeable {
  private val tailBuffer: Buffer = Buffer()
  private val inflater: Inflater = Inflater(/* nowrap = */ true)
  private val inflaterSource = InflaterSource(tailBuffer, inflater)

  fun decompress(message: Buffer) {
    require(tailBuffer.size == 0L)
    if (noContextTakeover) {
      inflater.reset()
    }
    tailBuffer.writeAll(message)
    tailBuffer.writeInt(0x0000ffff)
    // bytesRead is cumulative across messages unless reset, so the target is that count plus
    // everything queued now.
    val totalBytesIn = inflater.bytesRead + tailBuffer.size
    do {
      inflaterSource.read(message, Long.MAX_VALUE)
    } while (inflater.bytesRead < totalBytesIn && !inflater.finished())
  }

  override fun close() {
    inflaterSource.close()
  }
}
