// Stand-in for the SDK's compiled load callback (obfuscated).
package Bb

open class b_2
