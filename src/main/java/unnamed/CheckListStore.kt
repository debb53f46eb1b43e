/*
 * Declares the message and resource store: adding facts, reading messages by passenger, phase,
 * stage or code, caching resource items, and tracking which fact texts were shown. Writes such as
 * addFact and clearShownFacts return Observable<Unit>, while reads return lists or nullable values
 * directly.
 */
package unnamed

import rx.Observable
import io.realm.Realm

interface CheckListStore {

    fun addFact(fact: Message): Observable<Unit>
    fun getCommonMessages(): List<Message>
    fun getFactsForPassenger(passengerId: InvolvementSource.Involvement): List<Message>
    fun getMessagesByPhase(contentType: String): List<Message>
    fun saveResource(resource: ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem)
    fun saveResources(resources: ArrayList<ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem>)
    fun clearShownFacts(): Observable<Unit>
    fun getShownFactTexts(passengerId: InvolvementSource.Involvement?): List<String>
    fun getStageMessages(stageId: String): List<Message>
    fun getMessage(messageCode: String): Message?
    fun observeMessage(code: String): Observable<Unit>
    fun getResource(resourcePath: String): ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem?

    companion object Factory {

        // Builds a MessageRepository over the given Realm; the declared return type is that
        // concrete class, not the interface.
        fun create(realm: Realm): MessageRepository = MessageRepository(realm)
    }
}
