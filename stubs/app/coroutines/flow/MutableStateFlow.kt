/* kotlinx.coroutines' MutableStateFlow under the renamed package app.coroutines.flow. */
package app.coroutines.flow

typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
