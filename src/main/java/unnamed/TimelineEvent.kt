package unnamed

import io.realm.RealmList
import io.realm.RealmObject

open class TimelineEvent(
    open var sequence: Int = 0,
    open var code: String = "",
    /**
     * Группа событий, к которой принадлежит событие.
     * @see Message.Anchor
     */
    open var anchor: String? = null,
    open var type: String = "",
    /**
     * Уровень, на котором начинается действие сообщения.
     */
    open var startLevel: Int? = null,
    /**
     * Уровень, на котором прекращается действие сообщения
     */
    open var endLevel: Int? = null,
    open var title: String? = null,
    open var subtitle: String? = null,
    open var entries: RealmList<TurbulenceMapper>? = null,
    /**
     * Время жизни сообщения.
     */
    open var duration: Int = 0,
    /**
     * Приоритет.
     * @see Message.Involvement
     */
    open var rank: Int = Message.Involvement.default.value,

    open var note: String? = null,
): RealmObject() {

  /**
   * Title, subtitle and sequence are not passed on; rank becomes involvement through fromValue,
   * entries mapping to null localizations are dropped, and a null entry list gives an empty one.
   */
  fun toDomainModel(): Message {
    return Message(
      code = code,
      anchor = when (anchor) {
        // A null anchor means no group; any other string must match one of these names exactly, so
        // for example a lowercase start throws.
        null -> null
        "START" -> Message.Anchor.StartAnchor()
        "TOWAGE" -> Message.Anchor.TowageAnchor()
        "TAXIING" -> Message.Anchor.TaxiingAnchor()
        "TAKEOFF" -> Message.Anchor.TakeoffAnchor()
        "ACCELERATION" -> Message.Anchor.AccelerationAnchor()
        "TOWAGE_OVER" -> Message.Anchor.TowageOverAnchor()
        "SUNSET" -> Message.Anchor.SunsetAnchor()
        "ECHELON" -> Message.Anchor.EchelonAnchor()
        "CALIBRATION" -> Message.Anchor.CalibrationAnchor()
        "ARRIVAL" -> Message.Anchor.ArrivalAnchor()
        "DESCEND" -> Message.Anchor.DescendAnchor()
        "DEPARTURE" -> Message.Anchor.DepartureAnchor()
        "SUNRISE" -> Message.Anchor.SunriseAnchor()
        else -> throw RuntimeException("Unknown anchor `$anchor`")
      },
      min = startLevel,
      max = endLevel,
      target = note,
      type = when (type) {
        "STAGE" -> Message.MessageType.STAGE
        "COMMON" -> Message.MessageType.COMMON
        "ARRIVAL" -> Message.MessageType.ARRIVAL
        "DEPARTURE" -> Message.MessageType.DEPARTURE
        "FACT" -> Message.MessageType.FACT
        "CUSTOM" -> Message.MessageType.CUSTOM
        "USER" -> Message.MessageType.USER
        else -> throw RuntimeException("Unknown type `$type`")
      },
      involvement = Message.Involvement.fromValue(rank),
      localizations = entries?.mapNotNull { it.toLocalization() } ?: listOf(),
      priority = duration
    )
  }

  companion object Factory {
    /**
     * Copies the advisory as is, keeping its type and the caller's sequence; a missing involvement
     * falls back to the default rank, and null localizations leave entries null.
     */
    fun fromApiWithSequence(api: Advisory, sequence: Int) = TimelineEvent(
      code = api.code.orEmpty(),
      sequence = sequence,
      anchor = api.anchor,
      startLevel = api.min,
      endLevel = api.max,
      type = api.type.orEmpty(),
      title = api.messageFull,
      subtitle = api.messageShort,
      duration = api.priority,
      note = api.target,
      rank = api.involvement ?: Message.Involvement.default.value,
      entries = api.localizations?.let { localizations ->
        RealmList(*localizations.map { TurbulenceMapper.fromEntry(it) }.toTypedArray())
      }
    )

    /**
     * Same mapping, except that type is forced to COMMON and sequence to 1 whatever the advisory
     * holds.
     */
    fun fromApiCommon(api: Advisory) = TimelineEvent(
      code = api.code.orEmpty(),
      anchor = api.anchor,
      startLevel = api.min,
      endLevel = api.max,
      title = api.messageFull,
      subtitle = api.messageShort,
      duration = api.priority,
      note = api.target,
      rank = api.involvement ?: Message.Involvement.default.value,
      entries = api.localizations?.let { localizations ->
        RealmList(*localizations.map { TurbulenceMapper.fromEntry(it) }.toTypedArray())
      },
      type = "COMMON", sequence = 1
    )

  }
}
