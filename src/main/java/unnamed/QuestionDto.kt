/*
 * JSON-mapped question whose field names come from the SerializedName annotations; toQuestion
 * rebuilds a Realm Question by converting each QuizAnswer back in list order.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import io.realm.RealmList

class QuestionDto(
        @SerializedName("question_id")
        val id: String,
        @SerializedName("answers")
        val answers: List<QuizAnswer>,
        @SerializedName("multichoicable")
        val multichoicable: Boolean
) {
    fun toQuestion(): Question = Question(
            id,
            RealmList(*answers.map(QuizAnswer::toDomain).toTypedArray()),
            multichoicable
    )

    /**
     * Backticks mark where each value starts and ends; the answers list prints through each
     * QuizAnswer's own toString.
     */
    override fun toString(): String {
        return "Question id=`$id` answers=`$answers`, multi=`$multichoicable`"
    }

    companion object
}
