/*
 * Collects twelve managers into one BaseManager array, the element type that
 * ManagerComponentModule.createManagerRegistry takes.
 */
package unnamed

class ManagerListBuilder {

    fun buildManagers(weather: WeatherLoader,
                      motion: MotionManager,
                      location: LocationManager2,
                      info: InfoDataSync,
                      points: PointsLoader,
                      heading: HeadingManager,
                      audio: AudioCollector,
                      turbulence: TurbulenceManager,
                      sights: SightsManager,
                      loadMessages: MessagesLoader,
                      loadCities: CitiesLoader,
                      displayMessages: MessagesManager): Array<BaseManager> {

        // Element order follows parameter order, weather first and displayMessages last, so adding
        // a manager means adding both a parameter and an element here.
        return arrayOf(weather,
                       motion,
                       location,
                       info,
                       points,
                       heading,
                       audio,
                       turbulence,
                       sights,
                       loadMessages,
                       loadCities,
                       displayMessages)
    }
}
