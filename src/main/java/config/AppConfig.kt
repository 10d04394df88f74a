/*
 * An empty class in the config package, with no members.
 */
package config

class AppConfig
