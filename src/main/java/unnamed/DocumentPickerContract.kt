package unnamed

import androidx.activity.result.contract.ActivityResultContracts

/** The document picker (the system's open-document screen): MIME types in, the picked URI out. */
typealias DocumentPickerContract = ActivityResultContracts.OpenDocument
