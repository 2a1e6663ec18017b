package com.garranor.flowext.internal

import kotlinx.coroutines.flow.j_2

/**
 * The message is fixed for every instance; owner records which j_2 raised the abort.
 */
internal class ClosedException(val owner: j_2<*>) :
    Exception("Flow was aborted, no more elements needed")
