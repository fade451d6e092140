/* Stand-in for androidx.core's WindowInsetsCompat. */
package compat

class WindowInsetsWrapper
