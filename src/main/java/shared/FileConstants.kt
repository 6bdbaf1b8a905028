package shared

import com.soldeno.lysn.MyApplication
import java.io.File

/** Files that the more-settings screen writes. */
object FileConstants {
    /** Where the camera writes a photo taken for the chat room background. */
    val CAPTURE_IMAGE_PATH: String
        get() = File(MyApplication.getAppContext().cacheDir, "capture.jpg").path
}
