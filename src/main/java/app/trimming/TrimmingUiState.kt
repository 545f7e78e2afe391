package app.trimming

/** The trimming screen's state under the name app/beldevio/MappingCollector reads it by. */
typealias TrimmingUiState = trimming.TrimmingUiState
