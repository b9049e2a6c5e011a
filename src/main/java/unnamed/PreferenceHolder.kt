package unnamed

/**
 * Gives BaseActivity the saved language through [cmsRepository] (a Koin single).
 */
class PreferenceHolder(val cmsRepository: CmsRepository)
