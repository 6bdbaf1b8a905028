package com.amazonaws.ivs.broadcast;

/*
 * Stand-in for part of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served): a
 * device and renderer, so only the members that this program and its copied SDK classes call, with
 * plain behaviour. Nothing is encoded, mixed or streamed.
 */
public class BroadcastException extends RuntimeException {
    private final ErrorType type;
    private final int code;
    private final boolean fatal;

    public BroadcastException(String source, ErrorType type, int code, String detail, boolean fatal) {
        super(source + ": " + detail);
        this.type = type;
        this.code = code;
        this.fatal = fatal;
    }

    public ErrorType getError() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public boolean isFatal() {
        return fatal;
    }
}
