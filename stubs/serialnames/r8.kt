// Not an SDK stand-in: the code shrinker's name for ez-vcard's note property.
package r8

typealias H_2 = ezvcard.property.Note
