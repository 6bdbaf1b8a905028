package common

/** A dialog that the content collection screen shows. */
interface ContentsCollectionDialog
