/*
 * Builds a Gson instance in which five types (Stage, AbstractExpressionAction, StageAuditor,
 * TransitionExpression and StageAction) are parsed by the registered deserializers. Each
 * createGson call builds and returns a new instance.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.solbeza.skyguru.lib.parser.ActionDeserializer
import com.solbeza.skyguru.lib.parser.AuditorDeserializer
import com.solbeza.skyguru.lib.parser.EventDeserializer
import com.solbeza.skyguru.lib.parser.ExpressionDeserializer
import com.solbeza.skyguru.lib.parser.StageDeserializer

class GsonFactory {
    fun createGson(): Gson {
        // registerTypeAdapter matches only the exact declared type, so fields declared as a
        // subclass of these types bypass these deserializers.
        return GsonBuilder()
                .registerTypeAdapter(Stage::class.java, StageDeserializer())
                .registerTypeAdapter(AbstractExpressionAction::class.java, AuditorDeserializer())
                .registerTypeAdapter(StageAuditor::class.java, EventDeserializer())
                .registerTypeAdapter(TransitionExpression::class.java, ExpressionDeserializer())
                .registerTypeAdapter(StageAction::class.java, ActionDeserializer())
                .create()
    }
}
