// Stands in for FastAdapter's item type (the shrinker's name `items.RowTag`).
package items

interface RowTag
