package common

/** Downloads the media of the given talks. */
interface MediaDownloader {
    suspend fun download(ids: List<Long>)
}
