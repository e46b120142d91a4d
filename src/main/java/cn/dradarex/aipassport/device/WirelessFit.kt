package cn.dradarex.aipassport.device

/**
 * 剧的整包能否装进机器的适配结论。
 */
sealed interface WirelessFit {

    /** 适配判定中。 */
    data class Checking(val percent: Int) : WirelessFit

    /** 放得下。 */
    data object Fits : WirelessFit

    /** 放不下，[reason] 给出具体原因。 */
    data class TooBig(val reason: String) : WirelessFit

    /** 无法做适配判定，[reason] 给出原因。 */
    data class Unknown(val reason: String) : WirelessFit
}
