package buffer;

/**
 * The deadline that a source or sink reports; the buffers here never wait, so it holds none.
 */
public class Timeout {
}
