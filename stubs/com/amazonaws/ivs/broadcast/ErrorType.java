package com.amazonaws.ivs.broadcast;

/*
 * Stand-in for part of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served): a
 * device and renderer, so only the members that this program and its copied SDK classes call, with
 * plain behaviour. Nothing is encoded, mixed or streamed.
 */
public enum ErrorType {
    ERROR
}
