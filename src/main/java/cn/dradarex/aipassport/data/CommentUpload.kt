package cn.dradarex.aipassport.data

/** 待上传的评论图片。 */
class CommentUpload(val name: String, val mime: String, val bytes: ByteArray)
