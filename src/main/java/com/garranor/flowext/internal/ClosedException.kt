package com.garranor.flowext.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * The message is fixed for every instance; owner records which collector raised the abort.
 */
internal class ClosedException(val owner: FlowCollector<*>) :
    Exception("Flow was aborted, no more elements needed")
