package cn.dradarex.aipassport.ui.tools

import cn.dradarex.aipassport.core.tr

private enum class NfcTab {
    READ,
    WRITE,
    OTHER;

    /**
     * A getter, not a stored value, so each read calls tr again.
     */
    val label: String
        get() = when (this) {
            READ -> tr("读取", "Read")
            WRITE -> tr("写入", "Write")
            OTHER -> tr("其他", "More")
        }
}
