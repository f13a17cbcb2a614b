/*
 * Exception subclass that only forwards its message to Exception.
 */
package com.patloew.colocation

class TaskCancelledException(message: String) : Exception(message)
