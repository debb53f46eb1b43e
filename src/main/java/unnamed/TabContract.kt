package unnamed

/**
 * View decoupling contract
 */
interface TabContract : BottomSheetPresenter.BottomSheetStateListener {

    /**
     * Gets the name of the tab
     */
    val tabName: String

}
