/*
 * Holds an Int kind given at construction and nothing else.
 */
package factory

class ComponentFactory(val kind: Int)
