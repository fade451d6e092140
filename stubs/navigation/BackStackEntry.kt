// Stand-in for the navigation back-stack entry (renamed).
package navigation

class BackStackEntry
