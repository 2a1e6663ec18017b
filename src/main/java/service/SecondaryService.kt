package service

/**
 * A service the splash screen holds (lazily, without calling it); its calls come with the code
 * that makes them.
 */
interface SecondaryService
