package cn.dradarex.aipassport.ui.components

/** Which accent to render an icon / number with. */
enum class Tone { GREEN, PURPLE, WARN, DANGER, MUTED }
