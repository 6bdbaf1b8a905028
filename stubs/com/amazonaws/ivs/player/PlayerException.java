package com.amazonaws.ivs.player;

/*
 * Stand-in for part of the Amazon IVS player SDK (com.amazonaws:ivs-player): its native player core
 * is an Android build that loads on neither architecture here, so the library is left out of the
 * build and these classes take its place. A player is a renderer: only the members that this
 * program calls, with their states and listener calls; nothing is fetched, decoded or drawn.
 */
public class PlayerException extends Exception {
    private final ErrorType errorType;
    private final int code;

    public PlayerException(ErrorType errorType, int code, String message) {
        super(message);
        this.errorType = errorType;
        this.code = code;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
