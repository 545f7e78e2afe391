package phase

/** A name the code reads the upload phase under: app.upload.UploadPhase. */
typealias UploadPhase = app.upload.UploadPhase
