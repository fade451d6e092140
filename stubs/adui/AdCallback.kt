// Stand-in for myTarget's native ad view callback (renamed package adui).
package adui

interface AdCallback
