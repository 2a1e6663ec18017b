/*
 * Value class wrapping a package-name string, giving a distinct type that is usually unboxed at
 * runtime.
 */
package pkgname

@JvmInline
value class PkgName(val value: String)
