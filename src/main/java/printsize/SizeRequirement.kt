package printsize

/** The size limit as the picture grid names it. */
typealias SizeRequirement = app.selectphoto.model.PhotoSizeLimit
