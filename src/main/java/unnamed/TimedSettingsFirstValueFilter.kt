/*
 * Predicate that is true only when the settings exist and isVisible is true. Null settings or a
 * null isVisible give false.
 */
package unnamed

import rx.functions.Func1

object TimedSettingsFirstValueFilter : Func1<NullableTimedSettings?, Boolean> {
    override fun call(settings: NullableTimedSettings?): Boolean = settings?.isVisible ?: false
}
