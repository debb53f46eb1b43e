/*
 * Its message puts the class name in front of the given clarify text.
 */
package com.solbeza.skyguru.lib.ui.startflight.fragment.utils

class ClarifyMessageException(clarifyMessage:String) : Exception("ClarifyMessageException: $clarifyMessage")
