/*
 * Wraps a function-like callback as a LiveData Observer and, when a value arrives, casts the
 * callback back according to kind. Equality and hashing use the wrapped delegate, so two wrappers
 * around the same function object count as the same observer.
 */
package app.confirmselect

import androidx.lifecycle.Observer
import app.gallery.DispatchingLambda
import app.beldevio.BeldeVioEventHandler

/**
 * kind selects the cast in onChanged: 0 any function, 1 ConfirmSelectPhotoCallback, 2
 * BeldeVioEventHandler (its onUpdate), 3 DispatchingLambda.
 */
class FunctionObserver private constructor(private val kind : Int, private val function : Function1<*, *>): Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {  
    
    constructor(function : DispatchingLambda) : this(3, function)  
    constructor(function : Function1<*, *>) : this(0, function)  
    constructor(function : ConfirmSelectPhotoCallback) : this(1, function)  
    /**
     * The handler is wrapped in a lambda that casts the value to ComponentBase, so kind 2 is
     * served by the generic else branch. Each call creates a new lambda, so two wrappers built
     * from the same handler are not equal.
     */
    constructor(function : BeldeVioEventHandler) : this(2, { value: Any? -> function.onUpdate(value as app.beldevio.ComponentBase) })
    
    override fun onChanged(value: Any?) {  
        when(kind){
            0->(function as (Any?) -> Any?).invoke(value)  
            3->(function as DispatchingLambda).invoke(value)  
            1->(function as ConfirmSelectPhotoCallback).invoke(value)  
            else->(function as (Any?) -> Any?).invoke(value)  
        }    
    }  
    
    override fun getFunctionDelegate(): Function<*> = function  

    override fun equals(other: Any?): Boolean =  other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()  

    override fun hashCode(): Int = getFunctionDelegate().hashCode()  
}
