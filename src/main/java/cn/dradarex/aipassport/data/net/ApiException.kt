/*
 * An IOException that carries a numeric status code along with its message.
 */
package cn.dradarex.aipassport.data.net

import java.io.IOException

class ApiException(val status: Int, message: String) : IOException(message)
