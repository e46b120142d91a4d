package cn.dradarex.aipassport.ui.device

/** Bottom sheets the page can raise; NONE while none is open. */
internal enum class Sheet { NONE, PROFILE, AVATAR, FULLSCREEN, SCORE, SETTINGS }
