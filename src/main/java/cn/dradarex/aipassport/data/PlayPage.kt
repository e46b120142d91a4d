/*
 * One page of plays, with the total count, a more-pages flag and the categories.
 */
package cn.dradarex.aipassport.data

data class PlayPage(val plays: List<Play>, val total: Int, val hasMore: Boolean, val categories: List<Category>)
