/*
 * A Room row for a saved video's path and date; an id of 0 lets Room assign one.
 */
package com.veltelix.pirates.guess.filter.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "my_video")
data class MyVideo(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val path: String,
    val date : Date
)
