// Stand-in for kotlin-reflect's class data (renamed).
package reflection

class ClassData
