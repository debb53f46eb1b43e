package unnamed

/**
 * The app's build settings under the name most callers use: the same as getComponent().
 */
val component: AppComponent
    get() = getComponent()
