package unnamed

import io.realm.Case
import io.realm.Realm
import io.realm.kotlin.where
import rx.Observable

class MessageRepository(private val realm: Realm) : CheckListStore {

    /**
     * The phase is matched against the note column ignoring case, so "Boarding" and "boarding"
     * select the same COMMON events.
     */
    override fun getMessagesByPhase(phase: String): List<Message> =
        realm.where<TimelineEvent>()
            .equalTo("note", phase, Case.INSENSITIVE)
            .equalTo("type", "COMMON", Case.INSENSITIVE)
            .findAll()
            .map { it.toDomainModel() }

    /**
     * Any event with a non-null target (stored as note) counts, whatever its phase.
     */
    override fun getCommonMessages(): List<Message> =
        realm.where<TimelineEvent>()
            .isNotNull("note")
            .equalTo("type", "COMMON", Case.INSENSITIVE)
            .findAll()
            .map { it.toDomainModel() }

    /**
     * Stage events are keyed by their code column rather than by note, again ignoring case for
     * both code and type.
     */
    override fun getStageMessages(stageId: String): List<Message> =
        realm.where<TimelineEvent>()
            .equalTo("code", stageId, Case.INSENSITIVE)
            .equalTo("type", "STAGE", Case.INSENSITIVE)
            .findAll()
            .map { it.toDomainModel() }

    /**
     * No type filter applies here, so the first event of any type whose code matches is returned,
     * or null when none does.
     */
    override fun getMessage(code: String): Message? =
        realm.where<TimelineEvent>()
            .equalTo("code", code, Case.INSENSITIVE)
            .findFirst()
            ?.toDomainModel()

    // Deletes the message with the given code inside a transaction
    override fun observeMessage(code: String): Observable<Unit> =
        realm.transactionAsObservable { realm ->
            realm
                .where<TimelineEvent>()
                .equalTo("code", code, Case.INSENSITIVE)
                .findFirst()
                ?.deleteFromRealm()
        }

    /**
     * The type comparison here is case-sensitive, unlike the COMMON and STAGE queries, and every
     * FACT row is loaded before filtering.
     */
    override fun getFactsForPassenger(forPassenger: InvolvementSource.Involvement): List<Message> =
        realm.where<TimelineEvent>()
            .equalTo("type", "FACT")
            .findAll()
            .filter {
                // Each event's code and its rank, converted through Message.Involvement.fromValue,
                // decide whether the passenger gets it.
                forPassenger.isSuitableFor(it.code, Message.Involvement.fromValue(it.rank))
            }
            .map { it.toDomainModel() }

    /**
     * The involvement's value is stored beside the code, and getShownFactTexts reads it back as
     * priority for the same suitability check.
     */
    override fun addFact(fact: Message): Observable<Unit> =
        realm.transactionAsObservable { realm ->
            realm.insert(
                CodedStatus(fact.code, fact.involvement.value)
            )
        }

    /**
     * Returns the stored message codes of shown facts, filtered in memory for the passenger; a null
     * passenger keeps them all.
     */
    override fun getShownFactTexts(forPassenger: InvolvementSource.Involvement?): List<String> =
        realm.where<CodedStatus>()
            .findAll()
            .filter {
                forPassenger == null || forPassenger.isSuitableFor(it.messageCode, Message.Involvement.fromValue(it.priority))
            }
            .map { it.messageCode }

    override fun clearShownFacts(): Observable<Unit> =
        realm.transactionAsObservable { realm -> realm.delete(CodedStatus::class.java) }

    override fun saveResource(resource: ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem) {
        // Blocks the calling thread until the transaction commits; insertOrUpdate overwrites an
        // existing row with the same primary key instead of failing.
        realm.executeTransaction { realm -> realm.insertOrUpdate(ResourceMessage.fromResource(resource)) }
    }

    /**
     * The code lookup ignores case, and null comes back when no resource is stored for it.
     */
    override fun getResource(messageCode: String): ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem? =
        realm.where<ResourceMessage>()
            .equalTo("messageCode", messageCode, Case.INSENSITIVE)
            .findFirst()
            ?.toResource()

    // Removes stored resources whose codes are not in the given list
    override fun saveResources(resources: ArrayList<ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem>) {
        // The codes are collected before the transaction opens; the later contains check compares
        // them exactly, with case, unlike getResource.
        val resourceCodes = resources.map { it.messageCode }
        realm.executeTransaction { realm ->
            realm.where<ResourceMessage>()
                .findAll()
                .filter { !resourceCodes.contains(it.messageCode) }
                .forEach { it.deleteFromRealm() }
        }
    }
}
