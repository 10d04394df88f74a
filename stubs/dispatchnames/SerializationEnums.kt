// Not an SDK stand-in: kotlinx.serialization's internal EnumSerializer (its entries), PluginGeneratedSerialDescriptor
// (addElement) and EnumDescriptor, which the library does not make public, as app.bitmap.LambdaTask case 10 calls them.
package serialization

class EnumSerializer(val values: Array<out Enum<*>>)

open class PluginGeneratedSerialDescriptor(val serialName: String?, val elementsCount: Int) {
    val elementNames = ArrayList<String>()
    val optional = ArrayList<Boolean>()

    fun addElement(name: String, isOptional: Boolean) {
        elementNames.add(name)
        optional.add(isOptional)
    }
}

class EnumDescriptor(serialName: String?, elementsCount: Int) : PluginGeneratedSerialDescriptor(serialName, elementsCount)
