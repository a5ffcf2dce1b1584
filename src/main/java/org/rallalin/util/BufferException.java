package org.rallalin.util;

/**
 * {@code BufferException} wraps a {@code Throwable} as an unchecked exception.
 */
class BufferException extends RuntimeException {

    /**
     * Construct a new instance of {@code BufferException} wrapping the given {@code Throwable}.
     *
     * @param cause The {@code Throwable} instance.
     */
    public BufferException(final Throwable cause) {
        // Lets a checked failure pass through code that cannot declare it, keeping the original as
        // the cause.
        super(cause);
    }

}
