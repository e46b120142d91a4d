/*
 * Lists the NFC operations that can be queued; only Write carries data, its message bytes and a
 * summary.
 */
package cn.dradarex.aipassport.nfc

import cn.dradarex.aipassport.core.tr

// 待执行的 NFC 操作
sealed interface NfcOp {
    val label: String

    class Write(val message: ByteArray, val summary: String) : NfcOp {
        /**
         * Label is a getter, so tr runs on each read rather than once.
         */
        override val label get() = tr("写入", "Write")
    }

    data object Read : NfcOp {
        override val label get() = tr("读取", "Read")
    }

    data object Format : NfcOp {
        override val label get() = tr("格式化", "Format")
    }

    data object Erase : NfcOp {
        override val label get() = tr("擦除", "Erase")
    }

    data object Lock : NfcOp {
        override val label get() = tr("锁定", "Lock")
    }
}
