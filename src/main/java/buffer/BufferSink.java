/*
 * Destination that takes byteCount bytes from a Buffer; close and flush are redeclared without
 * IOException.
 */
package buffer;

import java.io.Closeable;
import java.io.Flushable;

public interface BufferSink extends Closeable, Flushable {
    void write(Buffer source, long byteCount);
    @Override
    void close();
    @Override
    void flush();
    Timeout timeout();
}
