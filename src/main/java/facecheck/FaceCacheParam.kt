package facecheck

/** Whether the confirm screen's guide is shown again (InformationCheckUseCase). */
data class FaceCacheParam(val isShow: Boolean)
