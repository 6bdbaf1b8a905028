/*
 * Wraps an IOException in an unchecked DirectoryIteratorException through a single static factory
 * method.
 */
package com.google.common.math;

import java.io.IOException;
import java.nio.file.DirectoryIteratorException;

public final class Stats$$ExternalSyntheticApiModelOutline0 {
    /**
     * The cause goes straight to the constructor, which rejects null with NullPointerException.
     */
    public static DirectoryIteratorException m(IOException error) {
        return new DirectoryIteratorException(error);
    }
}
