package cn.dradarex.aipassport.data

/** 积分明细里的一行。 */
data class PointsEntry(val title: String, val delta: Long, val createdAt: String)
