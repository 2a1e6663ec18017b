package initializer.startup

/**
 * Marks an initializer that may share its id with others; a parent naming that id waits for all.
 */
interface ShareIdInitializer
