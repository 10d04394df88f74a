// Stands in for FastAdapter's item adapter (the shrinker's name `source.ItemSource`).
package source

interface ItemSource
