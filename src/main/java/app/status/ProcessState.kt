package app.status

/** The order page's navigation state (UploadViewModel.uploadStatus) under another name: app.upload.NavigationEvent. */
typealias ProcessState = app.upload.NavigationEvent
