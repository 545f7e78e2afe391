package jp.pelterio.photoprint2.data.repository

interface GooglePrefsRepository {

    fun deleteGooglePrefs()

    fun getGoogleInfoUpdate(): Boolean

    /**
     * Takes no argument, so it can only mark the info as updated.
     */
    fun setGoogleInfoUpdate()
}

/** getGoogleInfoUpdate(), for callers that read it as a property. */
val GooglePrefsRepository.googleInfoUpdate: Boolean get() = getGoogleInfoUpdate()
