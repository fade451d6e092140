/*
 * Flattens a SessionRegistry tree parent-first into a set, and forbids request bodies only for GET
 * and HEAD.
 */
package app.util2

import session.SessionRegistry

fun addAllDescendants(
    children: List<SessionRegistry>,
    result: LinkedHashSet<SessionRegistry>,
) {
    for (child in children) {
        result.add(child)
        addAllDescendants(child.items, result)
    }
}

fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"
