/* Stand-in for a library's task callback type that app.mediation.TypedHolder also is. */
package callbacks

interface TaskCallback
