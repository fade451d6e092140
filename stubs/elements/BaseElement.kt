// Stand-in for a library's array element base type (library not identified).
package elements

open class BaseElement
