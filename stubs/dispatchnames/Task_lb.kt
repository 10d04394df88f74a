// Not an SDK stand-in: the shrinker's names for kotlinx.serialization's descriptor API, pointed at the real classes.
package lb

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

typealias g_2 = kotlinx.serialization.descriptors.SerialDescriptor

object j_2 {
    val e: SerialKind = SerialKind.ENUM
}

object k_2 {
    val h: SerialKind = StructureKind.OBJECT
}
