package app.ads2

import org.json.JSONArray

/** Constructs a JSONArray from the given collection. */
val JsonArrayConstructor: (Collection<*>) -> JSONArray = ::JSONArray
