/*
 * Logging contract with five method names, each overloaded three ways: a nullable format message
 * with arguments, a throwable with that message, or a throwable alone.
 */
package com.fenlelia.spain.captaincrunch.debug

interface Logger {

    fun v(message: String?, vararg args: Any)

    fun v(t: Throwable?, message: String?, vararg args: Any)

    fun v(t: Throwable?)

    fun i(message: String?, vararg args: Any)


    fun i(t: Throwable?, message: String?, vararg args: Any)


    fun i(t: Throwable?)

    fun d(message: String?, vararg args: Any)

    fun d(t: Throwable?, message: String?, vararg args: Any)

    fun d(t: Throwable?)

    fun w(message: String?, vararg args: Any)

    fun w(t: Throwable?, message: String?, vararg args: Any)

    fun w(t: Throwable?)

    fun e(message: String?, vararg args: Any)

    fun e(t: Throwable?, message: String?, vararg args: Any)

    fun e(t: Throwable?)

}
