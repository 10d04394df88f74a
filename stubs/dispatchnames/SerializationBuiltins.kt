// Not an SDK stand-in: the shrinker's name for kotlinx.serialization's internal SerialDescriptorImpl.
package builtins

import kotlinx.serialization.descriptors.SerialDescriptor

/** ~ kotlinx.serialization.internal.SerialDescriptorImpl (internal): its element names and descriptors. */
class SerialDescriptorImpl(val elementNames: List<String>, private val elementDescriptors: List<SerialDescriptor>) {
    fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]
}
