/*
 * Generic interface with no methods, implemented by BaseAppender and held by SiftingAppender as
 * its discriminator.
 */
package app.log.appender;

public interface Appender<E> {
}
