package selectphoto

/**
 * Marks the fragment component that injects SelectPhotoFragment; SelectPhotoFragmentBase casts the
 * fragment's generated component to it.
 */
interface SelectPhotoFragmentComponent

/**
 * Marks the fragment component that injects SelectPhotoTabFragment; HiltFragmentBase casts the
 * fragment's generated component to it.
 */
interface SelectPhotoComponentBuilder
