package cn.dradarex.aipassport.ui.tools

/** The stages BlufiScreen goes through. */
internal enum class BlufiStage { PICK, CONNECTING, WIFI, PROVISIONING, SUCCESS, FAILURE }
