/*
 * Holds a nullable RollbackType and copies its code and target stage id out at construction, so a
 * null type leaves typeId at 0 and typeName null.
 */
package unnamed

class Rollback(private val type: RollbackType?) {

    private var typeId: Int = 0
    private var typeName: String? = null

    init {
        type?.also { currentType ->
            typeId = currentType.code
            typeName  = currentType.rollbackTargetId
        }
    }

    fun getTypeId(): Int {
        return this.typeId
    }

    fun getTypeName(): String? {
        return this.typeName
    }

    /**
     * Equality and hash use only the wrapped type, so two Rollbacks of the same type are equal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is Rollback -> {
            type == other.type
        }
        else -> false
    }

    override fun hashCode(): Int {
        val result = type?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "Rollback(type=$type)"
    }
}
