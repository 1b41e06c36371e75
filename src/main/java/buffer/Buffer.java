/*
 * Empty when head is null; size totals every segment's readable bytes.
 */
package buffer;

/**
 * Bytes held in a circular list of segments; head is the first and head.prev the last.
 */
public final class Buffer {
    public Segment head;
    public long size;
}
