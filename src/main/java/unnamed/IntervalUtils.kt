/*
 * Picks the first turbulence zone whose begin and end strictly bracket the reporter's seconds
 * since departure. Returns null when there are no zones, no elapsed time or no match.
 */
package unnamed

fun findActiveInterval(dataService: DataService, logger: Logger): TurbulenceZone? {
	val intervals = dataService.getTurbulenceZones()

	return if (intervals.isEmpty()) {
		null
	} else {
		val timeInFlight = defaultConfig.getAppComponent2().getReporter().secondsAfterDeparture(dataService = dataService, logger = logger)

		if (timeInFlight == null) {
			null
		} else {
			var result: TurbulenceZone? = null

			// the first interval containing the current flight time wins
			intervals.forEach {
				val begin = it.begin
				val end = it.end

				if (result == null && begin != null && end != null && begin < timeInFlight && end > timeInFlight) {
					result = it
				}
			}

			result
		}
	}
}
