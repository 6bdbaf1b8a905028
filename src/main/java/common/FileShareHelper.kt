package common

/** Shares files with other apps. */
interface FileShareHelper
