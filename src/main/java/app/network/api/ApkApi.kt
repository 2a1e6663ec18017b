package app.network.api

/**
 * The app (apk) service of the API; its calls are added with the repository code that makes them.
 */
interface ApkApi
