package unnamed

/** The splash binding under the name the restart splash's version text uses (ClickActionHandler kind 10). */
typealias FragmentSplashBinding = SplashBinding
