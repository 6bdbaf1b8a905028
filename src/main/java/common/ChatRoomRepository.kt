package common

/** Chat rooms of the user. */
interface ChatRoomRepository
