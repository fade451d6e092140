// Stand-in for an obfuscated owner type of the delegate.
package Ib

class d_2
