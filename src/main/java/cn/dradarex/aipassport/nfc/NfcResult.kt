/*
 * Pairs a success flag with the text to show for an NFC operation.
 */
package cn.dradarex.aipassport.nfc

data class NfcResult(val ok: Boolean, val text: String)
