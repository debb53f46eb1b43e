/*
 * Stores one stage action in Realm and builds the matching runtime action object from its type
 * string. Matching is by exact string, and two mappings differ from the type name: ARModeAction
 * yields ArModeAction and ARModeShowButtonAction yields ShowButtonAction.
 */
package unnamed

import io.realm.RealmObject

/**
 * Most actions take only id and title; ShowMessageAction without messageCode or SharingAction
 * without social throws RuntimeException naming the missing field, and an unknown type throws
 * NotImplementedError with id, type and title.
 */
open class StageAction2(open var id:String = "",
					   open var type:String = "",
					   open var title: String = "",
					   open var stageMessage: String = "",
					   open var messageCode:String? = null,
					   open var social: String? = null)
	: RealmObject() {

	// Builds the runtime action for the stored type; message and sharing actions need their extra field.
	fun createAction() = when(type) {
		"VideoCourseAction" -> VideoCourseAction(id, title)
		"VideoCoursePollingAction" -> VideoCoursePollingAction(id, title)
		"VideocourseHideButtonAction" -> VideocourseHideButtonAction(id, title)
		"VideocourseShowButtonAction" -> VideocourseShowButtonAction(id, title)
		"DateAction" -> DateAction(id, title)
		"ARModeAction" -> ArModeAction(id, title)
		"ARModeHideButtonAction" -> ARModeHideButtonAction(id, title)
		"ARModeShowButtonAction" -> ShowButtonAction(id, title)
		"QuizStartAction" -> QuizStartAction(id, title)
		"QuizEndAction" -> QuizEndAction(id, title)
		"StopPlayAction" -> StopPlayAction(id, title)
		"PollingAction" -> PollingAction(id, title)
		"ShowMessageAction" -> ShowMessageAction(id, title,
			messageCode ?: throw RuntimeException("messageCode"))
		"CourseRequestAction" -> CourseRequestAction(id, title)
		"RatingRequestAction" -> RatingRequestAction(id, title)
		"CalibrationAction" -> CalibrationAction(id, title)
		"SharingAction" -> SharingAction(id, title,
			social ?: throw RuntimeException("social"))
		"SharingPollingAction" -> SharingPollingAction(id, title)
		"NoMessagesAction" -> NoMessagesAction(id, title)
		else -> TODO("$id $type $title")
	}
}
