// Stand-in for myTarget's native ad view type (renamed package adui) that the view factory returns.
package adui

interface MediaView
