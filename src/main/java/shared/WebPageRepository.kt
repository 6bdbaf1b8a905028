package shared

/** The address of the web page of the more-settings list, or null when there is none. */
interface WebPageRepository {
    fun getUrl(): String?
}
