// Stand-in for a library's array element (library not identified).
package elements

open class Element : BaseElement()
