/* Stand-in for the myTarget mediation engine's adapter type. */
package adapters

interface MediationAdapter
