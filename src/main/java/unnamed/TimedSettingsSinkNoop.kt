/*
 * Discards the NullableTimedSettings it gets and returns Unit, so the stream only carries bare
 * signals.
 */
package unnamed

import rx.functions.Func1

object TimedSettingsSinkNoop : Func1<NullableTimedSettings, Unit> {
    override fun call(value: NullableTimedSettings) = Unit
}
