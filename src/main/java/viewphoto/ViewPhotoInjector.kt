package viewphoto

/** Marks the fragment component that injects ViewPhotoFragment. */
interface ViewPhotoInjector

/** Marks the fragment component that injects the viewer's page, SinglePhotoPageFragment. */
interface ViewPhotoEntry
