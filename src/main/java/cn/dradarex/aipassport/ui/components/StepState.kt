package cn.dradarex.aipassport.ui.components

/** State of one step. */
enum class StepState { DONE, ACTIVE, IDLE, FAILED }
