/*
 * Creates the audio repository as a RealmAudioRepository over the given dmr.
 */
package unnamed

class AudioServiceModule {

    fun createAudioService(realm: dmr): AudioRepository = RealmAudioRepository(realm)
}
