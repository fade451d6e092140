// Stand-in for kotlin-reflect's reflected class (renamed): its Java class.
package reflection

class ReflectedClass(val jClass: Class<*>)
