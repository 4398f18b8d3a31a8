package downloads

import java.io.File
import java.net.URL

/** Fetches a file by its URL into [directory] and answers its local path. */
class Downloader(private val directory: File) {
    fun download(path: String?, isThumbnail: Boolean?, videoQuality: Errors.Mode?, desiredImageQuality: Errors.Flag?): String {
        // A malformed path throws MalformedURLException.
        val url = URL(path)
        // Named after the URL's last path segment, so two URLs ending alike overwrite one file.
        val file = File(directory, File(url.path).name)
        url.openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}
