package cn.dradarex.aipassport.ui.device

/** Bottom sheets the page can raise. */
private enum class Sheet { PROFILE, AVATAR, FULLSCREEN, SCORE, SETTINGS }
