/* Room's migration under the renamed package migration. */
package migration

typealias Migration = androidx.room.migration.Migration
