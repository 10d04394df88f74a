// Not an SDK stand-in: the shrinker's names for kotlinx.serialization's internal EnumSerializer (z_2: a = the entries),
// PluginGeneratedSerialDescriptor (d0_2: j = addElement) and EnumDescriptor (y_2), as app.bitmap.LambdaTask case 10
// calls them.
package nb

class z_2(val a: Array<out Enum<*>>)

open class d0_2(val serialName: String?, val elementsCount: Int) {
    val elementNames = ArrayList<String>()
    val optional = ArrayList<Boolean>()

    fun j(name: String, isOptional: Boolean) {
        elementNames.add(name)
        optional.add(isOptional)
    }
}

class y_2(serialName: String?, elementsCount: Int) : d0_2(serialName, elementsCount)
