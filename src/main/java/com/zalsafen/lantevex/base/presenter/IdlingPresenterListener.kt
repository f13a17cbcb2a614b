/*
 * Declares no members, so implementers take on no methods through it.
 */
package com.zalsafen.lantevex.base.presenter

interface IdlingPresenterListener{
}
