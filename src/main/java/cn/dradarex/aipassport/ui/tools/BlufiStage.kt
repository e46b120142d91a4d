package cn.dradarex.aipassport.ui.tools

/**
 * File-private, so only code in this file can refer to these stages.
 */
private enum class BlufiStage { PICK, CONNECTING, WIFI, PROVISIONING, SUCCESS, FAILURE }
