/*
 * Every instance fills the same four fields, but each constructor gives them a different meaning,
 * so a method only works on instances built by its matching constructor. For a database instance,
 * acquire gives one cached compiled statement to a single holder at a time, and release frees it
 * again. For a queue instance, callAsync submits a callable to the task queue together with a
 * linked cancellation source and returns the task that the work completes.
 */
package app.data.db

import androidx.room.RoomDatabase
import androidx.room.X_2
import cancel.CancelToken
import checks.Checks
import descriptor.SourceRef
import meta.NameTable
import names.QualifiedName
import queue.TaskQueue
import sqlite.CompiledStatement
import task.TaskSource
import task.TaskState
import tokens.TokenSource
import typing.TypeTable
import worker.TaskRunnable
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

// One base for three roles picked by [kind]: 0 holds name and type tables with a source,
// 1 shares a compiled statement of a database, 2 runs tasks through a queue.
abstract class SharedSqlStatement {

  @JvmField
  val kind: Int

  @JvmField
  val state: Any?

  @JvmField
  val extra: Any?

  @JvmField
  val owner: Any?

  constructor() {
    // callAsync requires this counter to be above zero.
    kind = 2
    state = AtomicInteger(0)
    extra = AtomicBoolean(false)
    owner = TaskQueue(8, false)
  }

  constructor(nameTable: NameTable, typeTable: TypeTable, source: SourceRef) {
    kind = 0
    owner = nameTable
    state = typeTable
    extra = source
  }

  constructor(database: RoomDatabase) {
    kind = 1
    owner = database
    state = AtomicBoolean(false)
    // The shared statement is compiled lazily, at the first acquire that wins the flag.
    extra = lazy { database.compileStatement(createQuery()) }
  }

  open fun acquire(): CompiledStatement {
    val database = owner as RoomDatabase
    database.assertNotMainThread()
    // The compare-and-set lets only one caller hold the shared statement. For example, if two
    // threads acquire at once, the first gets the cached statement and the second compiles its
    // own.
    if ((state as AtomicBoolean).compareAndSet(false, true)) {
      return (extra as Lazy<*>).value as CompiledStatement
    }
    // Statements compiled here are not tracked, so releasing one leaves the flag set.
    return database.compileStatement(createQuery())
  }

  open fun callAsync(executor: Executor, callable: Callable<*>, token: CancelToken): TaskState {
    Checks.checkState((state as AtomicInteger).get() > 0)
    // An already-cancelled token gets a new cancelled task at once, and nothing is queued.
    if ((token.task as TaskState).isCanceled()) {
      val canceled = TaskState()
      canceled.setCanceled()
      return canceled
    }
    val tokenSource = TokenSource(21)
    val completion = TaskSource(tokenSource.token as CancelToken)
    val cancelExecutor = X_2(executor, token, tokenSource, completion)
    val work = TaskRunnable(this, token, tokenSource, callable, completion, 3)
    (owner as TaskQueue).submit(work, cancelExecutor)
    return completion.task
  }

  abstract fun createQuery(): String

  abstract fun debugFqName(): QualifiedName

  open fun release(statement: CompiledStatement) {
    // The check compares identity. Reading the lazy value compiles the shared statement if it was
    // never created.
    if (statement === (extra as Lazy<*>).value as CompiledStatement) {
      (state as AtomicBoolean).set(false)
    }
  }

  /**
   * Only the name-table instance prints its debug qualified name; the other kinds use the default
   * toString.
   */
  override fun toString(): String = when (kind) {
    0 -> javaClass.simpleName + ": " + debugFqName()
    else -> super.toString()
  }
}
