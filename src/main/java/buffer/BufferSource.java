/*
 * Source that reads into a Buffer and returns a long count; close is redeclared without
 * IOException.
 */
package buffer;

import java.io.Closeable;

public interface BufferSource extends Closeable {
    long read(Buffer sink, long byteCount);
    @Override
    void close();
    Timeout timeout();
}
