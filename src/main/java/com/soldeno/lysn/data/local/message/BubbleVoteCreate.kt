package com.soldeno.lysn.data.local.message

/**
 * The "create" part of a bubble vote message; nothing reads its fields yet.
 */
class BubbleVoteCreate
