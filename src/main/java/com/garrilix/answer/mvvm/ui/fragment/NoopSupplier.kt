/*
 * A Supplier that does nothing and returns Unit, for callers that need a non-null Supplier<Unit>.
 */
package com.garrilix.answer.mvvm.ui.fragment

import unnamed.Supplier

internal object NoopSupplier : Supplier<Unit> {
    override fun invoke() = Unit
}
