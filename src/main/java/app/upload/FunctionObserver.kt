package app.upload

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 関数を Observer として扱うラッパー。
 * 同じ関数を包むラッパー同士は等しいとみなす。
 */
class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {
    public override fun onChanged(value: T) {
        this.function(value);
    }

    public override fun getFunctionDelegate(): Function<*> {
        return this.function;
    }

    /**
     * Equal to any Observer also implementing FunctionAdapter whose functionDelegate is an equal function; hashCode
     * follows the same function.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
