// Stands in for FastAdapter's event hook (the shrinker's name `hooks.TouchAttachment`).
package hooks

interface TouchAttachment
