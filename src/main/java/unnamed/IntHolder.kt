/*
 * Holds one Int exposed as the signal; the constructor value, 0 by default, is stored through
 * setSignal.
 */
package unnamed

open class IntHolder(signal: Int = 0) : dpz(), LocationSummaryInterface {

    private var value: Int = 0

    override fun getSignal(): Int = this.value

    override fun setSignal(value: Int) {
        this.value = value
    }


    init {
        setSignal(signal)
    }
}
