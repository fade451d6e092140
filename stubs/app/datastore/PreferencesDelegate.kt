/* Stand-in for DataStore's preferencesDataStore property delegate, as far as its name is read. */
package app.datastore

class PreferencesDelegate(@JvmField val name: String)
